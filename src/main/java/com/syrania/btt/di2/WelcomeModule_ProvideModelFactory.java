/*
 * Supplies the welcome model contract. Each get draws a WelcomeModel from modelProvider and routes
 * it through provideModel, which returns the same object.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.WelcomeContract;
import com.syrania.btt.mvp.model.WelcomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WelcomeModule_ProvideModelFactory implements Factory<WelcomeContract.WelcomeContractModel> {
  private final WelcomeModule module;

  private final Provider<WelcomeModel> modelProvider;

  public WelcomeModule_ProvideModelFactory(
      WelcomeModule module, Provider<WelcomeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WelcomeContract.WelcomeContractModel get() {
    // Instead of passing a null from provideModel on, checkNotNull throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WelcomeModule_ProvideModelFactory create(
      WelcomeModule module, Provider<WelcomeModel> modelProvider) {
    return new WelcomeModule_ProvideModelFactory(module, modelProvider);
  }
}
