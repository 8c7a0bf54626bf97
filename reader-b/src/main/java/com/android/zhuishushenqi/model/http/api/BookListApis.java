/*
 * Declares the book-list endpoints that Retrofit implements: each method becomes one HTTP request,
 * returned as an Observable of the parsed body that starts on subscription. The token always
 * travels as a query value, ids as path segments, and list or comment content as a serialized
 * body. Reads use GET, creation uses POST, and changes to an existing list or draft use PUT; start
 * and limit page every list.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.model.BookList.AddBookListResult;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.model.BookList.BookListReportBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListResultRoot;
import com.sollalix.zhuishushenqi.model.BookList.MyBooKListDataModel;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The user's book lists (published, collected, drafts), their details and their comments.
 */
public interface BookListApis {
    /**
     * Published, collected and draft lists share one response type and the same paging; only the
     * path differs.
     */
    @GET("/user/book-list/publish")
    Observable<MyBooKListDataModel> getPublishBookList(@Query("token") String token,
            @Query("start") int start, @Query("limit") int limit);

    @GET("/user/book-list/collect")
    Observable<MyBooKListDataModel> getCollectionBookList(@Query("token") String token,
            @Query("start") int start, @Query("limit") int limit);

    @GET("/user/book-list/draft")
    Observable<MyBooKListDataModel> getDraftBookList(@Query("token") String token,
            @Query("start") int start, @Query("limit") int limit);

    /**
     * Retrofit puts bookListId into {id} URL-encoded. No token is sent.
     */
    @GET("/book-list/{id}")
    Observable<BookListDetailModel> getBookListDetail(@Path("id") String bookListId);

    /**
     * Has the same id shape as the published detail, but under the user's draft path and with a
     * token.
     */
    @GET("/user/book-list/draft/{id}")
    Observable<BookListDetailModel> getDraftBookListDetail(@Path("id") String bookListId,
            @Query("token") String token);

    @POST("/book-list")
    Observable<AddBookListResult> publishBookList(@Query("token") String token, @Body BookListDetailBody body);

    /**
     * PUT on the path of getBookListDetail replaces an existing list's content with the body.
     */
    @PUT("/book-list/{id}")
    Observable<AddBookListResult> upDateBookList(@Path("id") String bookListId, @Query("token") String token,
            @Body BookListDetailBody body);

    @POST("/user/book-list/draft")
    Observable<AddBookListResult> saveDraft(@Query("token") String token, @Body BookListDetailBody body);

    @PUT("/user/book-list/draft/{id}")
    Observable<AddBookListResult> upDateDraft(@Path("id") String bookListId, @Query("token") String token,
            @Body BookListDetailBody body);

    /**
     * Comments are paged like the lists and are read without a token.
     */
    @GET("/book-list/{id}/comments")
    Observable<BookListCommentModel> getBookListCommentList(@Path("id") String bookListId,
            @Query("start") int start, @Query("limit") int limit);

    @POST("/book-list/comment")
    Observable<BookListResultRoot> postBookListComment(@Query("token") String token, @Body BookListCommentBody body);

    /**
     * The path id is a comment's id; the request carries no body.
     */
    @POST("/book-list/comment/{id}/like")
    Observable<BookListResultRoot> priseBookListComment(@Path("id") String commentId, @Query("token") String token);

    /**
     * The reported list's id goes in the path and the report details go in the body.
     */
    @POST("/book-list/{id}/report")
    Observable<BookListResultRoot> reportBookList(@Path("id") String bookListId, @Query("token") String token,
            @Body BookListReportBody body);
}
