/*
 * Supplies the choose-city model contract on demand. Each get asks the wrapped provider for a
 * ChooseCityModel and passes it through the module's provideModel, which returns it unchanged.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.ChooseCityContract;
import com.syrania.btt.mvp.model.ChooseCityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChooseCityModule_ProvideModelFactory implements Factory<ChooseCityContract.ChooseCityContractModel> {
  private final ChooseCityModule module;

  private final Provider<ChooseCityModel> modelProvider;

  public ChooseCityModule_ProvideModelFactory(
      ChooseCityModule module, Provider<ChooseCityModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChooseCityContract.ChooseCityContractModel get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if provideModel
    // yields null, so a caller never receives a null model.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseCityModule_ProvideModelFactory create(
      ChooseCityModule module, Provider<ChooseCityModel> modelProvider) {
    return new ChooseCityModule_ProvideModelFactory(module, modelProvider);
  }
}
