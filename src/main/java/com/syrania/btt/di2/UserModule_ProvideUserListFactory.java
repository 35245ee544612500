/*
 * Hands out a fresh, empty ArrayList of users on each get, which callers fill themselves.
 */
package com.syrania.btt.di2;

import com.syrania.btt.mvp.model.entity.User;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideUserListFactory implements Factory<List<User>> {
  private final UserModule module;

  public UserModule_ProvideUserListFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public List<User> get() {
    // provideUserList always builds a new list, so this check only upholds the rule that a
    // non-nullable provider returns a value.
    return Preconditions.checkNotNull(
        module.provideUserList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideUserListFactory create(UserModule module) {
    return new UserModule_ProvideUserListFactory(module);
  }
}
