/*
 * Supplies CommonModel to Dagger. The three providers are stored at construction. Every get()
 * pulls a value from each, in repository-manager, Gson, Application order, and constructs a fresh
 * model, so this class keeps no instance of its own. The static create() only forwards to the
 * constructor.
 */
package com.syrania.btt.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonModelFactory implements Factory<CommonModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public CommonModelFactory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider)
    {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public CommonModel get() {
        // Two get() calls yield two distinct models, even when the providers hand back the same
        // dependencies.
        return new CommonModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    public static CommonModelFactory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new CommonModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
