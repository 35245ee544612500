/*
 * Builds the object graph for CommonActivity: Builder takes a CommonModule and an AppComponent,
 * initialize links providers from the app services through model and view up to CommonPresenter,
 * and inject gives that presenter to the activity. Every model, view and presenter provider is a
 * DoubleCheck wrapper, so nothing is created before the first inject, and repeated inject calls on
 * one component reuse one presenter.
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
import com.syrania.btt.di2.CommonModule;
import com.syrania.btt.di2.CommonModule_ProvideModelFactory;
import com.syrania.btt.di2.CommonModule_ProvideViewFactory;
import com.syrania.btt.mvp.contract.CommonContract.CommonContractModel;
import com.syrania.btt.mvp.contract.CommonContract.CommonContractView;
import com.syrania.btt.mvp.model.CommonModel;
import com.syrania.btt.mvp.model.CommonModelFactory;
import com.syrania.btt.mvp.presenter.CommonPresenter;
import com.syrania.btt.mvp.presenter.CommonPresenterFactory;
import com.syrania.btt.mvp.ui.activity.CommonActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger-style component for CommonActivity, wired the same way as SplashComponent. Each
 * instance has its own cached model, view and presenter.
 */
public final class CommonComponent {
    /**
     * Each AppComponent-backed provider is made once in initialize and passed to every factory
     * that needs it, as applicationProvider goes to both the model and the presenter factory.
     */
    private RepositoryManagerProvider repositoryManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    private Provider<CommonModel> commonModelProvider;
    private Provider<CommonContractModel> commonContractModelProvider;
    private Provider<CommonContractView> commonContractViewProvider;
    private ErrorHandlerProvider errorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    private Provider<CommonPresenter> commonPresenterProvider;

    /**
     * Private; Builder.build is the only caller, and it has already rejected a missing module or
     * AppComponent.
     */
    private CommonComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Each provider must be assigned before the factory that takes it is created, since a field
     * not yet assigned is still null and the factory would be handed that null.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // DoubleCheck caches the first value, so the model is created once per component.
        this.commonModelProvider = DoubleCheck.provider(CommonModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // Wraps the model provider, so the contract model is the same cached object.
        this.commonContractModelProvider = DoubleCheck.provider(CommonModule_ProvideModelFactory.create(builder.commonModule, commonModelProvider));
        // Depends only on the module, so whichever CommonModule was given to the Builder decides
        // the view the presenter receives.
        this.commonContractViewProvider = DoubleCheck.provider(CommonModule_ProvideViewFactory.create(builder.commonModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Argument order must match CommonPresenterFactory.create.
        this.commonPresenterProvider = DoubleCheck.provider(CommonPresenterFactory.create(commonContractModelProvider, commonContractViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    private CommonActivity injectCommonActivity(CommonActivity instance) {
        // get() creates the presenter on the first call and returns the same object afterwards.
        BaseActivity_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
        return instance;
    }

    public void inject(CommonActivity commonActivity) {
        injectCommonActivity(commonActivity);
    }


    public static final class Builder {
        private CommonModule commonModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * 设置CommonModule
         */
        public Builder commonModule(CommonModule commonModule) {
            // A null argument throws NullPointerException here, before build is reached.
            this.commonModule = Preconditions.checkNotNull(commonModule);
            return this;
        }

        /**
         * 设置AppComponent依赖
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public CommonComponent build() {
            // Example: building with only appComponent set throws IllegalStateException
            // "com.syrania.btt.di2.CommonModule must be set"; the module check comes first.
            if (commonModule == null) {
                throw new IllegalStateException(CommonModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new CommonComponent(this);
        }
    }
}
