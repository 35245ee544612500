package com.syrania.btt.mvp.presenter;

import a.a.b;

import android.app.Application;

import com.syrania.btt.mvp.contract.MainContract;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new MainPresenter from six providers; no instance is kept, so each call yields a fresh
 * presenter.
 */
public final class MainPresenterFactory implements b<MainPresenter> {
  private final a_2<MainContract.Model> model;

  private final a_2<MainContract.View> rootView;

  private final a_2<RxErrorHandler> errorHandler;

  private final a_2<Application> application;

  private final a_2<com.jess.arms.http.imageloader.c> imageLoader;

  private final a_2<com.jess.arms.c.c> appManager;

  public MainPresenterFactory(a_2<MainContract.Model> model,
      a_2<MainContract.View> rootView, a_2<RxErrorHandler> errorHandler,
      a_2<Application> application, a_2<com.jess.arms.http.imageloader.c> imageLoader,
      a_2<com.jess.arms.c.c> appManager) {
    this.model = model;
    this.rootView = rootView;
    this.errorHandler = errorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static MainPresenterFactory create(a_2<MainContract.Model> model,
      a_2<MainContract.View> rootView, a_2<RxErrorHandler> errorHandler,
      a_2<Application> application, a_2<com.jess.arms.http.imageloader.c> imageLoader,
      a_2<com.jess.arms.c.c> appManager) {
    return new MainPresenterFactory(model, rootView, errorHandler, application, imageLoader, appManager);
  }

  public MainPresenter newInstance() {
    // Argument order must match the MainPresenter constructor exactly; every provider is read anew
    // on each call.
    return new MainPresenter(model.b(), rootView.b(), errorHandler.b(), application.b(), imageLoader.b(), appManager.b());
  }

  @Override
  public MainPresenter b() {
    return newInstance();
  }
}
