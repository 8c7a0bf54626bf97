/*
 * Drives the free-limit end page. Each public method builds its request arguments, sends one call
 * through the injected ReaderEndPageRetrofitHelper, binds the stream to the view's lifecycle and
 * subscribes a handler that writes back to this presenter's view. When AccountUtils.getUser()
 * returns null, the token is null. After a successful purchase, PurchaseBookSubscriber reads
 * bookReadRecordHelper and calls loadBookInfo, so both injected helpers must be set before any
 * method runs.
 */
package com.sollalix.zhuishushenqi.ui.endpage.presenter;

import com.android.zhuishushenqi.base.BasePresenter;
import com.android.zhuishushenqi.rx.RxUtil;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;
import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.ui.endpage.view.MoreRelatedBookView;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import javax.inject.Inject;

public final class FreeLimitPresenter extends BasePresenter<MoreRelatedBookView>
        implements BookListBaseCallback {

    /**
     * Set by FreeLimitPresenterFactory through the injector's static setter, or directly by
     * FreeLimitPresenterMembersInjector. It is package-private so that the injector can write it.
     */
    @Inject
    ReaderEndPageRetrofitHelper readerEndPageHelper;
    /**
     * Also read directly by PurchaseBookSubscriber, which calls getOnShelf to decide whether to
     * load book info after a purchase.
     */
    @Inject
    BookReadRecordHelper bookReadRecordHelper;

    @Inject
    public FreeLimitPresenter() {
    }


    public final void loadFreeLimitStatus() {
        String token = AccountUtils.getUser() != null ? AccountUtils.getUser().getToken() : null;
        String deviceId = AccountUtils.getDeviceId(ZSReaderSDK.getInstance());
        long now = System.currentTimeMillis();
        // The current time is sent as a decimal string of milliseconds, so a value of 1234 becomes
        // "1234".
        readerEndPageHelper.getFreeLimitStatus(deviceId,"android", token,String.valueOf(now))
                .compose(RxUtil.bindToLifecycle(view))
                .subscribe(new FreeLimitStatusSubscriber(this, view));
    }

    public final void loadFreeLimitRecommend(String bookId) {
        String token=AccountUtils.getUser() != null ? AccountUtils.getUser().getToken() : null;
        String deviceId = AccountUtils.getDeviceId(ZSReaderSDK.getInstance());
        long now= System.currentTimeMillis();
        readerEndPageHelper.getFreeLimitRecommend(bookId,"3",ZSReaderSDK.getInstance().getPackageName(),"charge")
                .compose(RxUtil.bindToLifecycle(view))
                .subscribe(new FreeLimitRecommendSubscriber(this, view));
    }


    public final void purchaseBook(String bookId, int source, int bookStockPosition) {
        String token = AccountUtils.getUser() != null ? AccountUtils.getUser().getToken() : null;
        String deviceId = AccountUtils.getDeviceId(ZSReaderSDK.getInstance());
        // The subscriber keeps bookStockPosition as the row position for onAdShown, and source as
        // the position for the follow-up book-info load.
        readerEndPageHelper.purchaseFreeLimitBook(deviceId, bookId, "android", token)
                .compose(RxUtil.bindToLifecycle(view))
                .subscribe(new PurchaseBookSubscriber(this, view, bookId, bookStockPosition, source));
    }

    public final void loadBookInfo(String bookId, int position) {
        BookReadRecord bookReadRecord = bookReadRecordHelper.get(bookId);
        String lastrefreshTimeString = null;
        if (bookReadRecord != null && bookReadRecord.getUpdated() != null){
            lastrefreshTimeString = String.valueOf(bookReadRecord.getUpdated().getTime());
        }
        this.readerEndPageHelper.getBookInfo(bookId, lastrefreshTimeString).compose(RxUtil.bindToLifecycle(this.view))
                .subscribe(new BookInfoSubscriber(this, this.view, position));
    }
}
