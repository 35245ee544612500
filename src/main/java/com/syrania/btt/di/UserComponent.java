/*
 * Assembles the user screen's presenter, user list, RecyclerView adapter, permissions helper and
 * layout manager, and injects them into a UserActivity. Builder takes a UserModule and an
 * AppComponent and null-checks them, and the constructor runs initialize() once. initialize()
 * links uncached adapters over AppComponent services to cached providers from the module and model
 * factories. inject() reads four cached objects, giving the presenter to the base activity
 * injector and the other three to UserActivityAccessor.
 */
package com.syrania.btt.di;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.syrania.btt.di2.UserModule;
import com.syrania.btt.di2.UserModule_ProvideAdapterFactory;
import com.syrania.btt.di2.UserModule_ProvideLayoutManagerFactory;
import com.syrania.btt.di2.UserModule_ProvideModelFactory;
import com.syrania.btt.di2.UserModule_ProvideRxPermissionsFactory;
import com.syrania.btt.di2.UserModule_ProvideUserListFactory;
import com.syrania.btt.di2.UserModule_ProvideViewFactory;
import com.syrania.btt.mvp.contract.UserContract.UserContractModel;
import com.syrania.btt.mvp.contract.UserContract.UserContractView;
import com.syrania.btt.mvp.model.UserModel;
import com.syrania.btt.mvp.model.UserModelFactory;
import com.syrania.btt.mvp.model.entity.User;
import com.syrania.btt.mvp.presenter.UserPresenter;
import com.syrania.btt.mvp.presenter.UserPresenterFactory;
import com.syrania.btt.mvp.ui.activity.UserActivity;
import com.syrania.btt.mvp.ui.activity.UserActivityAccessor;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserComponent implements UserActivityComponent {
    /**
     * Assigned only in initialize(); the four adapter-typed fields re-query the AppComponent on
     * each get(), while the eight Provider fields are DoubleCheck-cached.
     */
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<UserModel> userModelProvider;
    private Provider<UserContractModel> userContractModelProvider;
    private Provider<UserContractView> userContractViewProvider;
    private ErrorHandlerProvider errorHandlerProvider;
    private AppManagerProvider appManagerProvider;
    private ApplicationProvider applicationProvider;
    private Provider<List<User>> userListProvider;
    private Provider<RecyclerView.Adapter> adapterProvider;
    private Provider<UserPresenter> userPresenterProvider;
    private Provider<RxPermissions> rxPermissionsProvider;
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    private UserComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Providers are created before anything they are passed to, because a factory given a field
     * not yet assigned would hold null; rxPermissions and layoutManager come last because nothing
     * in initialize() depends on them.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // Unlike the splash and welcome models, UserModel is built from the repository manager
        // alone.
        this.userModelProvider = DoubleCheck.provider(UserModelFactory.create(repositoryManagerProvider));
        this.userContractModelProvider = DoubleCheck.provider(UserModule_ProvideModelFactory.create(builder.userModule, userModelProvider));
        this.userContractViewProvider = DoubleCheck.provider(UserModule_ProvideViewFactory.create(builder.userModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Caching the list means the adapter factory below and the presenter factory are both
        // handed a provider that returns one List object for the component's lifetime.
        this.userListProvider = DoubleCheck.provider(UserModule_ProvideUserListFactory.create(builder.userModule));
        // Also cached, so the adapter passed to the presenter factory and the one set on the
        // activity in injectUserActivity are the same instance.
        this.adapterProvider = DoubleCheck.provider(UserModule_ProvideAdapterFactory.create(builder.userModule, userListProvider));
        // Argument order must match UserPresenterFactory.create. Swapping providers of the same
        // generic type would compile but wire the wrong objects.
        this.userPresenterProvider = DoubleCheck.provider(UserPresenterFactory.create(userContractModelProvider, userContractViewProvider, errorHandlerProvider, appManagerProvider, applicationProvider, userListProvider, adapterProvider));
        // Neither this nor the layout manager feeds the presenter; both are used only when the
        // activity is injected.
        this.rxPermissionsProvider = DoubleCheck.provider(UserModule_ProvideRxPermissionsFactory.create(builder.userModule));
        this.layoutManagerProvider = DoubleCheck.provider(UserModule_ProvideLayoutManagerFactory.create(builder.userModule));
    }

    /**
     * The presenter goes in first through the base injector, then the three accessor setters run;
     * every get() here returns a cached object, so injecting a second activity with the same
     * component reuses the same presenter, adapter, permissions helper and layout manager.
     */
    private UserActivity injectUserActivity(UserActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
        UserActivityAccessor.setRxPermissions(instance, rxPermissionsProvider.get());
        UserActivityAccessor.setLayoutManager(instance, layoutManagerProvider.get());
        UserActivityAccessor.setAdapter(instance, adapterProvider.get());
        return instance;
    }

    @Override
    public void inject(UserActivity userActivity) {
        injectUserActivity(userActivity);
    }


    /**
     * Collects the two required inputs; setters may be called in any order, and a later call
     * replaces the earlier value.
     */
    public static final class Builder {
        private UserModule userModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * 设置UserModule
         */
        public Builder userModule(UserModule userModule) {
            // checkNotNull throws NullPointerException here, before build() could report the
            // missing module as IllegalStateException.
            this.userModule = Preconditions.checkNotNull(userModule);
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
         * The checks run in order, so with neither input set the error names UserModule first; the
         * declared return type is the interface, which hides UserComponent itself.
         */
        public UserActivityComponent build() {
            if (userModule == null) {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new UserComponent(this);
        }
    }


    /**
     * These adapters forward each get() to one AppComponent accessor with no caching and turn a
     * null result into NullPointerException carrying a fixed message.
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

    /**
     * Feeds only the presenter factory; the user screen has no Gson or ImageLoader adapters.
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
