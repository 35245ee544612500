package com.syrania.btt.mvp.presenter;

import a.a.b;

import android.app.Application;

import com.syrania.btt.mvp.contract.ChooseCityContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChooseCityPresenterFactory implements b<ChooseCityPresenter> {
    private final javax.a.a_2<ChooseCityContract.ChooseCityContractModel> model;
    private final javax.a.a_2<ChooseCityContract.ChooseCityContractView> rootView;
    private final javax.a.a_2<RxErrorHandler> errorHandler;
    private final javax.a.a_2<Application> application;
    private final javax.a.a_2<com.jess.arms.http.imageloader.c> imageLoader;
    private final javax.a.a_2<com.jess.arms.c.c> appManager;

    public ChooseCityPresenterFactory(javax.a.a_2<ChooseCityContract.ChooseCityContractModel> model, javax.a.a_2<ChooseCityContract.ChooseCityContractView> rootView, javax.a.a_2<RxErrorHandler> errorHandler, javax.a.a_2<Application> application, javax.a.a_2<com.jess.arms.http.imageloader.c> imageLoader, javax.a.a_2<com.jess.arms.c.c> appManager) {
        this.model = model;
        this.rootView = rootView;
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    public static ChooseCityPresenterFactory create(javax.a.a_2<ChooseCityContract.ChooseCityContractModel> model, javax.a.a_2<ChooseCityContract.ChooseCityContractView> rootView, javax.a.a_2<RxErrorHandler> errorHandler, javax.a.a_2<Application> application, javax.a.a_2<com.jess.arms.http.imageloader.c> imageLoader, javax.a.a_2<com.jess.arms.c.c> appManager) {
        return new ChooseCityPresenterFactory(model, rootView, errorHandler, application, imageLoader, appManager);
    }

    public ChooseCityPresenter newInstance() {
        return new ChooseCityPresenter(model.b(), rootView.b(), errorHandler.b(), application.b(), imageLoader.b(), appManager.b());
    }

    @Override
    public Object b() {
        return newInstance();
    }
}
