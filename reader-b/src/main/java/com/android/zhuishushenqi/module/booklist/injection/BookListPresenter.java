/*
 * Fetches one batch of a user's book lists for the fragment tag it is given and subscribes a
 * matching subscriber that reports back to the view. Publish and collection requests pass
 * updateData on, so the result is either appended or replaces the list, while draft requests do
 * not take that flag.
 */
package com.android.zhuishushenqi.module.booklist.injection;

import com.android.zhuishushenqi.base.BasePresenter;
import com.android.zhuishushenqi.rx.RxUtil;
import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;
import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;
import com.android.zhuishushenqi.module.booklist.callback.MyBookListCallback;

import javax.inject.Inject;

public final class BookListPresenter extends BasePresenter<MyBookListCallback> implements BookListBaseCallback {
    @Inject
    BookListRetrofitHelper retrofitHelper;

    @Inject
    public BookListPresenter() {
    }

    public final void loadBookList(String tag, int start, int num, boolean updateData) {
        // A tag outside the three cases sends no request, and the view gets no callback.
        switch (tag) {
            case "fragment_tag_publish":
                // The request always asks for 20 entries starting at start; num is not read.
                this.retrofitHelper.getPublishBookList(start, 20).compose(RxUtil.bindView(this.view)).subscribe(new MyBookListSubscriber(this, this.view, updateData));
                return;
            case "fragment_tag_collection":
                this.retrofitHelper.getCollectionBookList(start, 20).compose(RxUtil.bindView(this.view)).subscribe(new BookListSubscriber(this, this.view, updateData));
                return;
            case "fragment_tag_draft":
                // DraftBookListSubscriber always reports as a first load, so every draft response
                // replaces the list even when updateData is true.
                this.retrofitHelper.getDraftBookList(start, 20).compose(RxUtil.bindView(this.view)).subscribe(new DraftBookListSubscriber(this, this.view));
                return;
            default:
                return;
        }
    }
}
