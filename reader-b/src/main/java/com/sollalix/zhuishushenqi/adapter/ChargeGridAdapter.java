/*
 * Fills each cell of a recharge grid from a ChargePlan: the price in yuan, the currency amount, a
 * rotated badge and a bonus line that describe the gift. When the plan has a BonusGift, the gift's
 * type and content type decide the badge text; otherwise the plan's own voucher count is used.
 * Each bound cell gets a ChargeClickListener, which reads the package-private activity field to
 * report the chosen plan.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BonusGift;
import com.sollalix.zhuishushenqi.model.ChargePlan;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;
import com.sollalix.zhuishushenqi.view.RotateTextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class ChargeGridAdapter extends ObjectArrayAdapter {
    /**
     * Package-private so that ChargeClickListener can reach the hosting activity.
     */
    Activity activity;

    @Override
    protected final void bindData(int pos, Object obj) {
        final ChargePlan plan = (ChargePlan) obj;
        try {
            View itemView = getViewAt(0, View.class);
            setTextAt(1, plan.getPriceDsc() + "元");
            setTextAt(2, plan.getCurrency() + "追书币");

            RotateTextView rotateTextView = (RotateTextView) getViewAt(4, View.class);
            BonusGift bonusGift = plan.getBonusGift();

            // Only the types generalPresent and activityPresent set the badge and bonus line; any
            // other type leaves slots 3 and 4 as they were on a recycled cell.
            if (bonusGift != null) {
                if ("generalPresent".equals(bonusGift.getType())) {
                    if ("voucher".equals(bonusGift.getContentType())) {
                        rotateTextView.setText("送" + calcPercent(bonusGift.getValue(), plan.getCurrency(), 0) + "%");
                        setTextAt(3, "+" + bonusGift.getValue() + "追书券");
                    } else {
                        rotateTextView.setText("送vip");
                        setTextAt(3, "+vip" + bonusGift.getValue() + "天");
                    }
                }

                if ("activityPresent".equals(bonusGift.getType())) {
                    if ("voucher".equals(bonusGift.getContentType())) {
                        rotateTextView.setText("活动" + calcPercent(bonusGift.getValue(), plan.getCurrency(), 0) + "%");
                        setTextAt(3, "+" + bonusGift.getValue() + "追书券");
                    } else {
                        rotateTextView.setText("活动送vip");
                        setTextAt(3, "+vip" + bonusGift.getValue() + "天");
                    }
                }
            } else {
                // Slots 3 and 5 are hidden whenever the voucher count is zero or negative.
                setViewGone(3, plan.getVoucher() <= 0);
                setViewGone(5, plan.getVoucher() <= 0);

                rotateTextView.setText("送" + calcPercent(plan.getVoucher(), plan.getCurrency(), 0) + "%");
                setTextAt(3, "+" + plan.getVoucher() + "追书券");
            }
            // The listener is attached last, so an exception above skips it for this bind; the
            // empty catch stops one bad plan from breaking the rest of the grid.
            itemView.setOnClickListener(new ChargeClickListener(this, plan));
        } catch (Exception e) {
        }
    }

    public ChargeGridAdapter(Activity activity, LayoutInflater inflater) {
        super(inflater, R.layout.pay_grid_item);
        this.activity = activity;
    }

    @Override
    protected final int[] createViewIds() {
        return new int[]{
                R.id.pay_grid_item,
                R.id.pay_grid_price,
                R.id.pay_grid_currency,
                R.id.pay_grid_voucher,
                R.id.rtv_pay_price,
                R.id.fl_icon
        };
    }

    /**
     * Returns value as a whole-number percent of divisor, rounded half up, so 60 of 600 gives
     * "10". Formatting follows the default locale. A result of "0" is raised to "1". Any
     * exception, such as NumberFormat not returning a DecimalFormat, also yields "1".
     */
    private static String calcPercent(double value, double divisor, int decimalPlaces) {
        try {
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance();
            decimalFormat.setMaximumFractionDigits(0);
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            String result = decimalFormat.format(value / divisor * 100.0D);
            if ("0".equals(result)) {
                result = "1";
            }
            return result;
        } catch (Exception e) {
            return "1";
        }
    }
}
