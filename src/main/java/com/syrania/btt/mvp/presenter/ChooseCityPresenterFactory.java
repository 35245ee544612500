/*
 * Builds a new ChooseCityPresenter for the dependency injector each time one is asked for. The
 * factory holds one Provider per constructor argument. get delegates to newInstance, which calls
 * get on all six providers and passes the results in the constructor's order. Neither the
 * presenter nor its dependencies are cached here.
 */
package com.syrania.btt.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.syrania.btt.mvp.contract.ChooseCityContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChooseCityPresenterFactory implements Factory<ChooseCityPresenter> {
    private final javax.inject.Provider<ChooseCityContract.ChooseCityContractModel> model;
    private final javax.inject.Provider<ChooseCityContract.ChooseCityContractView> rootView;
    private final javax.inject.Provider<RxErrorHandler> errorHandler;
    private final javax.inject.Provider<Application> application;
    private final javax.inject.Provider<ImageLoader> imageLoader;
    private final javax.inject.Provider<AppManager> appManager;

    /**
     * Only stores the providers; nothing is resolved until newInstance runs.
     */
    public ChooseCityPresenterFactory(javax.inject.Provider<ChooseCityContract.ChooseCityContractModel> model, javax.inject.Provider<ChooseCityContract.ChooseCityContractView> rootView, javax.inject.Provider<RxErrorHandler> errorHandler, javax.inject.Provider<Application> application, javax.inject.Provider<ImageLoader> imageLoader, javax.inject.Provider<AppManager> appManager) {
        this.model = model;
        this.rootView = rootView;
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * Static entry point, equal to calling the constructor with the same six providers in the same
     * order.
     */
    public static ChooseCityPresenterFactory create(javax.inject.Provider<ChooseCityContract.ChooseCityContractModel> model, javax.inject.Provider<ChooseCityContract.ChooseCityContractView> rootView, javax.inject.Provider<RxErrorHandler> errorHandler, javax.inject.Provider<Application> application, javax.inject.Provider<ImageLoader> imageLoader, javax.inject.Provider<AppManager> appManager) {
        return new ChooseCityPresenterFactory(model, rootView, errorHandler, application, imageLoader, appManager);
    }

    public ChooseCityPresenter newInstance() {
        // Argument order must match the ChooseCityPresenter constructor: model, view, error
        // handler, application, image loader, then app manager.
        return new ChooseCityPresenter(model.get(), rootView.get(), errorHandler.get(), application.get(), imageLoader.get(), appManager.get());
    }

    @Override
    public ChooseCityPresenter get() {
        return newInstance();
    }
}
