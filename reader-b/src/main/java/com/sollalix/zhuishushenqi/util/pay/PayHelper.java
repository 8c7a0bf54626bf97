/*
 * Sends a charge plan to the payment helper that matches the chosen pay type, building a fresh
 * helper on the stored activity for each call.
 */
package com.sollalix.zhuishushenqi.util.pay;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.ChargePlan;
import com.sollalix.zhuishushenqi.model.SignPayPlan;
import com.sollalix.zhuishushenqi.pay.alipay.AlipayHelper;
import com.sollalix.zhuishushenqi.pay.weixin.WeixinInstallChecker;

/**
 * Pays a charge plan with the pay type the user chose: "weixinpay" through WeChat, "alipay"
 * through Alipay. The plans of the coin sign-in page (SignPayPlan) are welfare-task charges.
 */
public final class PayHelper {
    public static final String WEIXIN_PAY = "weixinpay";
    public static final String ALI_PAY = "alipay";

    private final Activity activity;

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    public void pay(String payType, ChargePlan plan) {
        // A null plan, or a pay type matching neither constant (the comparison is case-sensitive),
        // does nothing and gives no feedback.
        if (plan == null) {
            return;
        }
        if (WEIXIN_PAY.equals(payType)) {
            new WeixinInstallChecker(activity).pay(plan);
        } else if (ALI_PAY.equals(payType)) {
            // The second argument is true only when the plan is a SignPayPlan.
            new AlipayHelper(activity).pay(plan, plan instanceof SignPayPlan);
        }
    }
}
