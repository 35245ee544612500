/*
 * Builds the welcome screen's presenter from AppComponent services and a WelcomeModule and gives
 * it to a WelcomeActivity. Builder requires both inputs, and the private constructor calls
 * initialize() once. initialize() creates uncached adapters over the AppComponent, then cached
 * providers for the model, the contract model, the contract view and the presenter, each after the
 * providers it consumes. inject() fetches the cached presenter and stores it through the base
 * activity's member injector, so one component gives every activity it injects the same presenter.
 */
package com.syrania.btt.di;

import android.app.Application;

import com.syrania.btt.di2.WelcomeModule;
import com.syrania.btt.di2.WelcomeModule_ProvideModelFactory;
import com.syrania.btt.di2.WelcomeModule_ProvideViewFactory;
import com.syrania.btt.mvp.contract.WelcomeContract.WelcomeContractModel;
import com.syrania.btt.mvp.contract.WelcomeContract.WelcomeContractView;
import com.syrania.btt.mvp.model.WelcomeModel;
import com.syrania.btt.mvp.model.WelcomeModelFactory;
import com.syrania.btt.mvp.presenter.WelcomePresenter;
import com.syrania.btt.mvp.presenter.WelcomePresenterFactory;
import com.syrania.btt.mvp.ui.activity.WelcomeActivity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WelcomeComponent implements WelcomeActivityComponent {
    /**
     * Written once in initialize(); six fields are per-call adapters over the AppComponent, and
     * four are DoubleCheck providers that keep their first result.
     */
    private RepositoryManagerProvider repositoryManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    private Provider<WelcomeModel> welcomeModelProvider;
    private Provider<WelcomeContractModel> welcomeContractModelProvider;
    private Provider<WelcomeContractView> welcomeContractViewProvider;
    private ErrorHandlerProvider errorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    private Provider<WelcomePresenter> welcomePresenterProvider;

    /**
     * Reachable only from Builder.build(), which has already confirmed that welcomeModule and
     * appComponent are non-null.
     */
    private WelcomeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * The order follows dependency: every provider a factory receives is assigned above it,
     * because a still-unassigned field would be captured as null.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Built from the repository manager, Gson and Application adapters; DoubleCheck returns
        // this same WelcomeModel on every later get().
        this.welcomeModelProvider = DoubleCheck.provider(WelcomeModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module exposes the model as its contract type; because both layers are cached, one
        // contract model object exists per component.
        this.welcomeContractModelProvider = DoubleCheck.provider(WelcomeModule_ProvideModelFactory.create(builder.welcomeModule, welcomeModelProvider));
        // The view depends only on the module, so its value is whatever the WelcomeModule passed
        // to the Builder supplies.
        this.welcomeContractViewProvider = DoubleCheck.provider(WelcomeModule_ProvideViewFactory.create(builder.welcomeModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Argument order must match WelcomePresenterFactory.create. Several parameters come
        // straight from appComponent through uncached providers.
        this.welcomePresenterProvider = DoubleCheck.provider(WelcomePresenterFactory.create(welcomeContractModelProvider, welcomeContractViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    /**
     * Presenter creation waits until this get(), so a null from an AppComponent accessor can
     * surface here as the adapters' NullPointerException rather than at build().
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, welcomePresenterProvider.get());
        return instance;
    }

    @Override
    public void inject(WelcomeActivity welcomeActivity) {
        injectWelcomeActivity(welcomeActivity);
    }


    /**
     * Holds the two required inputs until build(); setters chain, accept any order, and a repeated
     * call overwrites the previous value.
     */
    public static final class Builder {
        private WelcomeModule welcomeModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * 设置WelcomeModule
         */
        public Builder welcomeModule(WelcomeModule welcomeModule) {
            // checkNotNull rejects null immediately with NullPointerException, so build() only
            // sees values that were never set, not ones set to null.
            this.welcomeModule = Preconditions.checkNotNull(welcomeModule);
            return this;
        }

        /**
         * 设置AppComponent依赖
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * For example, calling welcomeModule(m) and then build() fails with IllegalStateException
         * citing AppComponent; each successful build() returns an independent component with fresh
         * caches.
         */
        public WelcomeActivityComponent build() {
            if (welcomeModule == null) {
                throw new IllegalStateException(WelcomeModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new WelcomeComponent(this);
        }
    }


    /**
     * Each adapter class stores the AppComponent and, on every get(), calls one accessor and
     * converts a null result to NullPointerException with a fixed message.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passed only to the presenter factory; like the other adapters, it keeps no value between
     * calls.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
