/*
 * Shows a user list in a RecyclerView inside a SwipeRefreshLayout and drives it through
 * UserPresenter. A pull gesture calls requestUsers(true), and the Paginate callback calls
 * requestUsers(false) for the next page. The presenter reports progress back in two ways:
 * showLoading and hideLoading toggle the refresh spinner, while startLoadMore and endLoadMore flip
 * the loadingMore flag that Paginate polls. The view is injected through UserComponent with a
 * UserModule wrapping this activity, and onDestroy releases adapter holders and drops its
 * references.
 */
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
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.paginate.Paginate;
import com.tbruyelle.rxpermissions2.RxPermissions;

import timber.log.Timber;

/**
 * Lists users with pull-to-refresh and load-more. layoutManager, adapter and permissions are set
 * from outside through UserActivityAccessor, and initData(Bundle) reads the first two.
 */
public class UserActivity extends BaseActivity<UserPresenter> implements SwipeRefreshLayout.OnRefreshListener, UserContract.UserContractView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    RxPermissions permissions;

    private Paginate paginate;
    /**
     * Shared with the Paginate callback: it is true between startLoadMore and endLoadMore, so
     * isLoading() reports a page request still in flight.
     */
    private boolean loadingMore;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout manager is configured and the adapter attached before initPaginate, so paging
        // is built on a RecyclerView that already has both.
        initRecyclerView();
        mRecyclerView.setAdapter(adapter);
        initPaginate();
    }

    /**
     * 初始化RecyclerView相关属性
     */
    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        ArmsUtils.configRecyclerView(mRecyclerView, layoutManager);
    }

    /**
     * 加载更多
     */
    private void initPaginate() {
        // The null check keeps a second call from building another Paginate while this instance
        // still holds one.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                // Passes false where onRefresh passes true, which separates a next-page request
                // from a pull-to-refresh.
                @Override
                public void onLoadMore() {
                    //Load more data for reyclerview
                    mPresenter.requestUsers(false);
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

            // A threshold of 0 triggers onLoadMore only when the last item comes into view, not
            // some items earlier.
            paginate = Paginate.with(mRecyclerView, callbacks).setLoadingTriggerThreshold(0).build();
            // Starts with Paginate's loading row hidden.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public RxPermissions getRxPermissions() {
        return permissions;
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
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
    public void startLoadMore() {
        loadingMore = true;
    }

    @Override
    public void showLoading() {
        // Logs at warn level under the activity's TAG, then shows the pull-to-refresh spinner;
        // hideLoading undoes both steps.
        Timber.tag(TAG).w("showLoading");
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void endLoadMore() {
        loadingMore = false;
    }

    @Override
    public void hideLoading() {
        Timber.tag(TAG).w("hideLoading");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        // Called first, while mRecyclerView is still referenced, so adapter holders are released
        // before the base class's own teardown.
        DefaultAdapter.releaseAllHolder(mRecyclerView);
        super.onDestroy();
        // Cleared after super.onDestroy so the finished activity no longer holds the permissions
        // object or the Paginate instance.
        this.permissions = null;
        this.paginate = null;
    }

    @Override
    public void onRefresh() {
        // true marks a reload from the start, unlike the false sent by load-more.
        mPresenter.requestUsers(true);
    }
}
