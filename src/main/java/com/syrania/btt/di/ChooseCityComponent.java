/*
 * Builds the object graph for ChooseCityActivity: Builder collects a ChooseCityModule and an
 * AppComponent, the private constructor runs initialize to chain providers from the app services
 * up to the presenter, and inject hands that presenter to the activity. No model, view or
 * presenter exists until the presenter provider is first asked for one. Because each of these
 * providers is wrapped in DoubleCheck, later inject calls on the same component get the same
 * presenter.
 */
package com.syrania.btt.di;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.syrania.btt.di.AppProviders.AppManagerProvider;
import com.syrania.btt.di.AppProviders.ApplicationProvider;
import com.syrania.btt.di.AppProviders.ErrorHandlerProvider;
import com.syrania.btt.di.AppProviders.GsonProvider;
import com.syrania.btt.di.AppProviders.ImageLoaderProvider;
import com.syrania.btt.di.AppProviders.RepositoryManagerProvider;
import com.syrania.btt.di2.ChooseCityModule;
import com.syrania.btt.di2.ChooseCityModule_ProvideModelFactory;
import com.syrania.btt.di2.ChooseCityModule_ProvideViewFactory;
import com.syrania.btt.mvp.contract.ChooseCityContract.ChooseCityContractModel;
import com.syrania.btt.mvp.contract.ChooseCityContract.ChooseCityContractView;
import com.syrania.btt.mvp.model.ChooseCityModel;
import com.syrania.btt.mvp.model.ChooseCityModelFactory;
import com.syrania.btt.mvp.presenter.ChooseCityPresenter;
import com.syrania.btt.mvp.presenter.ChooseCityPresenterFactory;
import com.syrania.btt.mvp.ui.activity.ChooseCityActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger-style component for ChooseCityActivity, wired the same way as SplashComponent. Each
 * instance has its own cached model, view and presenter.
 */
public final class ChooseCityComponent {
    /**
     * Built once in initialize and shared by the factories that take them; applicationProvider,
     * for one, feeds both the model factory and the presenter factory.
     */
    private RepositoryManagerProvider repositoryManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    private Provider<ChooseCityModel> chooseCityModelProvider;
    private Provider<ChooseCityContractModel> chooseCityContractModelProvider;
    private Provider<ChooseCityContractView> chooseCityContractViewProvider;
    private ErrorHandlerProvider errorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    private Provider<ChooseCityPresenter> chooseCityPresenterProvider;

    /**
     * Private, so a component comes only from Builder.build, after both dependencies have been
     * checked.
     */
    private ChooseCityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Step order matters: a provider field read before its assignment is still null, and that null
     * is what the factory would receive, so each provider is set before any factory that takes it.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // DoubleCheck caches the first value, so the model is created once per component.
        this.chooseCityModelProvider = DoubleCheck.provider(ChooseCityModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // Wraps the model provider, so the contract model is the same cached object.
        this.chooseCityContractModelProvider = DoubleCheck.provider(ChooseCityModule_ProvideModelFactory.create(builder.chooseCityModule, chooseCityModelProvider));
        // Made from the module alone, so the module given to the Builder decides which view the
        // presenter gets.
        this.chooseCityContractViewProvider = DoubleCheck.provider(ChooseCityModule_ProvideViewFactory.create(builder.chooseCityModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Argument order must match ChooseCityPresenterFactory.create.
        this.chooseCityPresenterProvider = DoubleCheck.provider(ChooseCityPresenterFactory.create(chooseCityContractModelProvider, chooseCityContractViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    private ChooseCityActivity injectChooseCityActivity(ChooseCityActivity instance) {
        // The first get() runs the presenter factory; later get() calls return the cached
        // presenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, chooseCityPresenterProvider.get());
        return instance;
    }

    public void inject(ChooseCityActivity chooseCityActivity) {
        injectChooseCityActivity(chooseCityActivity);
    }


    public static final class Builder {
        private ChooseCityModule chooseCityModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * 设置ChooseCityModule
         */
        public Builder chooseCityModule(ChooseCityModule chooseCityModule) {
            // checkNotNull throws NullPointerException at once, so a null module is never stored.
            this.chooseCityModule = Preconditions.checkNotNull(chooseCityModule);
            return this;
        }

        /**
         * 设置AppComponent依赖
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ChooseCityComponent build() {
            // Example: builder().appComponent(app).build() throws IllegalStateException with
            // "com.syrania.btt.di2.ChooseCityModule must be set"; the module is checked first, so
            // with neither set only the module is reported.
            if (chooseCityModule == null) {
                throw new IllegalStateException(ChooseCityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ChooseCityComponent(this);
        }
    }
}
