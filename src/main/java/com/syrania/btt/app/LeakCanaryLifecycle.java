package com.syrania.btt.app;

import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class LeakCanaryLifecycle implements com.jess.arms.a.a.e {
    @Override
    public void a(Context base) {

    }

    @Override
    public void a(Application application) {
        if (LeakCanary.isInAnalyzerProcess(application)) {
            //LeakCanary 分析进程中不做初始化
            return;
        }
        com.jess.arms.d.a_2.a(application).i().a(RefWatcher.class.getName(), RefWatcher.DISABLED);
        com.jess.arms.d.a_2.a(application).b().a((appManager, msg) -> {
            int what = msg.what;
        });
    }

    @Override
    public void b(Application application) {

    }
}
