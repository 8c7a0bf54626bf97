/*
 * Drives the secondary free-limit list with the same four requests as FreeLimitPresenter: status,
 * recommendations, purchase and book info. It subscribes the Secondary handlers, which write to a
 * RelatedBookListView. Each call reads the account state from AccountUtils at call time, binds the
 * stream to the view's lifecycle, then subscribes. SecondaryPurchaseBookSubscriber reads
 * bookReadRecordHelper and calls loadBookInfo after a successful purchase, so both helpers must be
 * injected before the first call.
 */
package com.sollalix.zhuishushenqi.ui.endpage.presenter;

import com.android.zhuishushenqi.base.BasePresenter;
import com.android.zhuishushenqi.rx.RxUtil;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;
import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.ui.endpage.view.RelatedBookListView;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import javax.inject.Inject;

public final class SecondaryFreeLimitPresenter extends BasePresenter<RelatedBookListView>
        implements BookListBaseCallback {

    @Inject
    ReaderEndPageRetrofitHelper readerEndPageHelper;
    /**
     * Package-private so that SecondaryPurchaseBookSubscriber can call getOnShelf on it directly.
     */
    @Inject
    BookReadRecordHelper bookReadRecordHelper;

    @Inject
    public SecondaryFreeLimitPresenter() {
    }


    public final void loadFreeLimitStatus() {
        // The token is null when AccountUtils.getUser() returns null, and that null is passed on
        // to the status request.
        String token = AccountUtils.getUser() != null ? AccountUtils.getUser().getToken() : null;
        String deviceId = AccountUtils.getDeviceId(ZSReaderSDK.getInstance());
        long now = System.currentTimeMillis();
        readerEndPageHelper.getFreeLimitStatus(deviceId,"android", token,String.valueOf(now))
                .compose(RxUtil.bindToLifecycle(view))
                .subscribe(new SecondaryFreeLimitStatusSubscriber(this, view));
    }

    public final void loadFreeLimitRecommend(String bookId) {
        String token=AccountUtils.getUser() != null ? AccountUtils.getUser().getToken() : null;
        String deviceId = AccountUtils.getDeviceId(ZSReaderSDK.getInstance());
        long now= System.currentTimeMillis();
        readerEndPageHelper.getFreeLimitRecommend(bookId,"3",ZSReaderSDK.getInstance().getPackageName(),"charge")
                .compose(RxUtil.bindToLifecycle(view))
                .subscribe(new SecondaryFreeLimitRecommendSubscriber(this, view));
    }


    /**
     * The argument order here differs from the subscriber's constructor, which takes the position
     * before source. bookStockPosition becomes the row position for onAdShown, and source becomes
     * the position for the later book-info load.
     */
    public final void purchaseBook(String bookId, int source, int bookStockPosition) {
        String token = AccountUtils.getUser() != null ? AccountUtils.getUser().getToken() : null;
        String deviceId = AccountUtils.getDeviceId(ZSReaderSDK.getInstance());
        readerEndPageHelper.purchaseFreeLimitBook(deviceId, bookId, "android", token)
                .compose(RxUtil.bindToLifecycle(view))
                .subscribe(new SecondaryPurchaseBookSubscriber(this, view, bookId, bookStockPosition, source));
    }

    public final void loadBookInfo(String bookId, int position) {
        BookReadRecord bookReadRecord = bookReadRecordHelper.get(bookId);
        String lastrefreshTimeString = null;
        if (bookReadRecord != null && bookReadRecord.getUpdated() != null){
            // An update time whose getTime() value is 1234 is sent as "1234". With no record, or a
            // record with no update time, null is sent.
            lastrefreshTimeString = String.valueOf(bookReadRecord.getUpdated().getTime());
        }
        this.readerEndPageHelper.getBookInfo(bookId, lastrefreshTimeString).compose(RxUtil.bindToLifecycle(this.view))
                .subscribe(new SecondaryBookInfoSubscriber(this, this.view, position));
    }
}
