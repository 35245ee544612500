/*
 * Supplies the main screen's data by passing each parameter map straight to the matching
 * ApiService method, retrieved through the repository manager on every call. Each method returns
 * the Retrofit Observable untouched, so requests run on subscription. Threading, error handling
 * and unwrapping are left to the subscriber. Gson and Application are stored at construction and
 * cleared in onDestroy.
 */
package com.syrania.btt.mvp.model;

import android.app.Application;

import com.syrania.btt.mvp.contract.MainContract;
import com.syrania.btt.mvp.model.api.service.ApiService;
import com.syrania.btt.mvp.model.entity.Ads;
import com.syrania.btt.mvp.model.entity.BaseJson;
import com.syrania.btt.mvp.model.entity.BaseListJson;
import com.syrania.btt.mvp.model.entity.BigEye;
import com.syrania.btt.mvp.model.entity.CheckVersionEntity;
import com.syrania.btt.mvp.model.entity.Jump;
import com.syrania.btt.mvp.model.entity.Recommend;
import com.syrania.btt.mvp.model.entity.ShouldCheckVersionEntity;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class MainModel extends BaseModel implements MainContract.MainContractModel {
    private Gson gson;
    private Application application;

    public MainModel(IRepositoryManager repositoryManager,
                     Gson gson,
                     Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public Observable<Ads> getAds(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getAds(map);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the references held here are dropped.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BigEye> getBigEye(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getBigEye(params);
    }

    @Override
    public Observable<Jump> getJump(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getJump(params);
    }

    /**
     * Recommendation pages arrive wrapped in BaseListJson, which differs from the BaseJson wrapper
     * used for version details.
     */
    @Override
    public Observable<BaseListJson<Recommend>> getRecommend(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getRecommend(params);
    }

    @Override
    public Observable<BaseJson<CheckVersionEntity>> getCheckVersion(Map<String, String> params) {
        // Keeps the BaseJson wrapper, so a caller must take the CheckVersionEntity out of it
        // before passing it to the view's showCheckVersion.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getCheckVersion(params);
    }

    @Override
    public Observable<ShouldCheckVersionEntity> getShouldCheckVersion(Map<String, String> params) {
        // Unlike getCheckVersion, the response comes back as ShouldCheckVersionEntity with no
        // wrapper type around it.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getShouldCheckVersion(params);
    }
}
