package com.syrania.btt.mvp.presenter;

import a.a.b;

import android.app.Application;

import com.syrania.btt.mvp.contract.CommonContract;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new CommonPresenter from six providers; the factory itself holds no presenter and
 * caches nothing between calls.
 */
public final class CommonPresenterFactory implements b<CommonPresenter> {
  private final a_2<CommonContract.Model> model;

  private final a_2<CommonContract.View> rootView;

  private final a_2<RxErrorHandler> errorHandler;

  private final a_2<Application> application;

  private final a_2<com.jess.arms.http.imageloader.c> imageLoader;

  private final a_2<com.jess.arms.c.c> appManager;

  public CommonPresenterFactory(a_2<CommonContract.Model> model,
      a_2<CommonContract.View> rootView, a_2<RxErrorHandler> errorHandler,
      a_2<Application> application, a_2<com.jess.arms.http.imageloader.c> imageLoader,
      a_2<com.jess.arms.c.c> appManager) {
    this.model = model;
    this.rootView = rootView;
    this.errorHandler = errorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static CommonPresenterFactory create(a_2<CommonContract.Model> model,
      a_2<CommonContract.View> rootView, a_2<RxErrorHandler> errorHandler,
      a_2<Application> application, a_2<com.jess.arms.http.imageloader.c> imageLoader,
      a_2<com.jess.arms.c.c> appManager) {
    return new CommonPresenterFactory(model, rootView, errorHandler, application, imageLoader, appManager);
  }

  public CommonPresenter newInstance() {
    // Each provider is asked once per call, so every presenter gets whatever those providers hand
    // out at that moment; argument order must match the CommonPresenter constructor.
    return new CommonPresenter(model.b(), rootView.b(), errorHandler.b(), application.b(), imageLoader.b(), appManager.b());
  }

  @Override
  public CommonPresenter b() {
    return newInstance();
  }
}
