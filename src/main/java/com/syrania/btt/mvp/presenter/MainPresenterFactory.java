/*
 * Supplies MainPresenter instances to Dagger through the Factory interface. The constructor only
 * stores six Providers. newInstance pulls one value from each, in the presenter's parameter order,
 * and passes them to a new MainPresenter. Because get simply calls newInstance, every request
 * yields a separate presenter, while whether its dependencies are shared depends on the providers
 * themselves.
 */
package com.syrania.btt.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.syrania.btt.mvp.contract.MainContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  /**
   * Provider rather than an instance, so the model is obtained lazily at each presenter
   * construction.
   */
  private final Provider<MainContract.MainContractModel> model;

  private final Provider<MainContract.MainContractView> rootView;

  private final Provider<RxErrorHandler> errorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  /**
   * Keeps the providers untouched; no get call happens here, so a missing binding only surfaces
   * when a presenter is requested.
   */
  public MainPresenterFactory(Provider<MainContract.MainContractModel> model,
      Provider<MainContract.MainContractView> rootView, Provider<RxErrorHandler> errorHandler,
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
   * Equivalent to calling the constructor; the parameter order must match because all six
   * providers share no type checks beyond their generics.
   */
  public static MainPresenterFactory create(Provider<MainContract.MainContractModel> model,
      Provider<MainContract.MainContractView> rootView, Provider<RxErrorHandler> errorHandler,
      Provider<Application> application, Provider<ImageLoader> imageLoader,
      Provider<AppManager> appManager) {
    return new MainPresenterFactory(model, rootView, errorHandler, application, imageLoader, appManager);
  }

  public MainPresenter newInstance() {
    // Calls each provider exactly once per presenter, left to right; an exception from any
    // provider aborts the construction.
    return new MainPresenter(model.get(), rootView.get(), errorHandler.get(), application.get(), imageLoader.get(), appManager.get());
  }

  @Override
  public MainPresenter get() {
    return newInstance();
  }
}
