package com.syrania.btt.mvp.model.api.service;

import com.syrania.btt.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The user list, a page of perPage users with ids after lastIdQueried.
 */
public interface UserApiService {

    /**
     * "since" is exclusive. For example, since=0 with per_page=10 returns the first ten users.
     */
    @Headers({"Accept: application/vnd.github.v3+json"})
    @GET("users")
    Observable<List<User>> getUsers(@Query("since") int lastIdQueried, @Query("per_page") int perPage);
}
