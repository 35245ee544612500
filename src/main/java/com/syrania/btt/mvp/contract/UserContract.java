/*
 * Defines the user list screen. The view shows the start and end of load-more and supplies its
 * host Activity and RxPermissions, while the model pages users by last queried id, with update
 * forcing a refetch.
 */
package com.syrania.btt.mvp.contract;

import android.app.Activity;

import com.syrania.btt.mvp.model.entity.User;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

public interface UserContract {
    interface UserContractView extends IView {

        void startLoadMore();

        void endLoadMore();

        Activity getHostActivity();

        RxPermissions getRxPermissions();
    }

    interface UserContractModel extends IModel {
        Observable<java.util.List<User>> getUsers(int lastIdQueried, boolean update);
    }
}
