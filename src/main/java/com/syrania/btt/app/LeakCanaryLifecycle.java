/*
 * Framework app lifecycle that, outside LeakCanary's analyzer process, puts RefWatcher.DISABLED
 * into the app component extras; the fragment-destroyed callback fetches it by the same key, so
 * fragment leak watching stays inactive.
 */
package com.syrania.btt.app;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.utils.ArmsUtils;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class LeakCanaryLifecycle implements AppLifecycles {
    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application application) {
        if (LeakCanary.isInAnalyzerProcess(application)) {
            //LeakCanary 分析进程中不做初始化
            return;
        }
        ArmsUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher.class.getName(), RefWatcher.DISABLED);
        ArmsUtils.obtainAppComponentFromContext(application).appManager().setHandleListener((appManager, msg) -> {
            int what = msg.what;
        });
    }

    @Override
    public void onTerminate(Application application) {

    }
}
