/*
 * Returns the module's stored view on each get, with no caching, after checking that it is not
 * null.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideViewFactory implements Factory<MainContract.MainContractView> {
  private final MainModule module;

  public MainModule_ProvideViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainContract.MainContractView get() {
    // A MainModule created with a null view causes a NullPointerException here.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideViewFactory create(MainModule module) {
    return new MainModule_ProvideViewFactory(module);
  }
}
