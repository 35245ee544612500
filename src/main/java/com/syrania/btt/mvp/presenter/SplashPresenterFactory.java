/*
 * Creates SplashPresenter objects for Dagger's graph. Six Providers are kept as final fields and
 * resolved only when a presenter is requested. newInstance calls each provider once, in
 * constructor-parameter order, and hands the values to a new SplashPresenter. get forwards to
 * newInstance, so repeated requests give distinct presenters rather than a cached one.
 */
package com.syrania.btt.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.syrania.btt.mvp.contract.SplashContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
  /**
   * Provider for the splash model; calling get on it is deferred until a presenter is built.
   */
  private final Provider<SplashContract.SplashContractModel> model;

  private final Provider<SplashContract.SplashContractView> rootView;

  private final Provider<RxErrorHandler> errorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  /**
   * Stores references only; none of the providers are invoked, so creating the factory has no side
   * effects on the graph.
   */
  public SplashPresenterFactory(Provider<SplashContract.SplashContractModel> model,
      Provider<SplashContract.SplashContractView> rootView, Provider<RxErrorHandler> errorHandler,
      Provider<Application> application, Provider<ImageLoader> imageLoader,
      Provider<AppManager> appManager) {
    this.model = model;
    this.rootView = rootView;
    this.errorHandler = errorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  /**
   * Static factory mirroring the constructor's six-argument order exactly.
   */
  public static SplashPresenterFactory create(Provider<SplashContract.SplashContractModel> model,
      Provider<SplashContract.SplashContractView> rootView, Provider<RxErrorHandler> errorHandler,
      Provider<Application> application, Provider<ImageLoader> imageLoader,
      Provider<AppManager> appManager) {
    return new SplashPresenterFactory(model, rootView, errorHandler, application, imageLoader, appManager);
  }

  public SplashPresenter newInstance() {
    // Order of evaluation follows the argument list: model, view, error handler, application,
    // image loader, app manager; a failing provider stops the presenter from being created.
    return new SplashPresenter(model.get(), rootView.get(), errorHandler.get(), application.get(), imageLoader.get(), appManager.get());
  }

  @Override
  public SplashPresenter get() {
    return newInstance();
  }
}
