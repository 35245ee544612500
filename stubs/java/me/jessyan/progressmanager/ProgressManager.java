// Stand-in for ProgressManager (not served): getInstance() is the instance, with(builder) hooks it into an OkHttp builder.
// Nothing in the app listens for upload or download progress, so there is nothing to count and the builder is
// handed back as it is.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
