/*
 * Loads a page of users through RxCache. The Retrofit request for ten users after a given id is
 * wrapped in an Observable and handed to the cache provider. The provider either serves the stored
 * page for that id or subscribes to the request, and its Reply is then unwrapped to the plain
 * list.
 */
package com.syrania.btt.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.syrania.btt.mvp.contract.UserContract;
import com.syrania.btt.mvp.model.api.cache.UserCacheProvider;
import com.syrania.btt.mvp.model.api.service.UserApiService;
import com.syrania.btt.mvp.model.entity.User;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import timber.log.Timber;

public class UserModel extends BaseModel implements UserContract.UserContractModel {

    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<java.util.List<User>> getUsers(int lastIdQueried, boolean update) {
        // Network request goes through the cache provider; update evicts the cached page
        return Observable.just(mRepositoryManager.obtainRetrofitService(UserApiService.class).getUsers(lastIdQueried, 10))
                .flatMap(new Function<Observable<java.util.List<User>>, ObservableSource<java.util.List<User>>>() {
                    @Override
                    public ObservableSource<java.util.List<User>> apply(@NonNull Observable<java.util.List<User>> listObservable) throws Exception {
                        // DynamicKey(lastIdQueried) gives each starting id its own cache entry;
                        // for example, getUsers(20, true) evicts and reloads only the entry for
                        // 20.
                        return mRepositoryManager.obtainCacheService(UserCacheProvider.class)
                                .getUsers(listObservable, new DynamicKey(lastIdQueried), new EvictDynamicKey(update))
                                .map(listReply -> listReply.getData());
                    }
                });
    }


    /**
     * Runs on the observed lifecycle's ON_PAUSE and only writes a debug log.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }
}
