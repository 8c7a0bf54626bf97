/*
 * Reads the shelf adverts and hands them on as the server's raw text, leaving any parsing to the
 * subscriber.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.BookShelfApis;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * Requests of the shelf.
 */
public class BookShelfHttpHelper {
    private final BookShelfApis apis;

    public BookShelfHttpHelper(BookShelfApis apis) {
        this.apis = apis;
    }

    /** The shelf's adverts as the server's text. */
    public Observable<Object> getBookAidInfo() {
        // body.string() reads the whole body and can throw an IOException, which goes to the
        // subscriber's onError. The value is typed Object, so callers cast it to String.
        return apis.getBookAidInfo().map(new Function<ResponseBody, Object>() {
            @Override
            public Object apply(ResponseBody body) throws Exception {
                return body.string();
            }
        });
    }
}
