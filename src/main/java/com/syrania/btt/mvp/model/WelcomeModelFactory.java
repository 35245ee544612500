/*
 * Hands WelcomeModel instances to Dagger. The constructor keeps the repository-manager, Gson and
 * Application providers. get() reads each provider every time and constructs a new model, so
 * separate calls never share an instance through this class. The static create() forwards its
 * arguments unchanged to the constructor.
 */
package com.syrania.btt.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeModelFactory implements Factory<WelcomeModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public WelcomeModelFactory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider)
    {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public WelcomeModel get() {
        return new WelcomeModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    public static WelcomeModelFactory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new WelcomeModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
