/*
 * Declares what the main screen's view must show and what its model must fetch. Each model method
 * takes a string-keyed parameter map and returns an Observable for one request. The view methods
 * accept the decoded results: version info and an update prompt, lists of big-eye and jump items,
 * and recommendation pages with two paging flags. The view also exposes RxPermissions and a
 * loading toggle.
 */
package com.syrania.btt.mvp.contract;

import com.syrania.btt.mvp.model.entity.Ads;
import com.syrania.btt.mvp.model.entity.BaseJson;
import com.syrania.btt.mvp.model.entity.BaseListJson;
import com.syrania.btt.mvp.model.entity.BigEye;
import com.syrania.btt.mvp.model.entity.CheckVersionEntity;
import com.syrania.btt.mvp.model.entity.Jump;
import com.syrania.btt.mvp.model.entity.Recommend;
import com.syrania.btt.mvp.model.entity.ShouldCheckVersionEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MainContract {
    interface MainContractView extends IView {

        RxPermissions getRxPermissions();

        void showCheckVersion(CheckVersionEntity info);

        void showUpdateDialog(String url, String versionDesc);

        void showBigEye(List<BigEye.DataBean> data);

        void showRecommend(List<Recommend> data, boolean isRefresh, boolean hasMore);
        void setLoading(boolean loading);

        void showJump(List<com.syrania.btt.mvp.model.entity.Jump.DataBean> data);
    }

    interface MainContractModel extends IModel {
        Observable<Ads> getAds(Map<String, String> map);
        Observable<BigEye> getBigEye(Map<String, String> map);

        Observable<Jump> getJump(Map<String, String> map);

        /**
         * Recommendation and version-check results arrive inside wrapper types (BaseListJson,
         * BaseJson), whereas the other requests return their entity types directly.
         */
        Observable<BaseListJson<Recommend>> getRecommend(Map<String, String> map);

        Observable<BaseJson<CheckVersionEntity>> getCheckVersion(Map<String, String> map);



        Observable<ShouldCheckVersionEntity> getShouldCheckVersion(Map<String, String> map);
    }
}
