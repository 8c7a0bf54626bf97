/*
 * Declares the three category endpoints; all are GET requests with their parameters as query
 * values.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.model.category.CategoryCatsModel;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Category home page, the category list and the books of one category.
 */
public interface CategoryApis {
    @GET("/category/home-page")
    Observable<CategoryHomePageModel> getCategoryHomePageData(@Query("node") String node);

    @GET("/category/cats")
    Observable<CategoryCatsModel> getCategoryCatsData();

    /**
     * Takes ten filters in a fixed order. limit is typed String and is filled from
     * QueryParams.getExtra by CategoryRetrofitHelper, so whatever text is stored there is sent as
     * "limit".
     */
    @GET("/category/books")
    Observable<CategoryDetailModel> getCategoryDetailBooksData(@Query("alias") String alias,
            @Query("bookType") String bookType, @Query("sort") String sort, @Query("tags") String tags,
            @Query("words") String words, @Query("status") String status, @Query("scope") String scope,
            @Query("range") String range, @Query("onlyFree") String onlyFree, @Query("limit") String limit);
}
