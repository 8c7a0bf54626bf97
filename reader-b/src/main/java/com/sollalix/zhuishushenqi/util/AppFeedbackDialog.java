package com.sollalix.zhuishushenqi.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * The recharge offer shown when the balance is too low to buy or reward: "recharge" opens the
 * charge screen, "cancel" closes the offer.
 */
public class AppFeedbackDialog {
    private final Activity activity;

    public AppFeedbackDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("余额不足")
                .setMessage("追书币余额不足，充值后即可继续。")
                .setPositiveButton("充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent().setClassName(activity, "com.sollalix.zhuishushenqi.ui.NewChargeActivity"));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
