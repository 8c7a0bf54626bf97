/*
 * Turns each book-list action into one call on the injected BookListApis and returns Retrofit's
 * Observable unchanged, so nothing is sent until a caller subscribes and every failure reaches
 * that subscriber. Calls on the user's own lists and calls that change something take the token
 * from UserManager when the method runs. Reads of a published list and of its comments send no
 * token. The helper adds no caching, retries or thread switching, and the API is its only state.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.BookListApis;
import com.sollalix.zhuishushenqi.model.BookList.AddBookListResult;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.model.BookList.BookListReportBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListResultRoot;
import com.sollalix.zhuishushenqi.model.BookList.MyBooKListDataModel;
import com.sollalix.zhuishushenqi.util.UserManager;

import io.reactivex.Observable;

/**
 * Requests of the book-list screens. The user's own lists, drafts and every change are sent with
 * the signed-in user's token.
 */
public class BookListRetrofitHelper {
    private final BookListApis apis;

    public BookListRetrofitHelper(BookListApis apis) {
        this.apis = apis;
    }

    /**
     * Read on every call rather than stored, so a sign-in or sign-out between two requests is
     * picked up without rebuilding the helper.
     */
    private static String token() {
        return UserManager.getToken();
    }

    /**
     * start and limit pass through unchanged as query values. getCollectionBookList and
     * getDraftBookList page the same way.
     */
    public Observable<MyBooKListDataModel> getPublishBookList(int start, int limit) {
        return apis.getPublishBookList(token(), start, limit);
    }

    public Observable<MyBooKListDataModel> getCollectionBookList(int start, int limit) {
        return apis.getCollectionBookList(token(), start, limit);
    }

    public Observable<MyBooKListDataModel> getDraftBookList(int start, int limit) {
        return apis.getDraftBookList(token(), start, limit);
    }

    /**
     * Sent without a token, unlike getDraftBookListDetail, which needs the token to reach a draft.
     */
    public Observable<BookListDetailModel> getBookListDetail(String bookListId) {
        return apis.getBookListDetail(bookListId);
    }

    public Observable<BookListDetailModel> getDraftBookListDetail(String bookListId) {
        return apis.getDraftBookListDetail(bookListId, token());
    }

    /**
     * publishBookList and saveDraft create a new list or draft. The upDate methods send the same
     * body type for an id that already exists.
     */
    public Observable<AddBookListResult> publishBookList(BookListDetailBody body) {
        return apis.publishBookList(token(), body);
    }

    public Observable<AddBookListResult> upDateBookList(String bookListId, BookListDetailBody body) {
        return apis.upDateBookList(bookListId, token(), body);
    }

    public Observable<AddBookListResult> saveDraft(BookListDetailBody body) {
        return apis.saveDraft(token(), body);
    }

    public Observable<AddBookListResult> upDateDraft(String bookListId, BookListDetailBody body) {
        return apis.upDateDraft(bookListId, token(), body);
    }

    public Observable<BookListCommentModel> getBookListCommentList(String bookListId, int start, int limit) {
        return apis.getBookListCommentList(bookListId, start, limit);
    }

    public Observable<BookListResultRoot> postBookListComment(BookListCommentBody body) {
        return apis.postBookListComment(token(), body);
    }

    /**
     * commentId names one comment, not a book list; the token ties the like to the signed-in user.
     */
    public Observable<BookListResultRoot> priseBookListComment(String commentId) {
        return apis.priseBookListComment(commentId, token());
    }

    public Observable<BookListResultRoot> reportBookList(String bookListId, BookListReportBody body) {
        return apis.reportBookList(bookListId, token(), body);
    }
}
