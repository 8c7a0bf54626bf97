/*
 * Shows a recharge dialog with the account's coin and voucher balances. show() starts BalanceTask
 * with the stored token. doWork asks the server and turns any exception into null. onResult then
 * opens the dialog in every case: with the server's figures when the answer is present and ok,
 * else with the values last saved under user_corn_balance and user_voucher_balance, or 0 when none
 * were saved. The positive button starts the charge activity by its class name.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.task.ProgressTask;

/**
 * The recharge offer: shows the account's balance (asked from the server, else the balance kept
 * from the last answer); "recharge" opens the charge screen, "cancel" closes the offer.
 */
public class AppFeedbackDialog {
    private final Activity activity;

    public AppFeedbackDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new BalanceTask().startTask(AccountUtils.getToken());
    }

    /**
     * Builds the dialog on the activity given to the constructor; for 120 coins and 30 vouchers
     * the message reads 书币余额：120  书券余额：30.
     */
    void show(int coins, int vouchers) {
        new AlertDialog.Builder(activity)
                .setTitle("充值")
                .setMessage("书币余额：" + coins + "  书券余额：" + vouchers)
                .setPositiveButton("充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent().setClassName(activity, "com.sollalix.zhuishushenqi.ui.NewChargeActivity"));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    final class BalanceTask extends ProgressTask<String, PayBalance> {
        BalanceTask() {
            super(activity);
        }

        @Override
        public final PayBalance doWork(String... params) {
            try {
                return ApiClient.getApi().getPayBalance(params[0], false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onResult(PayBalance balance) {
            // A null answer (any exception in doWork) and an answer that is not ok both take the
            // fallback, so the user still sees a dialog, possibly with stale or zero figures.
            if (balance != null && balance.isOk()) {
                show(balance.getBalance(), balance.getVoucherBalance());
            } else {
                show(AdvertHelper.getInt(activity, "user_corn_balance", 0),
                        AdvertHelper.getInt(activity, "user_voucher_balance", 0));
            }
        }
    }
}
