package com.syrania.btt.app;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.jess.arms.b.b.f;
import com.jess.arms.b.b.o;
import com.jess.arms.http.RequestInterceptor;
import com.mob.MobSDK;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.b;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import timber.log.Timber;

public final class GlobalConfiguration implements com.jess.arms.c.e {

    @Override
    public void a(Context context, o.a_2 configurator) {
        configurator.a(RequestInterceptor.Level.NONE);
        JPushInterface.init(context);
        MobSDK.init(context);
        MobclickAgent.a(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        com.umeng.commonsdk.a_2.a(context, 1, "");

        configurator.a("http://api.example/")
                .a(new AppRequestInterceptor(context))
                .a(new ResponseErrorHandler())
                .a((com.jess.arms.b.b.a_2.a_3) (context1, builder) -> {
                    builder.serializeNulls().enableComplexMapKeySerialization();
                })
                .a((f.b) (context1, builder) -> {
                })
                //这里是为 OkHttp 提供自定义参数的功能
                .a((f.a_2) (context1, builder) -> {
                    builder.writeTimeout(10, TimeUnit.SECONDS);
                    b.a().a(builder);
                    RetrofitUrlManager.getInstance().with(builder);
                })
                .a((context12, retrofitBuilder) -> {
                    retrofitBuilder.a(true);
                    return null;
                })
                //这里是全局错误监听
                .a((ResponseErrorListener) (context14, t) -> {
                    Timber.w("------------>" + t.getMessage());
                    com.jess.arms.d.a_2.a("net error");
                });
    }


    @Override
    public void a(Context context, List<com.jess.arms.a.a.e> lifecycles) {

        lifecycles.add(new LeakCanaryLifecycle());
    }

    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> list) {
        list.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
        list.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                //Fragment 被创建后,将其设置为保留的, 之后,该 Fragment 将在重建 Activity时保持不变
                f.setRetainInstance(true);
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                //Fragment 被销毁时,监控其内存泄漏的情况
                RefWatcher refWatcher = (RefWatcher) com.jess.arms.d.a_2.a(f.getActivity()).i().a(RefWatcher.class.getName());
                refWatcher.watch(f);
            }
        });
    }

    public static String deviceTag;
    public static String cityCode = "420100";
    public static String apiPath = "api/index";
    public static String operation = "";
    public static String shareChannel = "";
    public static String platformType = "1";
    public static String userId = "1368022";
    public static String pageSize = "15";
    public static String token = "";
    public static String sourceType = "0";
    public static String gatewayPrefix = "gw";
    public static String nickname = "";
    public static String avatarUrl = "";
    public static String phoneNumber = "";
    public static String defaultKey = "";
    public static String channelId = "";
    public static String appVersion = "";
    public static String buildFlavor = "";
    public static String osVersion = "";
    public static String deviceModel = "";
    public static String deviceBrand = "";
    public static String rooted = "";
    public static String imei = "";
    public static String macAddress = "";
    public static String androidId = "";
    public static String subPageUrl = "";

    public static void reportPageEnd() {
        com.umeng.analytics.MobclickAgent.a();
    }

    public static void reportEvent(String event, String key) {
        if (TextUtils.isEmpty(key)) {
            com.umeng.analytics.MobclickAgent.a(event);
        } else {
            com.umeng.analytics.MobclickAgent.a(key, event);
        }


    }
}
