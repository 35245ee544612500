/*
 * Returns the view held by the module on each get, with no caching, and rejects a null view.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.WelcomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelcomeModule_ProvideViewFactory implements Factory<WelcomeContract.WelcomeContractView> {
  private final WelcomeModule module;

  public WelcomeModule_ProvideViewFactory(WelcomeModule module) {
    this.module = module;
  }

  @Override
  public WelcomeContract.WelcomeContractView get() {
    // A WelcomeModule constructed with a null view causes a NullPointerException at this point.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WelcomeModule_ProvideViewFactory create(WelcomeModule module) {
    return new WelcomeModule_ProvideViewFactory(module);
  }
}
