// Stand-in for the MVP framework's global configuration module (not served): the builder a_2 takes what a
// ConfigModule sets (log level, base url, GlobalHttpHandler, ResponseErrorListeners - every one given takes
// effect -, Gson, OkHttp, Retrofit and RxCache configurations); o builds the app's Gson, OkHttp client,
// Retrofit, RxCache and RxErrorHandler from it.
package com.jess.arms.b.b;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.http.RequestInterceptor;

import io.rx_cache2.RxCache;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class o {
    private final a_2 settings;

    private o(a_2 settings) {
        this.settings = settings;
    }

    public Gson provideGson(Application application) {
        GsonBuilder builder = new GsonBuilder();
        if (settings.gsonConfiguration != null) {
            settings.gsonConfiguration.a(application, builder);
        }
        return builder.create();
    }

    public OkHttpClient provideClient(Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (settings.httpHandler != null) {
            builder.addInterceptor(new RequestInterceptor(settings.httpHandler));
        }
        if (settings.okhttpConfiguration != null) {
            settings.okhttpConfiguration.a(application, builder);
        }
        return builder.build();
    }

    public Retrofit provideRetrofit(Application application, OkHttpClient client, Gson gson) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(settings.baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        if (settings.retrofitConfiguration != null) {
            settings.retrofitConfiguration.a(application, builder);
        }
        return builder.build();
    }

    public RxCache provideRxCache(Application application) {
        RxCache.Builder builder = new RxCache.Builder();
        RxCache rxCache = null;
        if (settings.rxCacheConfiguration != null) {
            rxCache = settings.rxCacheConfiguration.a(application, builder);
        }
        return rxCache != null ? rxCache : builder.build();
    }

    public RxErrorHandler provideErrorHandler(Application application) {
        return new RxErrorHandler(application, settings.responseErrorListeners);
    }

    public static final class a_2 {
        /** Only NONE is used: the requests are not logged. */
        private RequestInterceptor.Level level = RequestInterceptor.Level.NONE;
        private String baseUrl;
        private com.jess.arms.http.b httpHandler;
        private final List<ResponseErrorListener> responseErrorListeners = new ArrayList<>();
        private com.jess.arms.b.b.a_2.a_3 gsonConfiguration;
        private f.b retrofitConfiguration;
        private f.a_2 okhttpConfiguration;
        private f.c rxCacheConfiguration;

        public a_2 a(RequestInterceptor.Level level) {
            this.level = level;
            return this;
        }

        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public a_2 a(com.jess.arms.http.b handler) {
            this.httpHandler = handler;
            return this;
        }

        /** Adds a listener; RxErrorHandler calls each one given. */
        public a_2 a(ResponseErrorListener listener) {
            this.responseErrorListeners.add(listener);
            return this;
        }

        public a_2 a(com.jess.arms.b.b.a_2.a_3 gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public a_2 a(f.b retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public a_2 a(f.a_2 okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public a_2 a(f.c rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        public o build() {
            return new o(this);
        }
    }
}
