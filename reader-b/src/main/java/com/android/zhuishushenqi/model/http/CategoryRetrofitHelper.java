/*
 * Forwards category requests to CategoryApis; the detail request spreads one QueryParams object
 * over the interface's separate query values.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.CategoryApis;
import com.sollalix.zhuishushenqi.model.category.CategoryCatsModel;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;
import com.sollalix.zhuishushenqi.ui.category.params.QueryParams;

import io.reactivex.Observable;

/**
 * Requests of the category screens.
 */
public class CategoryRetrofitHelper {
    private final CategoryApis apis;

    public CategoryRetrofitHelper(CategoryApis apis) {
        this.apis = apis;
    }

    /**
     * node is sent unchanged as the "node" query value.
     */
    public Observable<CategoryHomePageModel> getCategoryHomePageData(String node) {
        return apis.getCategoryHomePageData(node);
    }

    public Observable<CategoryCatsModel> getCategoryCatsData() {
        return apis.getCategoryCatsData();
    }

    /** Sends every filter of the query; Retrofit leaves out the ones that are null. */
    public Observable<CategoryDetailModel> getCategoryDetailBooksData(QueryParams params) {
        // Arguments are matched by position, not by name: getSortType fills "sort" and getExtra
        // fills "limit". A reorder in QueryParams use or in the interface must be made on both
        // sides.
        return apis.getCategoryDetailBooksData(params.getAlias(), params.getBookType(), params.getSortType(),
                params.getTags(), params.getWords(), params.getStatus(), params.getScope(), params.getRange(),
                params.getOnlyFree(), params.getExtra());
    }
}
