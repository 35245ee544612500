/*
 * Supplies the user screen's parts: the stored view, the model, a grid layout, an empty user list,
 * an adapter over a list and an RxPermissions instance. The layout and permissions both read the
 * view's host activity, so a non-null view must be set before either is requested.
 */
package com.syrania.btt.di2;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syrania.btt.mvp.contract.UserContract;
import com.syrania.btt.mvp.model.UserModel;
import com.syrania.btt.mvp.model.entity.User;
import com.syrania.btt.mvp.ui.adapter.UserAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class UserModule {

    private UserContract.UserContractView view;

    public UserModule(UserContract.UserContractView view) {
        this.view = view;
    }

    UserContract.UserContractModel provideModel(UserModel model) {
        return model;
    }

    UserContract.UserContractView getView() {
        return view;
    }

    RecyclerView.LayoutManager provideLayoutManager() {
        // The 2 is the span count, placing two users on each row.
        return new GridLayoutManager(view.getHostActivity(), 2);
    }

    List<User> provideUserList() {
        return new ArrayList<>();
    }

    RecyclerView.Adapter provideAdapter(List<User> list) {
        return new UserAdapter(list);
    }

    RxPermissions provideRxPermissions() {
        return new RxPermissions(view.getHostActivity());
    }

}
