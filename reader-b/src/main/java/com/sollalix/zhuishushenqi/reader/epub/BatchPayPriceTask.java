/*
 * Renders one batch price reply into the views of the owning PurchaseBatchInfoManager: the price,
 * the discount, the voucher rows, the balances and the pay button. It reads balance and
 * voucherBalance, which PayBalanceCallback sets before it requests the price. It writes
 * usableBalance and insufficientBalance, which the manager's onClick later uses to choose between
 * buying and showing the feedback dialog. Finally it records event 37 with whether the balance is
 * enough.
 */
package com.sollalix.zhuishushenqi.reader.epub;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BatchPayPriceResponse;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.text.DecimalFormat;
import java.util.HashMap;

final class BatchPayPriceTask implements Runnable {
    private BatchPayPriceCallback callback;

    private BatchPayPriceResponse response;

    BatchPayPriceTask(BatchPayPriceCallback callback, BatchPayPriceResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        PurchaseBatchInfoManager manager = this.callback.manager;
        manager.totalPriceView.setText(response.getPrice());
        int discount;
        // A discount within 0.0001 of zero, or within 0.0001 of 1.0, counts as no discount and
        // hides the discount type label.
        if(response.getDiscount() > -0.00009999999747378752D && response.getDiscount() < 9.999999747378752E-5D) {
            manager.discountView.setText("优惠折扣  (无)");
            manager.discountTypeView.setVisibility(View.GONE);
        } else if(Math.abs(response.getDiscount() - 1.0F) < 1.0E-4F) {
            manager.discountView.setText("优惠折扣  (无)");
            manager.discountTypeView.setVisibility(View.GONE);
        } else {
            // Any other discount is shown in tenths; for example, 0.85 × 10 gives "8.5" through
            // the ##0.0 pattern.
            String bonusSystemFormat = (new DecimalFormat("##0.0")).format(response.getDiscount() * 10.0F);
            manager.discountView.setText("优惠折扣  (" + bonusSystemFormat + "折)");
            if(response.getDiscountType() != null) {
                manager.discountTypeView.setVisibility(View.VISIBLE);
                manager.discountTypeView.setText(response.getDiscountType());
            }
        }

        // A missing or non-numeric price falls back to zero, so the saving is price minus
        // realPrice; for example, "100" and "80" give 20, and an unparsable realPrice makes the
        // whole price the saving.
        int price = 0;
        if(response.getPrice() != null) {
            try {
                price = Integer.parseInt(response.getPrice());
            } catch (Exception e) {
                price = 0;
            }
        }

        int realPrice = 0;

        try {
            if(response.getRealPrice() != null) {
                realPrice = Integer.parseInt(response.getRealPrice());
            }
        } catch (Exception e) {
            realPrice = 0;
        }

        discount = price - realPrice;
        manager.discountNumView.setText("优惠" + discount + "书币");
        if(response.isAllowVoucher()) {
            TextView voucherView;
            // A voucher balance of zero or below is shown as 0.
            if(manager.voucherBalance > 0) {
                voucherView = manager.voucherView;
                StringBuilder text = new StringBuilder();
                text.append(manager.voucherBalance);
                text.append("书币");
                voucherView.setText(text.toString());
            } else {
                manager.voucherView.setText("0书币");
            }

            // The voucher tag shows only when vouchers are allowed but bean vouchers are not.
            if(!response.isAllowBeanVoucher()) {
                manager.voucherTagView.setVisibility(View.VISIBLE);
            } else {
                manager.voucherTagView.setVisibility(View.GONE);
            }
        } else {
            manager.voucherTagView.setVisibility(View.GONE);
            manager.voucherView.setText("本书不支持追书券折扣");
            manager.voucherLeftView.setTextColor(Color.parseColor("#FFdfdfdf"));
            manager.voucherView.setTextColor(Color.parseColor("#FFdfdfdf"));
        }

        manager.banView.setText(manager.balance + "书币");
        manager.payBanView.setText(response.getRealPrice() + "书币");
        // Vouchers count toward spendable funds when either allowance flag is set; for example,
        // balance 50, vouchers 30 and a real price of 70 give 80, which enables purchase, while 50
        // alone would mark the balance insufficient.
        manager.usableBalance = !response.isAllowVoucher()?manager.balance:manager.balance + manager.voucherBalance;
        if(response.isAllowBeanVoucher()) {
            manager.usableBalance = manager.balance + manager.voucherBalance;
        }

        if(manager.usableBalance >= realPrice) {
            manager.payButton.setText("确认购买");
            manager.insufficientBalance = false;
            manager.payButton.setBackgroundDrawable(manager.context.getResources().getDrawable(R.drawable.bt_confirm_buy_bg));
        } else {
            manager.payButton.setText(R.string.no_money_str);
            manager.insufficientBalance = true;
            manager.payButton.setBackgroundDrawable(manager.context.getResources().getDrawable(R.drawable.btn_yuebuzu_bg));
        }

        HashMap params = new HashMap();
        params.put("param1", manager.bookId);
        // param2 is "1" when the spendable balance covers the real price and "0" otherwise.
        params.put("param2", manager.insufficientBalance?"0":"1");
        UserManager.trackEvent("37", UserManager.getDeviceId(), null, params);
    }
}
