/*
 * Fetches the welcome screen's data by forwarding to ApiService through the repository manager.
 * One call returns the raw HTTP response for a parameter map, and the other returns an image body
 * for a URL. Both return Retrofit Observables that send their request on subscription. Gson and
 * Application are cleared in onDestroy.
 */
package com.syrania.btt.mvp.model;

import android.app.Application;

import com.syrania.btt.mvp.contract.WelcomeContract;
import com.syrania.btt.mvp.model.api.service.ApiService;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class WelcomeModel extends BaseModel implements WelcomeContract.WelcomeContractModel {
    private Gson gson;
    private Application application;

    public WelcomeModel(IRepositoryManager repositoryManager,
                        Gson gson,
                        Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<Response<ResponseBody>> getWelcomeResponse(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getWelcomeResponse(map);
    }

    @Override
    public Observable<ResponseBody> getImage(String url) {
        // The body is returned unread, so the subscriber must consume and close it.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getImage(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
