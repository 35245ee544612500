// Stand-in for the MVP framework's AppComponent (not served): what the app-wide component hands out.
package com.jess.arms.b.a;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.cache.Cache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface a_2 {

    Application a();

    /** The AppManager. */
    com.jess.arms.c.c b();

    IRepositoryManager c();

    RxErrorHandler d();

    /** The ImageLoader. */
    com.jess.arms.http.imageloader.c e();

    Gson g();

    /** A cache for extras the app keeps app-wide. */
    Cache<String, Object> i();
}
