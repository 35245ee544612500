/*
 * Runs the welcome flow: it requests runtime permissions, fills the static GlobalConfiguration
 * fields with user and device details, then sends the view to the main screen. It also reports a
 * first-launch id. It downloads the city database file to a given path, after which the view is
 * told to show splash ads. Both network calls subscribe and observe on the io scheduler with
 * retries, so their handlers run off the main thread.
 */
package com.syrania.btt.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.syrania.btt.app.GlobalConfiguration;
import com.syrania.btt.app.util.AppUtils;
import com.syrania.btt.app.util.DeviceUtils;
import com.syrania.btt.app.util.FileUtils;
import com.syrania.btt.app.util.SpUtils;
import com.syrania.btt.app.util.UrlNavigator;
import com.syrania.btt.mvp.contract.WelcomeContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.umeng.analytics.AnalyticsConfig;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class WelcomePresenter extends BasePresenter<WelcomeContract.WelcomeContractModel, WelcomeContract.WelcomeContractView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;
    private ImageLoader imageLoader;

    /**
     * Fixed remote address of the city database file that downloadCityDb fetches through the
     * model.
     */
    private String cityDbUrl = "https://img.citydata.example/upload/radio/common/citydb.db";

    public WelcomePresenter(WelcomeContract.WelcomeContractModel model, WelcomeContract.WelcomeContractView rootView,
            RxErrorHandler errorHandler, Application application,
            ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * 初始化全局配置
     */
    private void initGlobalConfig() {
        // Fills the static GlobalConfiguration fields; a user id that was never saved falls back
        // to "0".
        GlobalConfiguration.userId = SpUtils.getString(application, "userid", "0");
        GlobalConfiguration.appVersion = AppUtils.getVersionName(application);
        GlobalConfiguration.osVersion = DeviceUtils.getOsVersion();
        GlobalConfiguration.deviceTag = DeviceUtils.getDeviceId(application);
        GlobalConfiguration.deviceModel = DeviceUtils.getDeviceModel();
        GlobalConfiguration.deviceBrand = DeviceUtils.getDeviceBrand();
        // Root state is stored as the string "1" or "0", not as a boolean.
        GlobalConfiguration.rooted = DeviceUtils.isRooted() ? "1" : "0";
        GlobalConfiguration.imei = DeviceUtils.getImei(application);
        // Colons are stripped and whitespace is trimmed, so "aa:bb:cc:dd:ee:ff" becomes
        // "aabbccddeeff".
        GlobalConfiguration.macAddress = DeviceUtils.getMacAddress(application).replace(":", "").trim();

        GlobalConfiguration.androidId = DeviceUtils.getAndroidId(application);
        GlobalConfiguration.channelId = AnalyticsConfig.getChannel(application);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * 上报首次启动id
     *
     * @param firstId 首次启动id
     */
    public void reportFirstId(String firstId) {
        // first_id is added to the base params before the sign is computed.
        Map<String, String> params = UrlNavigator.getBaseParams();
        params.put("first_id", firstId);
        params.put("sign", UrlNavigator.getSign());
        // Nothing here touches the view; the response message is only logged, so the result stays
        // on the io thread.
        mModel
                .getWelcomeResponse(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(Schedulers.io())
                .subscribe(new ErrorHandleSubscriber<Response<ResponseBody>>(errorHandler) {
                    @Override
                    public void onNext(Response<ResponseBody> stringResponse) {
                        handleResponse(stringResponse);
                    }

                    public void handleResponse(Response<ResponseBody> stringResponse) {
                        Log.d(WelcomePresenter.this.TAG, "onNext: " + stringResponse.message());
                    }
                });
    }

    /**
     * 请求必要权限
     */
    public void checkPermissionsAndInit() {
        // Device fields that need runtime permissions are read only once those permissions are
        // granted. Below API 23 they are granted at install; otherwise initGlobalConfig runs in
        // the success callback. On both paths the config is filled before jumpToMain.
        if (Build.VERSION.SDK_INT < 23) {
            initGlobalConfig();
            mRootView.jumpToMain();
        } else {
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    initGlobalConfig();
                    mRootView.jumpToMain();
                }

                @Override
                public void onRequestPermissionFailure(List<String> deniedPermissions) {
                    // On denial the config is not filled and the main screen is not opened; the
                    // view only shows a message.
                    mRootView.showMessage("请求权限被拒，这会影响您的使用");
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                    mRootView.showMessage("如果需要，请前往设置打开相关权限");
                }
            }, mRootView.getRxPermissions(), errorHandler,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            );
        }
    }

    /**
     * 下载城市数据库文件
     *
     * @param cityDbPath 保存路径
     */
    public void downloadCityDb(final String cityDbPath) {
        // The body is written on the io thread. showSplashAds is called only from the onComplete
        // callback passed to FileUtils.saveToFile.
        mModel.getImage(cityDbUrl)
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(errorHandler) {
                    @Override
                    public void onNext(ResponseBody body) {
                        handleBody(body);
                    }

                    public void handleBody(ResponseBody body) {
                        // cityDbPath names the target file itself, and it is wrapped in a File for
                        // the save.
                        FileUtils.saveToFile(body, new File(cityDbPath), new FileUtils.DownloadCallback() {
                            @Override
                            public void onComplete() {
                                mRootView.showSplashAds();
                            }
                        });
                    }
                });
    }
}
