/*
 * Loads pages of users from the model into a shared list and tells the adapter which rows changed.
 * On create it asks for a fresh first page. Later calls with false append the page that follows
 * the id of the last user received, which is kept in lastUserId. The list and adapter are passed
 * in, so the adapter shows the same list the presenter fills. Each request runs on an io thread,
 * is retried by RetryWithDelay, drives the matching loading indicator, is bound to the view's
 * lifecycle and sends failures to the RxErrorHandler. onDestroy nulls the list and adapter that
 * requestUsers uses, so no request may be started after it.
 */
package com.syrania.btt.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.widget.RecyclerView;

import com.syrania.btt.mvp.contract.UserContract;
import com.syrania.btt.mvp.model.entity.User;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserPresenter extends BasePresenter<UserContract.UserContractModel, UserContract.UserContractView> {
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;
    private List<User> users;
    private RecyclerView.Adapter adapter;
    // users are paged after this id; 0 is before the first user
    private int lastUserId = 0;

    public UserPresenter(UserContract.UserContractModel model, UserContract.UserContractView rootView,
            RxErrorHandler errorHandler, AppManager appManager, Application application,
            List<User> users, RecyclerView.Adapter adapter) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
        this.users = users;
        this.adapter = adapter;
    }

    /**
     * Runs when the lifecycle owner is created, so the first page loads without the view asking
     * for it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        requestUsers(true);
    }

    /**
     * 请求用户列表
     *
     * @param pullToRefresh true 下拉刷新（从头加载并清除缓存），false 加载更多
     */
    public void requestUsers(final boolean pullToRefresh) {
        if (pullToRefresh) {
            // A refresh restarts paging from the beginning, and the model is also told through the
            // pullToRefresh flag.
            lastUserId = 0;
        }
        mModel
                .getUsers(lastUserId, pullToRefresh)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    if (pullToRefresh) {
                        mRootView.showLoading();
                    } else {
                        mRootView.startLoadMore();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (pullToRefresh) {
                        mRootView.hideLoading();
                    } else {
                        mRootView.endLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<User>>(errorHandler) {
                    @Override
                    public void onNext(List<User> result) {
                        // An empty page leaves lastUserId unchanged, so the next load-more asks
                        // from the same point again.
                        if (!result.isEmpty()) {
                            lastUserId = result.get(result.size() - 1).getId();
                        }
                        if (pullToRefresh) {
                            // Cleared only once a result arrives, so the old rows stay on screen
                            // while a refresh is in flight.
                            users.clear();
                        }
                        // Example: with 20 rows and a page of 10, the insert is reported as
                        // positions 20 to 29.
                        int preEndIndex = users.size();
                        users.addAll(result);
                        if (pullToRefresh) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(preEndIndex, result.size());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.adapter = null;
        this.users = null;
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
