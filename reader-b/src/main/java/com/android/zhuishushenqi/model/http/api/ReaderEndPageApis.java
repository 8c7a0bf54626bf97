/*
 * Declares the end page's endpoints. Status and recommendations are GET requests with query
 * values, the purchase is a form POST, book info takes the id in the path, and the banner list
 * comes back as a parsed JSON array.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.MenuAd;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitBuyModel;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitStatusModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The page shown after the last chapter: free-for-a-time books, their purchase, book info and the
 * banner adverts.
 */
public interface ReaderEndPageApis {
    @GET("/free-limit/status")
    Observable<FreeLimitStatusModel> getFreeLimitStatus(@Query("deviceId") String deviceId,
            @Query("platform") String platform, @Query("token") String token, @Query("t") String time);

    @GET("/free-limit/recommend/{bookId}")
    Observable<FreeLimitRecommendModel> getFreeLimitRecommend(@Path("bookId") String bookId,
            @Query("count") String count, @Query("packageName") String packageName, @Query("type") String type);

    @FormUrlEncoded
    @POST("/free-limit/purchase")
    Observable<FreeLimitBuyModel> purchaseFreeLimitBook(@Field("deviceId") String deviceId,
            @Field("bookId") String bookId, @Field("platform") String platform, @Field("token") String token);

    /**
     * Uses the same "t" query name as getFreeLimitStatus; Retrofit leaves it out when the value is
     * null.
     */
    @GET("/book/{bookId}")
    Observable<BookInfo> getBookInfo(@Path("bookId") String bookId, @Query("t") String lastRefreshTime);

    @GET("/advert/end-page-banner")
    Observable<List<MenuAd>> getBannerAdsList();
}
