// Stand-in for ProgressManager (not served): a() is the instance, a(builder) hooks it into an OkHttp builder.
// Nothing in the app listens for upload or download progress, so there is nothing to count and the builder is
// handed back as it is.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class b {
    private static final b INSTANCE = new b();

    private b() {
    }

    public static b a() {
        return INSTANCE;
    }

    public OkHttpClient.Builder a(OkHttpClient.Builder builder) {
        return builder;
    }
}
