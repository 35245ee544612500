// Stand-in for the MVP framework's client module (not served): the OkHttp (a_2), Retrofit (b) and RxCache (c)
// configurations a ConfigModule gives.
package com.jess.arms.b.b;

import android.content.Context;
import android.support.annotation.NonNull;

import io.rx_cache2.RxCache;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class f {

    private f() {
    }

    public interface a_2 {
        void a(@NonNull Context context, @NonNull OkHttpClient.Builder builder);
    }

    public interface b {
        void a(@NonNull Context context, @NonNull Retrofit.Builder builder);
    }

    /** Configures the RxCache builder; returning null keeps the builder's own RxCache. */
    public interface c {
        RxCache a(@NonNull Context context, @NonNull RxCache.Builder builder);
    }
}
