/*
 * Builds the object graph for MainActivity: Builder gathers a MainModule and an AppComponent,
 * initialize chains providers from the app services through model and view up to MainPresenter,
 * and inject sets that presenter on the activity. The providers are DoubleCheck wrappers, so the
 * presenter is made on the first inject and reused by later inject calls on the same component.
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
import com.syrania.btt.di2.MainModule;
import com.syrania.btt.di2.MainModule_ProvideModelFactory;
import com.syrania.btt.di2.MainModule_ProvideViewFactory;
import com.syrania.btt.mvp.contract.MainContract.MainContractModel;
import com.syrania.btt.mvp.contract.MainContract.MainContractView;
import com.syrania.btt.mvp.model.MainModel;
import com.syrania.btt.mvp.model.MainModelFactory;
import com.syrania.btt.mvp.presenter.MainPresenter;
import com.syrania.btt.mvp.presenter.MainPresenterFactory;
import com.syrania.btt.mvp.ui.activity.MainActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger-style component for MainActivity, wired the same way as SplashComponent. Each
 * instance has its own cached model, view and presenter.
 */
public final class MainComponent implements MainActivityComponent {
    /**
     * Created once in initialize and shared among factories; applicationProvider is handed to both
     * the model and the presenter factory.
     */
    private RepositoryManagerProvider repositoryManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    private Provider<MainModel> mainModelProvider;
    private Provider<MainContractModel> mainContractModelProvider;
    private Provider<MainContractView> mainContractViewProvider;
    private ErrorHandlerProvider errorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * Private, reached only through Builder.build once both dependencies are present.
     */
    private MainComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * A provider field must be set before any factory that takes it is created, because reading it
     * earlier would pass null into that factory.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // DoubleCheck caches the first value, so the model is created once per component.
        this.mainModelProvider = DoubleCheck.provider(MainModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // Wraps the model provider, so the contract model is the same cached object.
        this.mainContractModelProvider = DoubleCheck.provider(MainModule_ProvideModelFactory.create(builder.mainModule, mainModelProvider));
        // Built from the module alone, so the MainModule given to the Builder supplies the
        // presenter's view.
        this.mainContractViewProvider = DoubleCheck.provider(MainModule_ProvideViewFactory.create(builder.mainModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Argument order must match MainPresenterFactory.create.
        this.mainPresenterProvider = DoubleCheck.provider(MainPresenterFactory.create(mainContractModelProvider, mainContractViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    private MainActivity injectMainActivity(MainActivity instance) {
        // The presenter factory runs on the first get(); each later get() returns that same
        // presenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

    /**
     * Implements the MainActivityComponent contract, which is all that callers of build can see.
     */
    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }


    public static final class Builder {
        private MainModule mainModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * 设置MainModule
         */
        public Builder mainModule(MainModule mainModule) {
            // checkNotNull rejects a null module with NullPointerException before it is stored.
            this.mainModule = Preconditions.checkNotNull(mainModule);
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
         * Returns the MainActivityComponent interface, not MainComponent, so callers reach the
         * component only through inject. With no module set, this throws IllegalStateException
         * "com.syrania.btt.di2.MainModule must be set" before the AppComponent is checked.
         */
        public MainActivityComponent build() {
            if (mainModule == null) {
                throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MainComponent(this);
        }
    }
}
