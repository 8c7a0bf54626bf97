/*
 * Writes each field of a PayBalance into local preferences with AdvertHelper.savePreference, one
 * fixed key per field, using an application context held in a static field. The stored total is
 * the coin balance plus the voucher balance, and each part is also stored on its own. A null
 * balance throws on its first getter.
 */
package com.sollalix.zhuishushenqi.mine.balance;

import android.content.Context;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.PayBalance;

/**
 * Has only static members. For example, balance 100 and voucher 30 store 130 under
 * user_account_balance, 100 under user_corn_balance and 30 under user_voucher_balance.
 */
public final class BalanceReporter {
    /**
     * Read once when the class loads, so every call uses whatever ZSReaderSDK.getInstance()
     * returned at that moment.
     */
    private static Context appContext = ZSReaderSDK.getInstance();

    /**
     * 保存账户信息到本地
     *
     * @param balance 账户信息
     */
    public static void saveBalance(PayBalance balance) {
        // 用户是否为新用户
        AdvertHelper.savePreference(appContext, "is_new_user", balance.isNewUser());

        // 新用户过期时间
        AdvertHelper.savePreference(appContext, "new_user_overtime", balance.getTime());

        // 是否开启包月
        AdvertHelper.savePreference(appContext, "user_account_monthly", balance.isMonthly());

        // 包月过期时间
        AdvertHelper.savePreference(appContext, "user_account_monthly_time", balance.getMonthly());

        // 总余额
        AdvertHelper.savePreference(appContext, "user_account_balance", balance.getBalance() + balance.getVoucherBalance());

        // 余额
        AdvertHelper.savePreference(appContext, "user_corn_balance", balance.getBalance());

        // 点券
        AdvertHelper.savePreference(appContext, "user_voucher_balance", balance.getVoucherBalance());
    }
}
