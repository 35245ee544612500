// Stand-in for the MVP framework's generated app component (not served): builds what AppComponent hands out from the
// settings the ConfigModules gave the builder.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

/**
 * Builds each app-wide object once, in the constructor, from the GlobalConfigModule settings: Gson
 * first, because Retrofit's converter takes it. The getters then return those same instances.
 */
public final class AppComponentImpl implements AppComponent {
    private final Application application;
    private final AppManager appManager;
    private final Gson gson;
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler errorHandler;
    private final ImageLoader imageLoader;
    private final Cache<String, Object> extras = new Cache<>();

    public AppComponentImpl(Application application, GlobalConfigModule config) {
        this.application = application;
        this.appManager = new AppManager(application);
        this.gson = config.provideGson(application);
        OkHttpClient client = config.provideClient(application);
        this.repositoryManager = new RepositoryManager(config.provideRetrofit(application, client, gson),
                config.provideRxCache(application));
        this.errorHandler = config.provideErrorHandler(application);
        this.imageLoader = new ImageLoader();
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public AppManager appManager() {
        return appManager;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return errorHandler;
    }

    @Override
    public ImageLoader imageLoader() {
        return imageLoader;
    }

    @Override
    public Gson gson() {
        return gson;
    }

    @Override
    public Cache<String, Object> extras() {
        return extras;
    }
}
