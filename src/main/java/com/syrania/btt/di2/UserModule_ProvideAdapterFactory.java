/*
 * Builds a new UserAdapter on each get, feeding it the list from userListProvider, and rejects a
 * null result.
 */
package com.syrania.btt.di2;

import android.support.v7.widget.RecyclerView;

import com.syrania.btt.mvp.model.entity.User;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserModule_ProvideAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final UserModule module;

  private final Provider<List<User>> userListProvider;

  public UserModule_ProvideAdapterFactory(
      UserModule module, Provider<List<User>> userListProvider) {
    this.module = module;
    this.userListProvider = userListProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    // The list is fetched from userListProvider on every call. If that provider is unscoped, each
    // adapter gets its own new empty list rather than one shared with other consumers.
    return Preconditions.checkNotNull(
        module.provideAdapter(userListProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideAdapterFactory create(
      UserModule module, Provider<List<User>> userListProvider) {
    return new UserModule_ProvideAdapterFactory(module, userListProvider);
  }
}
