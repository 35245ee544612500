// Stand-in for the MVP framework's ConfigModule (not served): named in the manifest's meta-data (value
// "ConfigModule"); gives the builder its settings and adds app, activity and fragment lifecycle hooks.
package com.jess.arms.c;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.jess.arms.b.b.o;

import java.util.List;

public interface e {

    void a(@NonNull Context context, @NonNull o.a_2 builder);

    void a(@NonNull Context context, @NonNull List<com.jess.arms.a.a.e> lifecycles);

    void b(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);

    void c(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
