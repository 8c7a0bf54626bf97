/*
 * Handles the account balance reply by copying the coin and voucher balances into the
 * PurchaseBatchInfoManager and storing them through AdvertHelper. It then requests the batch
 * price, so that BatchPayPriceTask renders the price with the new balances. The refresh flag only
 * controls whether a success toast appears.
 */
package com.sollalix.zhuishushenqi.reader.epub;

import android.app.Application;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.pay.PayApi;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.UserManager;

final class PayBalanceCallback implements ApiCallback {
    private PurchaseBatchInfoManager manager;

    private boolean refresh;

    PayBalanceCallback(PurchaseBatchInfoManager manager, boolean refresh) {
        this.manager = manager;
        this.refresh = refresh;
    }

    @Override
    public final void OnSuccess(Object result) {
        if(result != null) {
            PayBalance payBalance = (PayBalance)result;
            // These fields must be set before getBatchPrice is called, because the price task
            // reads them to compute usableBalance.
            manager.balance = payBalance.getBalance();
            manager.voucherBalance = payBalance.getVoucherBalance();
            Application application = ZSReaderSDK.getInstance();
            int coinBalance = payBalance.getBalance();
            // Three values are stored: the combined total, the coin balance alone and the voucher
            // balance alone.
            AdvertHelper.putInt(application, "user_account_balance", payBalance.getVoucherBalance() + coinBalance);
            AdvertHelper.putInt(ZSReaderSDK.getInstance(), "user_corn_balance", this.manager.balance);
            AdvertHelper.putInt(ZSReaderSDK.getInstance(), "user_voucher_balance", manager.voucherBalance);
            PayApi.getInstance().getBatchPrice(
                    UserManager.getUser().getToken(), manager.bookId, new BatchPayPriceCallback(manager));
            if(this.refresh) {
                ActivityStackManager.showToast(this.manager.context, "更新余额成功", 0);
            }
        } else {
            // A null reply shows a failure toast whatever the refresh flag is; onFailure shows
            // nothing.
            ActivityStackManager.showToast(this.manager.context, "获取账户余额失败", 0);
        }
    }

    @Override
    public final void onFailure(Object error) {
    }
}
