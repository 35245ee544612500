/*
 * Framework configuration module that runs at startup. It starts the push, share and analytics
 * SDKs and builds the HTTP stack: base URL, global handler, error listeners, Gson options, OkHttp
 * timeout and progress and URL hooks, and the RxCache fallback. It then registers app, activity
 * and fragment lifecycle callbacks. Its public static fields are process-wide request and user
 * state; JsBridge writes apiPath and operation just before asking the view to send a report. The
 * static helpers forward sign-in and sign-out to analytics.
 */
package com.syrania.btt.app;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.utils.ArmsUtils;
import com.mob.MobSDK;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import timber.log.Timber;

public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder configurator) {
        // HTTP logging is switched off for every request.
        configurator.printHttpLogLevel(RequestInterceptor.Level.NONE);
        JPushInterface.init(context);
        MobSDK.init(context);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.init(context, 1, "");

        configurator.baseurl("http://api.example/")
                .globalHttpHandler(new AppRequestInterceptor(context))
                .responseErrorListener(new ResponseErrorHandler())
                .gsonConfiguration((context1, builder) -> {
                    // Null fields are written as JSON null rather than dropped, and maps with
                    // object keys serialize as arrays of key/value pairs.
                    builder.serializeNulls().enableComplexMapKeySerialization();
                })
                .retrofitConfiguration((context1, builder) -> {
                })
                //这里是为 OkHttp 提供自定义参数的功能
                .okhttpConfiguration((context1, builder) -> {
                    // Only the write timeout is set here; connect and read timeouts keep OkHttp's
                    // defaults.
                    builder.writeTimeout(10, TimeUnit.SECONDS);
                    // Both managers attach interceptors to the same builder, so upload/download
                    // progress tracking and runtime base-URL switching apply to every call.
                    ProgressManager.getInstance().with(builder);
                    RetrofitUrlManager.getInstance().with(builder);
                })
                .rxCacheConfiguration((context1, rxCacheBuilder) -> {
                    // When fresh data cannot be loaded, RxCache serves an expired cached copy
                    // instead of failing.
                    rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
                    return null;
                })
                //这里是全局错误监听
                .responseErrorListener((context1, t) -> {
                    Timber.w("------------>" + t.getMessage());
                    ArmsUtils.snackbarText("net error");
                });
    }


    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {

        // Stores the leak watcher in the component extras, which the fragment callback below reads
        // back.
        lifecycles.add(new LeakCanaryLifecycle());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> list) {
        // Added to the list the framework uses for every activity's lifecycle events.
        list.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
        list.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                //Fragment 被创建后,将其设置为保留的, 之后,该 Fragment 将在重建 Activity时保持不变
                f.setRetainInstance(true);
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                //Fragment 被销毁时,监控其内存泄漏的情况
                RefWatcher refWatcher = (RefWatcher) ArmsUtils.obtainAppComponentFromContext(f.getActivity()).extras().get(RefWatcher.class.getName());
                // The entry under the RefWatcher class name is the one
                // LeakCanaryLifecycle.onCreate puts there, RefWatcher.DISABLED, which ignores what
                // it is given.
                refWatcher.watch(f);
            }
        });
    }

    public static String deviceTag;
    /**
     * These statics are plain mutable fields with no synchronization, so each reader sees
     * whichever value was written last. For example, JsBridge sets apiPath to "api/share_callback"
     * right before a share report.
     */
    public static String cityCode = "420100";
    public static String apiPath = "api/index";
    public static String operation = "";
    public static String shareChannel = "";
    public static String platformType = "1";
    /**
     * Overwritten by the id parsed in JsBridge.login_success, which is also saved to preferences.
     */
    public static String userId = "1368022";
    /**
     * Page size is kept as a string, like every other field here.
     */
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

    public static void reportSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    public static void reportSignIn(String id, String provider) {
        // An empty provider uses the one-argument sign-in; otherwise the provider goes first and
        // the id second, the reverse of this method's parameter order.
        if (TextUtils.isEmpty(provider)) {
            MobclickAgent.onProfileSignIn(id);
        } else {
            MobclickAgent.onProfileSignIn(provider, id);
        }


    }
}
