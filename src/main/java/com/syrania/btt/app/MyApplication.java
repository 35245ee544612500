/*
 * Application that creates the framework delegate in attachBaseContext and forwards onCreate and
 * onTerminate to it. getAppComponent works only once that delegate exists and implements App.
 */
package com.syrania.btt.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;

import com.jess.arms.base.App;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;

public class MyApplication extends MultiDexApplication implements App {
    private AppLifecycles appDelegate;

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        // Calling this before attachBaseContext fails this check, because the delegate is not yet
        // created.
        Preconditions.checkNotNull(appDelegate, "%s cannot be null", new Object[]{AppDelegate.class.getName()});
        Preconditions.checkState(appDelegate instanceof App, "%s must be implements %s",
                new Object[]{AppDelegate.class.getName(), App.class.getName()});
        return ((App) appDelegate).getAppComponent();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the delegate exists by the time onCreate
        // forwards to it.
        if (appDelegate == null)
            this.appDelegate = new AppDelegate(base);
        this.appDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (appDelegate != null)
            this.appDelegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (appDelegate != null)
            this.appDelegate.onTerminate(this);
    }
}
