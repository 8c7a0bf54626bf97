/*
 * Reuses AlipayHelper's login check, token, platform and result handling; only the params differ.
 * It sends productType monthly and no welfareTask, to the same /charge/alipay/order path a charge
 * uses.
 */
package com.sollalix.zhuishushenqi.pay.alipay;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.MonthChargePlan;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays a monthly plan through Alipay; the order comes from the monthly endpoint and the answer is
 * handled as for a charge.
 */
public class MonthlyPayHelper extends AlipayHelper {
    public MonthlyPayHelper(Activity activity) {
        super(activity);
    }

    public void pay(MonthChargePlan plan) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", plan.get_id());
        params.put("productType", "monthly");
        requestOrder("/charge/alipay/order", params);
    }
}
