// Stand-in for the MVP framework's AppDelegate (not served): finds the ConfigModules named in the manifest's
// <meta-data android:value="ConfigModule">, applies their builder settings, builds the app component, registers
// the modules' activity callbacks and, on every FragmentActivity, their fragment callbacks, and runs the modules'
// AppLifecycles.
package com.jess.arms.a.a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jess.arms.b.a.AppComponentImpl;
import com.jess.arms.b.b.o;

import java.util.ArrayList;
import java.util.List;

public class c implements e, com.jess.arms.a.a_2 {
    private static final String CONFIG_MODULE = "ConfigModule";

    private final List<com.jess.arms.c.e> modules;
    private final List<e> appLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> registered = new ArrayList<>();
    private com.jess.arms.b.a.a_2 appComponent;

    public c(@NonNull Context context) {
        this.modules = parseModules(context);
        for (com.jess.arms.c.e module : modules) {
            module.a(context, appLifecycles);
            module.b(context, activityLifecycles);
        }
    }

    private static List<com.jess.arms.c.e> parseModules(Context context) {
        List<com.jess.arms.c.e> modules = new ArrayList<>();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    if (CONFIG_MODULE.equals(info.metaData.get(key))) {
                        modules.add((com.jess.arms.c.e) Class.forName(key).newInstance());
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new RuntimeException("Unable to load ConfigModules", e);
        }
        return modules;
    }

    @Override
    public void a(@NonNull Context base) {
        for (e lifecycle : appLifecycles) {
            lifecycle.a(base);
        }
    }

    @Override
    public void a(@NonNull Application application) {
        o.a_2 builder = new o.a_2();
        for (com.jess.arms.c.e module : modules) {
            module.a(application, builder);
            module.c(application, fragmentLifecycles);
        }
        this.appComponent = new AppComponentImpl(application, builder.build());

        registered.add(appComponent.b());
        registered.add(new FragmentCallbacksInstaller());
        registered.addAll(activityLifecycles);
        for (Application.ActivityLifecycleCallbacks callbacks : registered) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        for (e lifecycle : appLifecycles) {
            lifecycle.a(application);
        }
    }

    @Override
    public void b(@NonNull Application application) {
        for (Application.ActivityLifecycleCallbacks callbacks : registered) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        registered.clear();
        for (e lifecycle : appLifecycles) {
            lifecycle.b(application);
        }
    }

    @NonNull
    @Override
    public com.jess.arms.b.a.a_2 a() {
        return appComponent;
    }

    /** Registers the modules' fragment callbacks on every FragmentActivity as it is created. */
    private class FragmentCallbacksInstaller implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) {
                    fm.registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
