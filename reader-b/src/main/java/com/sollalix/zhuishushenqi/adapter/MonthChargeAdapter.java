/*
 * Binds each monthly-membership plan to a row showing the number of months, the total price, a
 * gift line, a per-month price and a selection icon. The gift line comes from the plan's BonusGift
 * when present and otherwise from its voucher count. setSelectedIndex records the chosen row and
 * rebinds every row, so only that row gets the chosen drawable.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BonusGift;
import com.sollalix.zhuishushenqi.model.MonthChargePlan;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;

public final class MonthChargeAdapter extends ObjectArrayAdapter {
    /**
     * -1 matches no row, so no row starts out chosen.
     */
    private int selectedIndex = -1;

    @Override
    protected final void bindData(int position, Object obj) {
        MonthChargePlan plan = (MonthChargePlan) obj;
        try {
            setTextAt(0, plan.getMonthly() + "个月");
            setTextAt(1, "￥" + AccountUtils.formatPrice(plan.getPrice()));

            BonusGift bonusGift = plan.getBonusGift();
            if (bonusGift != null) {
                if ("generalPresent".equals(bonusGift.getType())) {
                    // The voucher value is followed by the literal "00", so a value of 5 reads
                    // "+500书券"; gifts that are not vouchers are shown as vip days.
                    String sendTxt = "voucher".equals(bonusGift.getContentType()) ? "+" + bonusGift.getValue() + "00书券" : "+vip" + bonusGift.getValue() + "天";
                    setTextAt(2, sendTxt);
                }
                if ("activityPresent".equals(bonusGift.getType())) {
                    String sendTxt = "voucher".equals(bonusGift.getContentType()) ? "+" + bonusGift.getValue() + "00书券" : "+vip" + bonusGift.getValue() + "天";
                    setTextAt(2, sendTxt);
                }
            } else if (plan.getVoucher() > 0) {
                getViewAt(2, View.class).setVisibility(View.VISIBLE);
                String voucherTxt = "赠" + plan.getVoucher() + "书券";
                setTextAt(2, voucherTxt);
            } else {
                // INVISIBLE, unlike GONE, keeps the slot's space in the layout.
                getViewAt(2, View.class).setVisibility(View.INVISIBLE);
            }

            // The first row shows a single space in the per-month slot. Later rows divide the
            // price by the number of months, so a price of 30 over 3 months shows "每月仅需", the
            // formatted 10 and "元".
            if (position == 0) {
                getViewAt(4, View.class).setVisibility(View.VISIBLE);
                setTextAt(4, " ");
            } else {
                getViewAt(4, View.class).setVisibility(View.VISIBLE);
                String per = "每月仅需" + AccountUtils.formatPrice(plan.getPrice() / plan.getMonthly()) + "元";
                setTextAt(4, per);
            }

            // open_month_noselected draws the chosen row's mark, open_month_selected the others' plain one.
            if (selectedIndex == position) {
                ((ImageView) getViewAt(3, View.class)).setImageResource(R.drawable.open_month_noselected);
            } else {
                ((ImageView) getViewAt(3, View.class)).setImageResource(R.drawable.open_month_selected);
            }
        } catch (Exception e) {
            // An exception is printed and the row keeps whatever was set on it before the failure.
            e.printStackTrace();
        }
    }

    public MonthChargeAdapter(Activity activity, LayoutInflater inflater) {
        super(inflater, R.layout.buy_month_item);
    }

    @Override
    protected final int[] createViewIds() {
        return new int[]{
                R.id.buy_month_count_tv,
                R.id.buy_month_pay_money_tv,
                R.id.buy_monty_send_vour_tv,
                R.id.iv_month_select,
                R.id.buy_month_every_pay_tv
        };
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }
}
