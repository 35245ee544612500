package com.syrania.btt.mvp.model.api.cache;

import com.syrania.btt.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

/**
 * Cached user pages, one entry per id the page starts after.
 */
public interface UserCacheProvider {

    /**
     * The dynamic key picks which cached page is used. An evicting EvictDynamicKey discards that
     * page and fetches it again from users.
     */
    Observable<Reply<List<User>>> getUsers(Observable<List<User>> users, DynamicKey idLastUserQueried, EvictDynamicKey evictProvider);
}
