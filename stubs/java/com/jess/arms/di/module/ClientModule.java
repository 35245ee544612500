// Stand-in for the MVP framework's client module (not served): the OkHttp, Retrofit and RxCache
// configurations a ConfigModule gives.
package com.jess.arms.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import io.rx_cache2.RxCache;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ClientModule {

    private ClientModule() {
    }

    public interface OkhttpConfiguration {
        void configOkhttp(@NonNull Context context, @NonNull OkHttpClient.Builder builder);
    }

    public interface RetrofitConfiguration {
        void configRetrofit(@NonNull Context context, @NonNull Retrofit.Builder builder);
    }

    /** Configures the RxCache builder; returning null keeps the builder's own RxCache. */
    public interface RxCacheConfiguration {
        RxCache configRxCache(@NonNull Context context, @NonNull RxCache.Builder builder);
    }
}
