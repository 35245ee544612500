/*
 * Returns the view held by the module on every get, with no caching of its own, rejecting a null
 * view.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.CommonContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideViewFactory implements Factory<CommonContract.CommonContractView> {
  private final CommonModule module;

  public CommonModule_ProvideViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonContract.CommonContractView get() {
    // A null view given to the CommonModule constructor fails here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_ProvideViewFactory create(CommonModule module) {
    return new CommonModule_ProvideViewFactory(module);
  }
}
