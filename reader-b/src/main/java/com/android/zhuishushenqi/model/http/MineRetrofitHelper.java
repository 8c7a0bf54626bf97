/*
 * Forwards the profile and balance reads to MineApis with whatever token the caller passes in,
 * unlike the book-list helper, which looks the token up itself.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.MineApis;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.UserInfo;

import io.reactivex.Observable;

/**
 * Requests of the "mine" tab: the user's profile and coin balance.
 */
public class MineRetrofitHelper {
    private final MineApis apis;

    public MineRetrofitHelper(MineApis apis) {
        this.apis = apis;
    }

    public Observable<UserInfo> getUserInfo(String token) {
        return apis.getUserInfo(token);
    }

    public Observable<PayBalance> getPayBalance(String token) {
        return apis.getPayBalance(token);
    }
}
