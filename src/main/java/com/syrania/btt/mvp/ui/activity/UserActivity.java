package com.syrania.btt.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.syrania.btt.R;
import com.syrania.btt.di.UserComponent;
import com.syrania.btt.di2.UserModule;
import com.syrania.btt.mvp.contract.UserContract;
import com.syrania.btt.mvp.presenter.UserPresenter;
import com.jess.arms.a.b;
import com.paginate.Paginate;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Lists users with pull-to-refresh and load-more. layoutManager, adapter and permissions are set
 * from outside through UserActivityAccessor, and b(Bundle) reads the first two.
 */
public class UserActivity extends b<UserPresenter> implements SwipeRefreshLayout.OnRefreshListener, UserContract.UserContractView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    RxPermissions permissions;

    private Paginate paginate;
    private boolean loadingMore;

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_user;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        // Order matters: initRecyclerView applies the layout manager before the adapter is
        // attached, and initPaginate runs last.
        initRecyclerView();
        mRecyclerView.setAdapter(adapter);
        initPaginate();
    }

    /**
     * 初始化RecyclerView相关属性
     */
    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        com.jess.arms.d.a_2.a(mRecyclerView, layoutManager);
    }

    /**
     * 加载更多
     */
    private void initPaginate() {
        // Stops the load-more callbacks from being registered twice. onDestroy resets paginate to
        // null.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    //Load more data for reyclerview
                    e_3.requestUsers(false);
                }

                @Override
                public boolean isLoading() {
                    //Return true if loading is in progress
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    //Return true if all data are loaded
                    return false;
                }
            };

            paginate = Paginate.with(mRecyclerView, callbacks).setLoadingTriggerThreshold(0).build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public RxPermissions getRxPermissions() {
        return permissions;
    }

    @Override
    public void a(String message) {
        com.jess.arms.d.a_2.a(message);
    }

    @Override
    public void a(com.jess.arms.b.a.a_2 appComponent) {
        UserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }


    @Override
    public void showLoading() {
        loadingMore = true;
    }

    @Override
    public void a_() {
        timber.log.Timber.tag(d_3).w("showLoading");
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        loadingMore = false;
    }

    @Override
    public void b_() {
        timber.log.Timber.tag(d_3).w("hideLoading");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        com.jess.arms.a.e.a(mRecyclerView);
        super.onDestroy();
        // Cleared after super.onDestroy. With paginate null again, initPaginate would register
        // fresh callbacks.
        this.permissions = null;
        this.paginate = null;
    }

    @Override
    public void onRefresh() {
        e_3.requestUsers(true);
    }
}
