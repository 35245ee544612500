package com.syrania.btt.mvp.contract;

import com.syrania.btt.mvp.model.entity.SignTask;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Contract for the web page screen; the model methods each return a cold request built from
 * the given parameter map.
 */
public interface CommonContract {
    interface CommonContractView extends IView {

    }

    interface CommonContractModel extends IModel {
        Observable<SignTask> getSignTask(Map<String, String> params);

        /**
         * Returns the raw Retrofit response so callers can read headers and status, not only a
         * parsed body.
         */
        Observable<Response<ResponseBody>> getSignResponse(Map<String, String> map);

        Observable<Object> getSignStatus(Map<String, String> map);
        Observable<Object> getSignReward(Map<String, String> map);
    }
}
