/*
 * Gives out the main model contract: get fetches a MainModel from the provider and routes it
 * through provideModel, which returns its argument as is.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.MainContract;
import com.syrania.btt.mvp.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainModule_ProvideModelFactory implements Factory<MainContract.MainContractModel> {
  private final MainModule module;

  private final Provider<MainModel> modelProvider;

  public MainModule_ProvideModelFactory(MainModule module, Provider<MainModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainContract.MainContractModel get() {
    // checkNotNull turns a null result from provideModel into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideModelFactory create(
      MainModule module, Provider<MainModel> modelProvider) {
    return new MainModule_ProvideModelFactory(module, modelProvider);
  }
}
