/*
 * Wires the splash screen's presenter from app-wide services plus a SplashModule and hands it to a
 * SplashActivity. Builder collects both inputs, rejecting null in its setters and absence in
 * build(), and the private constructor then runs initialize() once. initialize() links thin
 * adapters, which fetch a shared service from the AppComponent on every call, into cached
 * providers for the model, the contract model, the contract view and the presenter. inject()
 * stores the cached presenter in the activity through the base activity's member injector, so
 * activities injected by one component share one presenter.
 */
package com.syrania.btt.di;

import android.app.Application;

import com.syrania.btt.di2.SplashModule;
import com.syrania.btt.di2.SplashModule_ProvideModelFactory;
import com.syrania.btt.di2.SplashModule_ProvideViewFactory;
import com.syrania.btt.mvp.contract.SplashContract.SplashContractModel;
import com.syrania.btt.mvp.contract.SplashContract.SplashContractView;
import com.syrania.btt.mvp.model.SplashModel;
import com.syrania.btt.mvp.model.SplashModelFactory;
import com.syrania.btt.mvp.presenter.SplashPresenter;
import com.syrania.btt.mvp.presenter.SplashPresenterFactory;
import com.syrania.btt.mvp.ui.activity.SplashActivity;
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

public final class SplashComponent implements SplashActivityComponent {
    /**
     * Assigned only in initialize(): the six adapter-typed fields query the AppComponent on each
     * get(), while the four Provider fields are DoubleCheck wrappers that keep their first value.
     */
    private RepositoryManagerProvider repositoryManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    private Provider<SplashModel> splashModelProvider;
    private Provider<SplashContractModel> splashContractModelProvider;
    private Provider<SplashContractView> splashContractViewProvider;
    private ErrorHandlerProvider errorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    private Provider<SplashPresenter> splashPresenterProvider;

    private SplashComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Each provider is created after every provider passed into it, because factories receive the
     * provider objects and a field assigned later would still be null at that point;
     * DoubleCheck.provider itself calls no get().
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // DoubleCheck keeps the first SplashModel built from these three providers and returns
        // that instance on every later get() of this component.
        this.splashModelProvider = DoubleCheck.provider(SplashModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // Cached on top of the cached model, so the presenter and any other consumer see one
        // contract model object per component.
        this.splashContractModelProvider = DoubleCheck.provider(SplashModule_ProvideModelFactory.create(builder.splashModule, splashModelProvider));
        this.splashContractViewProvider = DoubleCheck.provider(SplashModule_ProvideViewFactory.create(builder.splashModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // applicationProvider is the same adapter object already given to the model factory;
        // wrapping the presenter factory in DoubleCheck means at most one presenter per component.
        this.splashPresenterProvider = DoubleCheck.provider(SplashPresenterFactory.create(splashContractModelProvider, splashContractViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    /**
     * Presenter creation is deferred to this get(), so an AppComponent accessor that returns null
     * can fail here with the adapters' NullPointerException rather than in build().
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, splashPresenterProvider.get());
        return instance;
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        injectSplashActivity(splashActivity);
    }


    public static final class Builder {
        private SplashModule splashModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * 设置SplashModule
         */
        public Builder splashModule(SplashModule splashModule) {
            // checkNotNull throws NullPointerException immediately, so a null argument fails here
            // rather than as the IllegalStateException from build(); calling a setter again
            // replaces the earlier value.
            this.splashModule = Preconditions.checkNotNull(splashModule);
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
         * For example, a Builder given only a SplashModule throws IllegalStateException naming
         * AppComponent's canonical class name; each successful call creates a separate component
         * with its own caches.
         */
        public SplashActivityComponent build() {
            if (splashModule == null) {
                throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SplashComponent(this);
        }
    }


    /**
     * Each adapter below holds the AppComponent and calls one accessor on every get() without
     * caching, turning a null result into NullPointerException with a fixed message.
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
