// Stand-in for the MVP framework's generated app component (not served): builds what a_2 hands out from the
// settings the ConfigModules gave the builder.
package com.jess.arms.b.a;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.b.o;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

public final class AppComponentImpl implements a_2 {
    private final Application application;
    private final com.jess.arms.c.c appManager;
    private final Gson gson;
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler errorHandler;
    private final com.jess.arms.http.imageloader.c imageLoader;
    private final Cache<String, Object> extras = new Cache<>();

    public AppComponentImpl(Application application, o config) {
        this.application = application;
        this.appManager = new com.jess.arms.c.c(application);
        this.gson = config.provideGson(application);
        OkHttpClient client = config.provideClient(application);
        this.repositoryManager = new RepositoryManager(config.provideRetrofit(application, client, gson),
                config.provideRxCache(application));
        this.errorHandler = config.provideErrorHandler(application);
        this.imageLoader = new com.jess.arms.http.imageloader.c();
    }

    @Override
    public Application a() {
        return application;
    }

    @Override
    public com.jess.arms.c.c b() {
        return appManager;
    }

    @Override
    public IRepositoryManager c() {
        return repositoryManager;
    }

    @Override
    public RxErrorHandler d() {
        return errorHandler;
    }

    @Override
    public com.jess.arms.http.imageloader.c e() {
        return imageLoader;
    }

    @Override
    public Gson g() {
        return gson;
    }

    @Override
    public Cache<String, Object> i() {
        return extras;
    }
}
