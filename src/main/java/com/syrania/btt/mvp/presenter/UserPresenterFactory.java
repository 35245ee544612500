/*
 * Produces UserPresenter instances for Dagger. Unlike its sibling factories, this one carries
 * seven Providers, including a list of User entities and a RecyclerView adapter. The app manager
 * comes before the application in its parameter order, and it has no image loader. All providers
 * are resolved only in newInstance, once per presenter. get delegates there, so each request
 * constructs a new presenter.
 */
package com.syrania.btt.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.integration.AppManager;
import com.syrania.btt.mvp.contract.UserContract;
import com.syrania.btt.mvp.model.entity.User;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserPresenterFactory implements Factory<UserPresenter> {
  private final Provider<UserContract.UserContractModel> model;

  private final Provider<UserContract.UserContractView> rootView;

  private final Provider<RxErrorHandler> errorHandler;

  private final Provider<AppManager> appManager;

  private final Provider<Application> application;

  /**
   * Supplies the user list passed to the presenter; whether the same list object is shared with
   * the adapter depends on the provider's binding.
   */
  private final Provider<List<User>> users;

  /**
   * Raw RecyclerView.Adapter type, so the presenter receives the adapter without a generic holder
   * type.
   */
  private final Provider<RecyclerView.Adapter> adapter;

  /**
   * Note the argument order: appManager precedes application here, and callers must match it
   * because each slot has a distinct generic type.
   */
  public UserPresenterFactory(Provider<UserContract.UserContractModel> model,
      Provider<UserContract.UserContractView> rootView, Provider<RxErrorHandler> errorHandler,
      Provider<AppManager> appManager, Provider<Application> application,
      Provider<List<User>> users, Provider<RecyclerView.Adapter> adapter) {
    this.model = model;
    this.rootView = rootView;
    this.errorHandler = errorHandler;
    this.appManager = appManager;
    this.application = application;
    this.users = users;
    this.adapter = adapter;
  }

  /**
   * Static equivalent of the constructor with the same seven-argument order.
   */
  public static UserPresenterFactory create(Provider<UserContract.UserContractModel> model,
      Provider<UserContract.UserContractView> rootView, Provider<RxErrorHandler> errorHandler,
      Provider<AppManager> appManager, Provider<Application> application,
      Provider<List<User>> users, Provider<RecyclerView.Adapter> adapter) {
    return new UserPresenterFactory(model, rootView, errorHandler, appManager, application, users, adapter);
  }

  public UserPresenter newInstance() {
    // Providers are resolved left to right, ending with users and then adapter; if any throws, no
    // presenter is built.
    return new UserPresenter(model.get(), rootView.get(), errorHandler.get(), appManager.get(), application.get(), users.get(), adapter.get());
  }

  @Override
  public UserPresenter get() {
    return newInstance();
  }
}
