/*
 * Returns the user view stored in the module on each get, with no caching, after checking that it
 * is not null.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.UserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideViewFactory implements Factory<UserContract.UserContractView> {
  private final UserModule module;

  public UserModule_ProvideViewFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public UserContract.UserContractView get() {
    // A UserModule built with a null view throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideViewFactory create(UserModule module) {
    return new UserModule_ProvideViewFactory(module);
  }
}
