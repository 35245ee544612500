// Stand-in for the MVP framework's AppComponent (not served): what the app-wide component hands out.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.cache.Cache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface AppComponent {

    Application application();

    /** The AppManager. */
    AppManager appManager();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    /** The ImageLoader. */
    ImageLoader imageLoader();

    Gson gson();

    /** A cache for extras the app keeps app-wide. */
    Cache<String, Object> extras();
}
