package com.syrania.btt.mvp.presenter;

import a.a.b;

import android.app.Application;

import com.syrania.btt.mvp.contract.WelcomeContract;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new WelcomePresenter from six providers; each call constructs a separate presenter,
 * none is retained.
 */
public final class WelcomePresenterFactory implements b<WelcomePresenter> {
  private final a_2<WelcomeContract.Model> model;

  private final a_2<WelcomeContract.View> rootView;

  private final a_2<RxErrorHandler> errorHandler;

  private final a_2<Application> application;

  private final a_2<com.jess.arms.http.imageloader.c> imageLoader;

  private final a_2<com.jess.arms.c.c> appManager;

  public WelcomePresenterFactory(a_2<WelcomeContract.Model> model,
      a_2<WelcomeContract.View> rootView, a_2<RxErrorHandler> errorHandler,
      a_2<Application> application, a_2<com.jess.arms.http.imageloader.c> imageLoader,
      a_2<com.jess.arms.c.c> appManager) {
    this.model = model;
    this.rootView = rootView;
    this.errorHandler = errorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static WelcomePresenterFactory create(a_2<WelcomeContract.Model> model,
      a_2<WelcomeContract.View> rootView, a_2<RxErrorHandler> errorHandler,
      a_2<Application> application, a_2<com.jess.arms.http.imageloader.c> imageLoader,
      a_2<com.jess.arms.c.c> appManager) {
    return new WelcomePresenterFactory(model, rootView, errorHandler, application, imageLoader, appManager);
  }

  public WelcomePresenter newInstance() {
    // Argument order must match the WelcomePresenter constructor; each provider is read freshly
    // per call.
    return new WelcomePresenter(model.b(), rootView.b(), errorHandler.b(), application.b(), imageLoader.b(), appManager.b());
  }

  @Override
  public WelcomePresenter b() {
    return newInstance();
  }
}
