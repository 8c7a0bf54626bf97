/*
 * Declares two reads, the user's profile and the account balance. Each sends the token as a query
 * value and neither sends a body.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.UserInfo;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The signed-in user's profile and coin balance.
 */
public interface MineApis {
    @GET("/user/detail-info")
    Observable<UserInfo> getUserInfo(@Query("token") String token);

    @GET("/account/balance")
    Observable<PayBalance> getPayBalance(@Query("token") String token);
}
