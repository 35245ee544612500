// Stand-in for the MVP framework's global configuration module (not served): the Builder takes what a
// ConfigModule sets (log level, base url, GlobalHttpHandler, ResponseErrorListeners - every one given takes
// effect -, Gson, OkHttp, Retrofit and RxCache configurations); GlobalConfigModule builds the app's Gson,
// OkHttp client, Retrofit, RxCache and RxErrorHandler from it.
package com.jess.arms.di.module;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.http.GlobalHttpHandler;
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

/**
 * Turns the Builder's settings into Gson, OkHttp, Retrofit, RxCache and RxErrorHandler. Each
 * provide method starts from a fresh library builder and applies the matching configuration hook
 * last, when one was set, so the hook can override the defaults set here.
 */
public final class GlobalConfigModule {
    private final Builder settings;

    private GlobalConfigModule(Builder settings) {
        this.settings = settings;
    }

    public Gson provideGson(Application application) {
        GsonBuilder builder = new GsonBuilder();
        if (settings.gsonConfiguration != null) {
            settings.gsonConfiguration.configGson(application, builder);
        }
        return builder.create();
    }

    public OkHttpClient provideClient(Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (settings.httpHandler != null) {
            builder.addInterceptor(new RequestInterceptor(settings.httpHandler));
        }
        if (settings.okhttpConfiguration != null) {
            settings.okhttpConfiguration.configOkhttp(application, builder);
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
            settings.retrofitConfiguration.configRetrofit(application, builder);
        }
        return builder.build();
    }

    public RxCache provideRxCache(Application application) {
        RxCache.Builder builder = new RxCache.Builder();
        RxCache rxCache = null;
        if (settings.rxCacheConfiguration != null) {
            rxCache = settings.rxCacheConfiguration.configRxCache(application, builder);
        }
        return rxCache != null ? rxCache : builder.build();
    }

    public RxErrorHandler provideErrorHandler(Application application) {
        return new RxErrorHandler(application, settings.responseErrorListeners);
    }

    public static final class Builder {
        /** Only NONE is used: the requests are not logged. */
        private RequestInterceptor.Level level = RequestInterceptor.Level.NONE;
        private String baseUrl;
        private GlobalHttpHandler httpHandler;
        private final List<ResponseErrorListener> responseErrorListeners = new ArrayList<>();
        private AppModule.GsonConfiguration gsonConfiguration;
        private ClientModule.RetrofitConfiguration retrofitConfiguration;
        private ClientModule.OkhttpConfiguration okhttpConfiguration;
        private ClientModule.RxCacheConfiguration rxCacheConfiguration;

        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            // The stub stores the level but never reads it, so nothing is logged. The framework's
            // RequestInterceptor decides what to log from this level.
            this.level = level;
            return this;
        }

        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.httpHandler = handler;
            return this;
        }

        /** Adds a listener; RxErrorHandler calls each one given. */
        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListeners.add(listener);
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(ClientModule.RetrofitConfiguration retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder rxCacheConfiguration(ClientModule.RxCacheConfiguration rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
