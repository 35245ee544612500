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
import com.jess.arms.mvp.BasePresenter;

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

    private transient RxErrorHandler errorHandler;
    private transient Application application;
    private transient com.jess.arms.http.imageloader.c imageLoader;
    private transient com.jess.arms.c.c appManager;

    public CommonPresenter(CommonContract.CommonContractModel model, CommonContract.CommonContractView rootView,
            RxErrorHandler errorHandler, Application application,
            com.jess.arms.http.imageloader.c imageLoader, com.jess.arms.c.c appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void a() {
        super.a();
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
        com.jess.arms.d.a_2.a(application).c()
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
                                AndroidSchedulers.mainThread().scheduleDirect(() -> d_3.a("图片已保存到" + file.getPath()));
                            }
                        });
                    }
                });
    }

    /**
     * 上报第三方登录结果
     *
     * @param key   登录方式
     * @param value 登录凭证
     */
    public void saveValue(String key, String value) {
        Map<String, String> params = UrlNavigator.getBaseParams();
        // the login way goes as "type", its token as "token"
        params.put("type", key);
        params.put("token", value);
        params.put("sign", UrlNavigator.getSign());
        c_3
                .getSignResponse(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .map(response -> response.body().string())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.g.a(d_3))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String answer) {
                        d_3.a(answer);
                    }
                });
    }

    /**
     * 上报分享结果
     *
     * @param key   分享id
     * @param value 分享渠道
     */
    public void removeValue(String key, String value) {
        Map<String, String> params = UrlNavigator.getBaseParams();
        params.put("share_id", key);
        params.put("channel", value);
        params.put("sign", UrlNavigator.getSign());
        c_3
                .getSignStatus(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.g.a(d_3))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object answer) {
                        d_3.a(String.valueOf(answer));
                    }
                });
    }

    /**
     * 微信绑定后上报
     */
    public void logout() {
        Map<String, String> params = UrlNavigator.getBaseParams();
        params.put("sign", UrlNavigator.getSign());
        c_3
                .getSignTask(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.d.g.a(d_3))
                .subscribe(new ErrorHandleSubscriber<SignTask>(errorHandler) {
                    @Override
                    public void onNext(SignTask signTask) {
                        d_3.a(new Gson().toJson(signTask));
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
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.operation = "stay";
        Map<String, String> params = UrlNavigator.getBaseParams();
        params.put("id", ids);
        params.put("packageName", packageName);
        params.put("sign", UrlNavigator.getSign());
        c_3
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
