/*
 * Provides the user model contract. Each get takes a UserModel from modelProvider and passes it
 * through provideModel, which returns it unchanged.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.contract.UserContract;
import com.syrania.btt.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserModule_ProvideModelFactory implements Factory<UserContract.UserContractModel> {
  private final UserModule module;

  private final Provider<UserModel> modelProvider;

  public UserModule_ProvideModelFactory(UserModule module, Provider<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserContract.UserContractModel get() {
    // checkNotNull throws a NullPointerException with this message if provideModel returns null.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideModelFactory create(
      UserModule module, Provider<UserModel> modelProvider) {
    return new UserModule_ProvideModelFactory(module, modelProvider);
  }
}
