/*
 * Builds ChooseCityModel instances for Dagger from three providers. The constructor only stores
 * the providers. Each get() asks every provider for its current value and constructs a new model,
 * so no instance is cached here and any scoping comes from the providers themselves. create() is a
 * static shorthand for the constructor.
 */
package com.syrania.btt.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseCityModelFactory implements Factory<ChooseCityModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public ChooseCityModelFactory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider)
    {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ChooseCityModel get() {
        return new ChooseCityModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }

    public static ChooseCityModelFactory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new ChooseCityModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }
}
