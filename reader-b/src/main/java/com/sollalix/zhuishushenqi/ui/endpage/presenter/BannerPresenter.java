/*
 * Starts two end-page requests and sends each result to its own subscriber, which writes back to
 * this presenter's view. loadBookInfo first reads the local read record so the request can carry
 * that record's update time; loadBannerAds sends no arguments. Both streams are bound to the
 * view's lifecycle through RxUtil before subscribing.
 */
package com.sollalix.zhuishushenqi.ui.endpage.presenter;

import com.android.zhuishushenqi.base.BasePresenter;
import com.android.zhuishushenqi.rx.RxUtil;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;
import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;
import com.sollalix.zhuishushenqi.ui.endpage.view.ReaderEndPageView;

import javax.inject.Inject;

public final class BannerPresenter extends BasePresenter<ReaderEndPageView>
        implements BookListBaseCallback {

    @Inject
    ReaderEndPageRetrofitHelper readerEndPageHelper;

    @Inject
    BookReadRecordHelper bookReadRecordHelper;

    @Inject
    public BannerPresenter() {
    }


    public final void loadBookInfo(String bookId) {
        BookReadRecord bookReadRecord = bookReadRecordHelper.get(bookId);
        String lastrefreshTimeString = null;
        // The update time goes as its getTime() value in decimal: a value of 1234 is sent as
        // "1234". With no record, or a record with no update time, null is sent.
        if (bookReadRecord != null && bookReadRecord.getUpdated() != null)
            lastrefreshTimeString = String.valueOf(bookReadRecord.getUpdated().getTime());
        readerEndPageHelper.getBookInfo(bookId, lastrefreshTimeString).compose(RxUtil.bindToLifecycle(view)).subscribe(new BannerBookInfoSubscriber(this, view));
    }

    public final void loadBannerAds() {
        readerEndPageHelper.getBannerAdsList().compose(RxUtil.bindToLifecycle(this.view))
                .subscribe(new BannerAdsSubscriber(this, this.view));
    }
}
