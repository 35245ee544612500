/*
 * Presenter of the web page screen that turns view actions into network calls: saving a
 * long-pressed image and reporting login, share, bind and stay events. Each report builds a query
 * map from UrlNavigator's base params, its own keys and a sign, sends it through the model with
 * retries, and then shows the answer to the view or logs it. saveImage goes around the model and
 * gets ApiService from the app component instead.
 */
package com.syrania.btt.mvp.presenter;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.Gson;
import com.syrania.btt.app.GlobalConfiguration;
import com.syrania.btt.app.util.FileUtils;
import com.syrania.btt.app.util.UrlNavigator;
import com.syrania.btt.mvp.contract.CommonContract;
import com.syrania.btt.mvp.model.api.service.ApiService;
import com.syrania.btt.mvp.model.entity.SignTask;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Presenter of the web page screen. It is handed to StayTimeService as an Intent extra, so the
 * fields it holds are transient.
 */
public class CommonPresenter extends BasePresenter<CommonContract.CommonContractModel, CommonContract.CommonContractView> implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * transient keeps these out of the serialized form, so a copy rebuilt from the Intent has all
     * four null; saveImage reads application, and every subscriber reads errorHandler.
     */
    private transient RxErrorHandler errorHandler;
    private transient Application application;
    private transient ImageLoader imageLoader;
    private transient AppManager appManager;

    public CommonPresenter(CommonContract.CommonContractModel model, CommonContract.CommonContractView rootView,
            RxErrorHandler errorHandler, Application application,
            ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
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
     * 保存长按的图片到图片目录
     *
     * @param url 图片地址
     */
    public void saveImage(String url) {
        final File file = new File(application.getExternalFilesDir(Environment.DIRECTORY_PICTURES), Uri.parse(url).getLastPathSegment());
        // This chain has no lifecycle binding, so the download carries on after the view closes.
        ArmsUtils.obtainAppComponentFromContext(application).repositoryManager()
                .obtainRetrofitService(ApiService.class)
                .getImage(url)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(Schedulers.io())
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(errorHandler) {
                    @Override
                    public void onNext(ResponseBody body) {
                        FileUtils.saveToFile(body, file, new FileUtils.DownloadCallback() {
                            @Override
                            public void onComplete() {
                                // onComplete may run on the io thread, so the message is posted to
                                // the main thread before the view is touched.
                                AndroidSchedulers.mainThread().scheduleDirect(() -> mRootView.showMessage("图片已保存到" + file.getPath()));
                            }
                        });
                    }
                });
    }

    /**
     * 上报第三方登录结果
     *
     * @param type  登录方式
     * @param token 登录凭证
     */
    public void reportThirdLogin(String type, String token) {
        // getBaseParams must return a mutable map, since keys are put into it here.
        Map<String, String> params = UrlNavigator.getBaseParams();
        params.put("type", type);
        params.put("token", token);
        params.put("sign", UrlNavigator.getSign());
        mModel
                .getSignResponse(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .map(response -> response.body().string())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String answer) {
                        mRootView.showMessage(answer);
                    }
                });
    }

    /**
     * 上报分享结果
     *
     * @param shareId 分享id
     * @param channel 分享渠道
     */
    public void reportShare(String shareId, String channel) {
        Map<String, String> params = UrlNavigator.getBaseParams();
        params.put("share_id", shareId);
        params.put("channel", channel);
        params.put("sign", UrlNavigator.getSign());
        mModel
                .getSignStatus(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object answer) {
                        // The answer is untyped, so it is shown as Gson parsed it: {"status":1}
                        // appears as {status=1.0}.
                        mRootView.showMessage(String.valueOf(answer));
                    }
                });
    }

    /**
     * 微信绑定后上报
     */
    public void reportWechatBind() {
        Map<String, String> params = UrlNavigator.getBaseParams();
        params.put("sign", UrlNavigator.getSign());
        mModel
                .getSignTask(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SignTask>(errorHandler) {
                    @Override
                    public void onNext(SignTask signTask) {
                        // Turns the parsed task back into JSON; Gson omits null fields, so an
                        // answer without status shows {}.
                        mRootView.showMessage(new Gson().toJson(signTask));
                    }
                });
    }

    /**
     * 上报页面停留（StayTimeService 计时结束后调用）
     *
     * @param ids         新闻id
     * @param packageName 包名
     */
    public void reportStay(String ids, String packageName) {
        // These are shared static settings: they are assigned before the params are built and stay
        // set for every later request.
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.operation = "stay";
        Map<String, String> params = UrlNavigator.getBaseParams();
        params.put("id", ids);
        params.put("packageName", packageName);
        params.put("sign", UrlNavigator.getSign());
        mModel
                .getSignReward(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object answer) {
                        Timber.d("stay reported: " + answer);
                    }
                });
    }
}
