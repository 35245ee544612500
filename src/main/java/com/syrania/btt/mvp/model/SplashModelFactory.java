/*
 * Creates SplashModel instances for Dagger. The constructor stores the repository-manager, Gson
 * and Application providers without calling them. Each get() then reads every provider and builds
 * a brand-new model, so the factory holds no model itself. create() is only a static route to the
 * constructor.
 */
package com.syrania.btt.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashModelFactory implements Factory<SplashModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public SplashModelFactory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider)
    {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SplashModel get() {
        return new SplashModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    public static SplashModelFactory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new SplashModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
