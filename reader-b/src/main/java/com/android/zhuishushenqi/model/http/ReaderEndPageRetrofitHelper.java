/*
 * Forwards the end page's five requests to ReaderEndPageApis with every value exactly as the
 * caller passes it. Device id, platform, token and time are not filled in here, so the calling
 * screen must supply them. The free-limit status and purchase calls carry the caller's identity;
 * the recommendation, book info and banner calls do not.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.ReaderEndPageApis;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.MenuAd;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitBuyModel;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitStatusModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * Requests of the reader's end page.
 */
public class ReaderEndPageRetrofitHelper {
    private final ReaderEndPageApis apis;

    public ReaderEndPageRetrofitHelper(ReaderEndPageApis apis) {
        this.apis = apis;
    }

    /**
     * time is sent as the "t" query value.
     */
    public Observable<FreeLimitStatusModel> getFreeLimitStatus(String deviceId, String platform, String token,
            String time) {
        return apis.getFreeLimitStatus(deviceId, platform, token, time);
    }

    public Observable<FreeLimitRecommendModel> getFreeLimitRecommend(String bookId, String count,
            String packageName, String type) {
        return apis.getFreeLimitRecommend(bookId, count, packageName, type);
    }

    /**
     * Takes the same identity values as getFreeLimitStatus, but the interface sends them as a form
     * body instead of query values.
     */
    public Observable<FreeLimitBuyModel> purchaseFreeLimitBook(String deviceId, String bookId, String platform,
            String token) {
        return apis.purchaseFreeLimitBook(deviceId, bookId, platform, token);
    }

    /** lastRefreshTime may be null: then the server answers without comparing update times. */
    public Observable<BookInfo> getBookInfo(String bookId, String lastRefreshTime) {
        return apis.getBookInfo(bookId, lastRefreshTime);
    }

    public Observable<List<MenuAd>> getBannerAdsList() {
        return apis.getBannerAdsList();
    }
}
