/*
 * Returns a new two-span GridLayoutManager from the module on each get, bound to the view's host
 * activity.
 */
package com.syrania.btt.di2;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final UserModule module;

  public UserModule_ProvideLayoutManagerFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // A null view fails inside provideLayoutManager, when it reads the host activity, before this
    // check runs.
    return Preconditions.checkNotNull(
        module.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideLayoutManagerFactory create(UserModule module) {
    return new UserModule_ProvideLayoutManagerFactory(module);
  }
}
