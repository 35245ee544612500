/*
 * Hands out the view stored in the module. Nothing is cached, so each get rereads the module's
 * field and checks it for null.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.ChooseCityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseCityModule_ProvideViewFactory implements Factory<ChooseCityContract.ChooseCityContractView> {
  private final ChooseCityModule module;

  public ChooseCityModule_ProvideViewFactory(ChooseCityModule module) {
    this.module = module;
  }

  @Override
  public ChooseCityContract.ChooseCityContractView get() {
    // A module built with a null view makes this throw NullPointerException when the view is first
    // injected.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseCityModule_ProvideViewFactory create(ChooseCityModule module) {
    return new ChooseCityModule_ProvideViewFactory(module);
  }
}
