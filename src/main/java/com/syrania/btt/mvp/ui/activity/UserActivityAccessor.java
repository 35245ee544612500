package com.syrania.btt.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 为 {@link UserActivity} 注入依赖字段
 */
public final class UserActivityAccessor {

    /**
     * These write package-private fields of UserActivity. They must run before its initData(Bundle) reads
     * layoutManager and adapter.
     */
    public static void setLayoutManager(UserActivity instance, RecyclerView.LayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }

    public static void setAdapter(UserActivity instance, RecyclerView.Adapter adapter) {
        instance.adapter = adapter;
    }

    public static void setRxPermissions(UserActivity instance, RxPermissions rxPermissions) {
        instance.permissions = rxPermissions;
    }

}
