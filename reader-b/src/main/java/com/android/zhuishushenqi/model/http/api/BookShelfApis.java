/*
 * Declares the shelf advert endpoint as a raw ResponseBody, which BookShelfHttpHelper reads as
 * text.
 */
package com.android.zhuishushenqi.model.http.api;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;

/**
 * The adverts shown among the books of the shelf.
 */
public interface BookShelfApis {
    @GET("/advert/shelf")
    Observable<ResponseBody> getBookAidInfo();
}
