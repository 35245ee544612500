/*
 * Builds WelcomePresenter objects for Dagger. Six Providers are captured at construction and left
 * unresolved until a presenter is needed. newInstance gets one value from each, in the presenter's
 * parameter order, and creates the presenter. get forwards to it, so no presenter is reused across
 * requests.
 */
package com.syrania.btt.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.syrania.btt.mvp.contract.WelcomeContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WelcomePresenterFactory implements Factory<WelcomePresenter> {
  /**
   * Resolved lazily, so the welcome model is fetched only when a presenter is actually created.
   */
  private final Provider<WelcomeContract.WelcomeContractModel> model;

  private final Provider<WelcomeContract.WelcomeContractView> rootView;

  private final Provider<RxErrorHandler> errorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  /**
   * Assigns the providers without calling them, keeping factory creation free of dependency
   * construction.
   */
  public WelcomePresenterFactory(Provider<WelcomeContract.WelcomeContractModel> model,
      Provider<WelcomeContract.WelcomeContractView> rootView, Provider<RxErrorHandler> errorHandler,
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
   * Static construction path matching the constructor's parameter order.
   */
  public static WelcomePresenterFactory create(Provider<WelcomeContract.WelcomeContractModel> model,
      Provider<WelcomeContract.WelcomeContractView> rootView, Provider<RxErrorHandler> errorHandler,
      Provider<Application> application, Provider<ImageLoader> imageLoader,
      Provider<AppManager> appManager) {
    return new WelcomePresenterFactory(model, rootView, errorHandler, application, imageLoader, appManager);
  }

  public WelcomePresenter newInstance() {
    // Each provider is called once per presenter, left to right; an exception from one prevents
    // construction.
    return new WelcomePresenter(model.get(), rootView.get(), errorHandler.get(), application.get(), imageLoader.get(), appManager.get());
  }

  @Override
  public WelcomePresenter get() {
    return newInstance();
  }
}
