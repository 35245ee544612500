/*
 * Implements the web-page contract's four requests by forwarding each parameter map unchanged to
 * the matching ApiService method obtained from the repository manager. Nothing is sent inside
 * these methods: each hands back the Retrofit Observable, and the request runs when the caller
 * subscribes. Gson and Application are held from construction until onDestroy clears them after
 * the base teardown.
 */
package com.syrania.btt.mvp.model;

import android.app.Application;

import com.syrania.btt.mvp.contract.CommonContract;
import com.syrania.btt.mvp.model.api.service.ApiService;
import com.syrania.btt.mvp.model.entity.SignTask;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CommonModel extends BaseModel implements CommonContract.CommonContractModel {
    private Gson gson;
    private Application application;

    public CommonModel(IRepositoryManager repositoryManager,
                       Gson gson,
                       Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<SignTask> getSignTask(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getSignTask(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<Response<ResponseBody>> getSignResponse(Map<String, String> map) {
        // Returns the raw Response, so the caller sees status code and headers and must read the
        // unparsed body itself.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getSignResponse(map);
    }

    @Override
    public Observable<Object> getSignStatus(Map<String, String> map) {
        // Typed as Object, so no specific entity mapping is applied to this result here.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getSignStatus(map);
    }

    @Override
    public Observable<Object> getSignReward(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getSignReward(map);
    }
}
