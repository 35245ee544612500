package com.syrania.btt.mvp.presenter;

import a.a.b;

import android.app.Application;

import com.syrania.btt.mvp.contract.SplashContract;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new SplashPresenter from six providers; nothing is cached, so each request yields a
 * separate presenter.
 */
public final class SplashPresenterFactory implements b<SplashPresenter> {
  private final a_2<SplashContract.Model> model;

  private final a_2<SplashContract.View> rootView;

  private final a_2<RxErrorHandler> errorHandler;

  private final a_2<Application> application;

  private final a_2<com.jess.arms.http.imageloader.c> imageLoader;

  private final a_2<com.jess.arms.c.c> appManager;

  public SplashPresenterFactory(a_2<SplashContract.Model> model,
      a_2<SplashContract.View> rootView, a_2<RxErrorHandler> errorHandler,
      a_2<Application> application, a_2<com.jess.arms.http.imageloader.c> imageLoader,
      a_2<com.jess.arms.c.c> appManager) {
    this.model = model;
    this.rootView = rootView;
    this.errorHandler = errorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static SplashPresenterFactory create(a_2<SplashContract.Model> model,
      a_2<SplashContract.View> rootView, a_2<RxErrorHandler> errorHandler,
      a_2<Application> application, a_2<com.jess.arms.http.imageloader.c> imageLoader,
      a_2<com.jess.arms.c.c> appManager) {
    return new SplashPresenterFactory(model, rootView, errorHandler, application, imageLoader, appManager);
  }

  public SplashPresenter newInstance() {
    // Argument order must follow the SplashPresenter constructor; all six providers are read on
    // every call.
    return new SplashPresenter(model.b(), rootView.b(), errorHandler.b(), application.b(), imageLoader.b(), appManager.b());
  }

  @Override
  public SplashPresenter b() {
    return newInstance();
  }
}
