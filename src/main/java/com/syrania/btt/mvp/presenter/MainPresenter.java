/*
 * Drives the main screen: it fetches home content, version flags and ads through the model, and
 * finds the user's city from the device location. Each request method first writes the static
 * GlobalConfiguration.apiPath and operation, then builds signed parameters. It then subscribes on
 * the io scheduler with retries and hands the result to mRootView, mostly on the main thread. The
 * location path runs checkLocationPermission, then startLocation, whose listener passes the city
 * name to queryCityId. That method looks up the city's id in a local SQLite table and asks the
 * view to show an update dialog.
 */
package com.syrania.btt.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.syrania.btt.app.GlobalConfiguration;
import com.syrania.btt.app.util.CityDbHelper;
import com.syrania.btt.app.util.SpUtils;
import com.syrania.btt.app.util.UrlNavigator;
import com.syrania.btt.mvp.contract.MainContract;
import com.syrania.btt.mvp.model.entity.Ads;
import com.syrania.btt.mvp.model.entity.BaseJson;
import com.syrania.btt.mvp.model.entity.BaseListJson;
import com.syrania.btt.mvp.model.entity.BigEye;
import com.syrania.btt.mvp.model.entity.CheckVersionEntity;
import com.syrania.btt.mvp.model.entity.Jump;
import com.syrania.btt.mvp.model.entity.Recommend;
import com.syrania.btt.mvp.model.entity.ShouldCheckVersionEntity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MainPresenter extends BasePresenter<MainContract.MainContractModel, MainContract.MainContractView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;
    private ImageLoader imageLoader;

    //定位客户端
    private LocationClient locationClient;
    // 定位参数
    private LocationClientOption locationOption;
    /**
     * Static, so the helper created by the first presenter is reused by every later one.
     */
    private static CityDbHelper cityDbHelper;

    /**
     * Creates the location client, database helper and location option eagerly. Each getter only
     * builds its object while the field is still null, so these calls just fill the fields once.
     */
    public MainPresenter(MainContract.MainContractModel model, MainContract.MainContractView rootView,
            RxErrorHandler errorHandler, Application application,
            ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
        locationClient = getLocationClient();
        cityDbHelper = getCityDbHelper();
        locationOption = getLocationOption();
    }

    /**
     * Lazily creates the shared helper under this instance's lock and returns the existing one on
     * later calls.
     */
    private CityDbHelper getCityDbHelper() {
        synchronized (this) {
            if (cityDbHelper == null) {
                cityDbHelper = new CityDbHelper(application);
            }
        }
        return cityDbHelper;
    }

    /**
     * Reuses the current client or builds a new one, applies the address-enabled option and
     * registers a new listener before calling start. After a successful fix the listener
     * unregisters itself and clears locationClient, so the next call builds a new client.
     */
    private void startLocation() {
        locationClient = getLocationClient();
        locationClient.setLocOption(locationOption);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null result or a server-error type counts as failure. A toast shows the
                // location type, with nothing appended when the result is null, and the listener
                // stays registered.
                if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
                    ArmsUtils.makeText(application,
                            "定位失败" + (bdLocation == null ? "" : bdLocation.getLocType()));
                } else {
                    // The city name from the fix is looked up locally; the view is only asked for
                    // an update when an id is found.
                    String cityName = bdLocation.getCity();
                    queryCityId(cityName);
                    if (locationClient != null) {
                        locationClient.unRegisterLocationListener(this);
                    }
                    // Clearing the field makes getLocationClient create a new client on the next
                    // startLocation call.
                    locationClient = null;
                }
            }
        });
        locationClient.start();
    }

    /**
     * Lazily creates the client; once the location listener has set the field to null, this builds
     * a replacement.
     */
    private LocationClient getLocationClient() {
        synchronized (this) {
            if (locationClient == null) {
                locationClient = new LocationClient(application);
            }
        }
        return locationClient;
    }

    /**
     * Built once with address and location description output switched on, since the listener
     * reads getCity from each fix.
     */
    private LocationClientOption getLocationOption() {
        synchronized (this) {
            if (locationOption == null) {
                locationOption = new LocationClientOption();
                locationOption.setIsNeedAddress(true);
                locationOption.setIsNeedLocationDescribe(true); //可选，设置是否需要地址描述
            }
        }
        return locationOption;
    }

    /**
     * Runs the base teardown first, then releases the references to the injected collaborators.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * 查询城市id
     *
     * @param cityName 城市名
     */
    public void queryCityId(final String cityName) {
        // If db is null, the lookup is skipped entirely and the view is left untouched.
        SQLiteDatabase db = cityDbHelper.getReadableDatabase();
        if (db != null) {
            Cursor c = db.query(CityDbHelper.TABLE_NAME, new String[]{"cityid"}, "name=?", new String[]{cityName}, null, null, null);
            String cityId = "";
            if (c != null) {
                // Selects only the cityid column for rows whose name equals cityName exactly. If
                // several rows match, each one overwrites cityId, so the last row wins; for
                // example, rows with ids A then B leave B. With no match, cityId stays empty.
                while (c.moveToNext()) {
                    cityId = c.getString(0);
                }
                c.close();
            }
            // An empty id or a missing view means no dialog; otherwise the view gets both the name
            // and the id.
            if (!TextUtils.isEmpty(cityId) && mRootView != null) {
                mRootView.showUpdateDialog(cityName, cityId);
            }
        }
    }

    /**
     * Starts three requests in turn. The recommend list always starts at page "1", and isRefresh
     * is passed through to the view.
     */
    public void loadHomeData(boolean isRefresh) {
        loadJumpData();
        loadBigEye();
        loadRecommendList(isRefresh, "1");
    }

    /**
     * page is sent exactly as given; isRefresh is only forwarded to showRecommend.
     */
    public void loadRecommendList(final boolean isRefresh, String page) {
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.operation = "getlist";
        // A TreeMap keeps the keys in sorted order. The base params are copied in, then page and
        // sign are added, with sign computed after page is put.
        Map<String, String> params = new TreeMap<>();
        params.putAll(UrlNavigator.getBaseParams());
        params.put("page", page);
        params.put("sign", UrlNavigator.getSign());
        // The request runs on io, retries up to three times two seconds apart, and delivers on the
        // main thread bound to the view's lifecycle.
        mModel
                .getRecommend(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseListJson<Recommend>>(errorHandler) {
                    public void handleRecommend(BaseListJson<Recommend> recommend) {
                        if (recommend != null && recommend.getData() != null) {
                            // The third argument is true only when the response code is the string
                            // "2". A null body or null data shows a failure toast instead.
                            mRootView.showRecommend(recommend.getData(), isRefresh, "2".equals(recommend.getCode()));
                        } else {
                            ArmsUtils.makeText(application, "数据请求失败");
                        }
                    }

                    @Override
                    public void onNext(BaseListJson<Recommend> recommend) {
                        handleRecommend(recommend);
                    }
                });
    }

    /**
     * Below API 23, permissions are granted at install, so location starts at once. From 23 on,
     * location starts only in the success callback, and each kind of denial shows its own toast.
     */
    public void checkLocationPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            startLocation();
        } else {
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    startLocation();
                }

                @Override
                public void onRequestPermissionFailure(List<String> deniedPermissions) {
                    ArmsUtils.makeText(application, "权限获取失败，定位功能无法使用");
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                    ArmsUtils.makeText(application, "权限被拒，请在设置后重新授权");
                }
            }, mRootView.getRxPermissions(), errorHandler,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE//任意个
            );
        }
    }

    /**
     * Ads are saved to preferences rather than shown, so the result stays on the io thread and the
     * subscription is not bound to the view.
     */
    public void loadAds() {
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.operation = "first";
        Map<String, String> params = UrlNavigator.getBaseParams();
        params.put("sign", UrlNavigator.getSign());
        mModel.getAds(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(Schedulers.io())
                .subscribe(new ErrorHandleSubscriber<Ads>(errorHandler) {
                    @Override
                    public void onNext(Ads ads) {
                        handleAds(ads);
                    }

                    private void handleAds(Ads ads) {
                        // Only a status of "1" stores the data under the key ads_bean; any other
                        // status leaves the saved value as it was.
                        if (ads != null && ads.getStatus().equals("1")) {
                            SpUtils.save(application, "ads_bean", ads.getData());
                        }
                    }
                });
    }

    public void loadBigEye() {
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.operation = "eye";
        Map<String, String> params = UrlNavigator.getBaseParams();
        params.put("sign", UrlNavigator.getSign());
        // Delivers on the main thread without lifecycle binding, so handleBigEye checks mRootView
        // before using it.
        mModel.getBigEye(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BigEye>(errorHandler) {
                    @Override
                    public void onNext(BigEye bigEyeData) {
                        handleBigEye(bigEyeData);
                    }

                    public void handleBigEye(BigEye bigEyeData) {
                        // Only status "1" reaches the view; any other status, or a null response,
                        // is dropped without a message.
                        if (bigEyeData != null && "1".equals(bigEyeData.getStatus())) {
                            if (mRootView != null) {
                                mRootView.showBigEye(bigEyeData.getData());
                            }
                        }
                    }
                });
    }

    public void loadJumpData() {
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.operation = "pic";
        Map<String, String> params = UrlNavigator.getBaseParams();
        params.put("sign", UrlNavigator.getSign());
        mModel
                .getJump(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Jump>(errorHandler) {
                    @Override
                    public void onNext(Jump jump) {
                        handleJump(jump);

                    }

                    public void handleJump(Jump jump) {
                        // Same pattern as loadBigEye, but with operation "pic": data with status
                        // "1" goes to showJump, and everything else is ignored.
                        if (jump != null && "1".equals(jump.getStatus())) {
                            if (mRootView != null) {
                                mRootView.showJump(jump.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Uses api/ini_loading with an empty operation; the parameter string is printed to standard
     * output before the request.
     */
    public void checkVersion() {

        GlobalConfiguration.apiPath = "api/ini_loading";
        GlobalConfiguration.operation = "";
        Map<String, String> params = UrlNavigator.getBaseParams();
        params.put("sign", UrlNavigator.getSign());
        System.out.println(UrlNavigator.getParamString());
        mModel
                .getCheckVersion(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<CheckVersionEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<CheckVersionEntity> checkVersionEntity) {
                        handleCheckVersion(checkVersionEntity);
                    }

                    private void handleCheckVersion(BaseJson<CheckVersionEntity> checkVersionEntity) {

                        // Only a successful BaseJson with non-null data reaches showCheckVersion;
                        // failures produce no message.
                        if (checkVersionEntity.isSuccess()) {
                            CheckVersionEntity versionEntity = checkVersionEntity.getData();
                            if (null != versionEntity) {
                                mRootView.showCheckVersion(versionEntity);
                            }
                        }
                    }

                });

    }

    /**
     * Hits the same path and operation as checkVersion, but maps the reply to
     * ShouldCheckVersionEntity.
     */
    public void shouldCheckVersion() {

        GlobalConfiguration.apiPath = "api/ini_loading";
        GlobalConfiguration.operation = "";
        Map<String, String> params = UrlNavigator.getBaseParams();
        params.put("sign", UrlNavigator.getSign());
        System.out.println(UrlNavigator.getParamString());
        mModel
                .getShouldCheckVersion(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ShouldCheckVersionEntity>(errorHandler) {
                    @Override
                    public void onNext(ShouldCheckVersionEntity shouldCheckVersionEntity) {
                        handleShouldCheck(shouldCheckVersionEntity);
                    }

                    private void handleShouldCheck(ShouldCheckVersionEntity shouldCheckVersionEntity) {
                        // The getShb flag is passed unchanged to setLoading.
                        boolean isShow = shouldCheckVersionEntity.getShb();
                        mRootView.setLoading(isShow);
                    }

                });
    }
}
