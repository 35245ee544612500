/*
 * Supplies the splash model contract. Each get takes a SplashModel from modelProvider and hands it
 * to provideModel, which returns it unchanged.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.SplashContract;
import com.syrania.btt.mvp.model.SplashModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SplashModule_ProvideModelFactory implements Factory<SplashContract.SplashContractModel> {
  private final SplashModule module;

  private final Provider<SplashModel> modelProvider;

  public SplashModule_ProvideModelFactory(
      SplashModule module, Provider<SplashModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SplashContract.SplashContractModel get() {
    // A null from provideModel is not passed on; checkNotNull throws a NullPointerException with
    // this message instead.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SplashModule_ProvideModelFactory create(
      SplashModule module, Provider<SplashModel> modelProvider) {
    return new SplashModule_ProvideModelFactory(module, modelProvider);
  }
}
