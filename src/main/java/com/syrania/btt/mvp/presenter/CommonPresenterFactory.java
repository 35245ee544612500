/*
 * Builds a CommonPresenter whenever Dagger asks for one. Six javax.inject Providers are held, one
 * per presenter constructor argument. They are only resolved inside newInstance, so holding or
 * creating the factory creates no dependencies. Each get call constructs a new CommonPresenter,
 * because nothing is cached here.
 */
package com.syrania.btt.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.syrania.btt.mvp.contract.CommonContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommonPresenterFactory implements Factory<CommonPresenter> {
  /**
   * Resolved only when a presenter is built, so a model is requested once per presenter and never
   * at factory creation.
   */
  private final Provider<CommonContract.CommonContractModel> model;

  private final Provider<CommonContract.CommonContractView> rootView;

  private final Provider<RxErrorHandler> errorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  /**
   * Only stores the providers and calls none of them, so construction order of the dependencies is
   * deferred to newInstance.
   */
  public CommonPresenterFactory(Provider<CommonContract.CommonContractModel> model,
      Provider<CommonContract.CommonContractView> rootView, Provider<RxErrorHandler> errorHandler,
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
   * Static creation path with the same argument order as the constructor; it returns a new factory
   * on every call.
   */
  public static CommonPresenterFactory create(Provider<CommonContract.CommonContractModel> model,
      Provider<CommonContract.CommonContractView> rootView, Provider<RxErrorHandler> errorHandler,
      Provider<Application> application, Provider<ImageLoader> imageLoader,
      Provider<AppManager> appManager) {
    return new CommonPresenterFactory(model, rootView, errorHandler, application, imageLoader, appManager);
  }

  public CommonPresenter newInstance() {
    // Arguments are evaluated left to right, so the model provider is called first and the app
    // manager provider last; if any provider throws, no presenter is created.
    return new CommonPresenter(model.get(), rootView.get(), errorHandler.get(), application.get(), imageLoader.get(), appManager.get());
  }

  @Override
  public CommonPresenter get() {
    return newInstance();
  }
}
