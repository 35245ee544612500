/*
 * Produces the common model contract: every get pulls a CommonModel from modelProvider and passes
 * it through the module's provideModel, which returns the same object.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.CommonContract;
import com.syrania.btt.mvp.model.CommonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommonModule_ProvideModelFactory implements Factory<CommonContract.CommonContractModel> {
  private final CommonModule module;

  private final Provider<CommonModel> modelProvider;

  public CommonModule_ProvideModelFactory(
      CommonModule module, Provider<CommonModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CommonContract.CommonContractModel get() {
    // If provideModel returns null, checkNotNull throws NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonModule_ProvideModelFactory create(
      CommonModule module, Provider<CommonModel> modelProvider) {
    return new CommonModule_ProvideModelFactory(module, modelProvider);
  }
}
