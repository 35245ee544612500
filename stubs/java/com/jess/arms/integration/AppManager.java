// Stand-in for the MVP framework's AppManager (not served): tracks the app's activities and the current one (as
// the activity callbacks the app delegate registers report them) and starts activities from it.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public final class AppManager implements Application.ActivityLifecycleCallbacks {
    private static volatile AppManager instance;

    private final Application application;
    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;
    private HandleListener handleListener;

    public AppManager(Application application) {
        this.application = application;
        instance = this;
    }

    /** The AppManager of the running app. */
    public static AppManager getAppManager() {
        return instance;
    }

    /** Sets who handles the messages sent to the AppManager. */
    public void setHandleListener(HandleListener listener) {
        this.handleListener = listener;
    }

    public Application getApplication() {
        return application;
    }

    /** The activity last created or resumed that is still alive, or null. */
    public synchronized Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Starts from the current activity, or from the Application in a new task when there is none. */
    public void startActivity(Intent intent) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    /**
     * This is empty here; the framework clears the current activity when that activity stops, so
     * it can be null sooner.
     */
    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /** Handles a message sent to the AppManager. */
    public interface HandleListener {
        void handleMessage(AppManager appManager, Message message);
    }
}
