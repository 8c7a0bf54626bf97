/*
 * Completes a single chapter purchase. On success, it lowers the locally stored coin and voucher
 * balances by the amounts the result says were used. It then stores the returned key under the
 * result's chapter order, saves the keys and notifies the delegate. A not-ok result or an error
 * goes to the delegate as onError.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.PurchaseChapterResult;

final class PurchaseCallback implements ResultCallback {
    private ChapterManager manager;
    private ResultCallback delegate;

    PurchaseCallback(ChapterManager manager,
                            ResultCallback delegate) {
        this.manager = manager;
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(Object changpedResult) {
        PurchaseChapterResult result = (PurchaseChapterResult) changpedResult;
        if (!result.isOk()) {
            this.delegate.onError(new ErrorInfo(String.valueOf(result.isOk()),
                    "购买失败:  " + result.getMsg()));
            return;
        }
        // Missing balances read as 0, so a purchase can leave a negative stored value.
        int ochaton = AdvertHelper.getInt(ZSReaderSDK.getInstance(), "user_corn_balance", 0);
        int ochalo = AdvertHelper.getInt(ZSReaderSDK.getInstance(), "user_voucher_balance", 0);
        // Example: stored balances of 100 coins and 30 vouchers, with 20 and 10 used, leave 80 and
        // 20.
        AdvertHelper.put(ZSReaderSDK.getInstance(), "user_corn_balance", 
                ochaton - result.getUseCurrency());
        AdvertHelper.put(ZSReaderSDK.getInstance(), "user_voucher_balance", 
                ochalo - result.getUseVoucher());
        this.manager.purchasedKeys.put(result.getOrder(), result.getKey());
        // Keys are saved before the delegate hears of success, so the delegate can rely on the new
        // key being present.
        this.manager.saveChapterKeys();
        this.delegate.onSuccess(result);
    }

    @Override
    public final void onError(ErrorInfo error) {
        this.delegate.onError(error);
    }
}
