package com.syrania.btt.mvp.presenter;

import a.a.b;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.syrania.btt.mvp.contract.UserContract;
import com.syrania.btt.mvp.model.entity.User;

import java.util.List;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Unlike the other presenter factories, this one takes no image loader but adds the user list and
 * list adapter, seven providers in all.
 */
public final class UserPresenterFactory implements b<UserPresenter> {
  private final a_2<UserContract.Model> model;

  private final a_2<UserContract.View> rootView;

  private final a_2<RxErrorHandler> errorHandler;

  private final a_2<com.jess.arms.c.c> appManager;

  private final a_2<Application> application;

  private final a_2<List<User>> users;

  private final a_2<RecyclerView.Adapter> adapter;

  /**
   * Parameter order here puts appManager before application, which differs from the sibling
   * factories; callers must pass providers in this order.
   */
  public UserPresenterFactory(a_2<UserContract.Model> model,
      a_2<UserContract.View> rootView, a_2<RxErrorHandler> errorHandler,
      a_2<com.jess.arms.c.c> appManager, a_2<Application> application,
      a_2<List<User>> users, a_2<RecyclerView.Adapter> adapter) {
    this.model = model;
    this.rootView = rootView;
    this.errorHandler = errorHandler;
    this.appManager = appManager;
    this.application = application;
    this.users = users;
    this.adapter = adapter;
  }

  public static UserPresenterFactory create(a_2<UserContract.Model> model,
      a_2<UserContract.View> rootView, a_2<RxErrorHandler> errorHandler,
      a_2<com.jess.arms.c.c> appManager, a_2<Application> application,
      a_2<List<User>> users, a_2<RecyclerView.Adapter> adapter) {
    return new UserPresenterFactory(model, rootView, errorHandler, appManager, application, users, adapter);
  }

  public UserPresenter newInstance() {
    // The list and adapter come from providers too, so the presenter receives whatever instances
    // those providers share rather than making its own.
    return new UserPresenter(model.b(), rootView.b(), errorHandler.b(), appManager.b(), application.b(), users.b(), adapter.b());
  }

  @Override
  public UserPresenter b() {
    return newInstance();
  }
}
