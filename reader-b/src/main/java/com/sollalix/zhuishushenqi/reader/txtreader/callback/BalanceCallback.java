/*
 * Copies a successful balance response into AdvertHelper key-value storage under fixed keys. It
 * covers monthly status and time, the new-user flag and time, and the separate and combined
 * balances. Failed or null responses, and errors, leave storage untouched.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.PayBalance;

final class BalanceCallback implements ResultCallback {

    BalanceCallback(ChapterManager manager) {
    }

    @Override
    public final void onSuccess(Object obj) {
        PayBalance payBalance = (PayBalance) obj;
        // A null or not-ok response returns before any put, so the previously stored values stay
        // as they were.
        if (payBalance == null || !payBalance.isOk()) {
            return;
        }
        AdvertHelper.put(ZSReaderSDK.getInstance(), "user_account_monthly", payBalance.isMonthly());
        AdvertHelper.put(ZSReaderSDK.getInstance(), "user_account_monthly_time", payBalance.getMonthly());
        AdvertHelper.put(ZSReaderSDK.getInstance(), "is_new_user", payBalance.isNewUser());
        AdvertHelper.put(ZSReaderSDK.getInstance(), "new_user_overtime", payBalance.getTime());
        // The account total is the coin balance plus the voucher balance. For example, 50 and 20
        // store 70 here, while the next two keys keep 50 and 20 apart.
        AdvertHelper.put(ZSReaderSDK.getInstance(), "user_account_balance",
                payBalance.getBalance() + payBalance.getVoucherBalance());
        AdvertHelper.put(ZSReaderSDK.getInstance(), "user_corn_balance",
                payBalance.getBalance());
        AdvertHelper.put(ZSReaderSDK.getInstance(), "user_voucher_balance",
                payBalance.getVoucherBalance());
        AdvertHelper.put(ZSReaderSDK.getInstance(), "user_bean_balance",
                payBalance.getBeanVoucherBalance());
    }

    @Override
    public final void onError(ErrorInfo error) {
    }
}
