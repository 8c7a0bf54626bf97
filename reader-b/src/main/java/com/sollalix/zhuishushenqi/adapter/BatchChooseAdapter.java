/*
 * Binds one batch-purchase option per row: slot 1 shows the batch number, slot 2 a discount label
 * and slot 3 a selection mark. The label comes either from a rate set on the adapter, once setRate
 * has been called and setRateVisible(true) is in effect, or from each batch's own discount. Rows
 * whose batch cannot be clicked are disabled, drawn in the disabled color and never show the mark.
 * setSelectedPosition changes the chosen row and rebinds every row.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BatchResponse;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;

import java.text.DecimalFormat;

public final class BatchChooseAdapter extends ObjectArrayAdapter {
    private String discountText;
    private Activity activity;
    private int normalColor;
    private int disabledColor;
    /**
     * -1 matches no row, so no mark is shown until a position is set.
     */
    private int selectedPosition = -1;
    private float discountRate;
    /**
     * Set to true by setRate and never cleared within this class.
     */
    private boolean hasRate = false;
    private boolean rateVisible = false;

    /**
     * Slot indices follow the order of the ids returned by createViewIds.
     */
    @Override
    protected final void bindData(int pos, Object obj) {
        BatchResponse.Batch batch = (BatchResponse.Batch) obj;

        if (!TextUtils.isEmpty(batch.getNum() + this.activity.getString(R.string.no_obj_str))) {
            setTextAt(1, batch.getNum());
        }

        String rateStr;
        if (this.hasRate && this.rateVisible) {
            float rate = this.discountRate * 10.0f;
            rateStr = new DecimalFormat("##0.0").format(rate);
            // In this branch slot 2 is written only when discountText is non-null, and it then
            // shows that text.
            if (this.discountText != null) {
                rateStr = this.discountText;
                setTextAt(2, rateStr);
            }
        } else {
            // A discount within 0.0001 of 0 or of 1 counts as none, so float noise such as 0.99999
            // still reads as no discount.
            if (-0.0001f < batch.getDiscount() && batch.getDiscount() < 0.0001f) {
                rateStr = "无折扣";
            } else if (Math.abs(batch.getDiscount() - 1.0f) < 0.0001f) {
                rateStr = "无折扣";
            } else {
                // Any other fraction is shown on a ten-point scale with one decimal: 0.85 becomes
                // "8.5", followed by the chapter_discount_str text.
                float rate = batch.getDiscount() * 10.0f;
                rateStr = new DecimalFormat("##0.0").format(rate) + this.activity.getString(R.string.chapter_discount_str);
            }
            setTextAt(2, rateStr);
        }

        if (batch.isCanClick()) {
            getViewAt(0, View.class).setEnabled(true);
            getViewAt(1, TextView.class).setTextColor(this.normalColor);
            getViewAt(2, TextView.class).setTextColor(this.normalColor);
            // 0 and 8 are View.VISIBLE and View.GONE.
            if (this.selectedPosition == pos) {
                getViewAt(3, View.class).setVisibility(0);
            } else {
                getViewAt(3, View.class).setVisibility(8);
            }
        } else {
            getViewAt(0, View.class).setEnabled(false);
            getViewAt(3, View.class).setVisibility(8);
            getViewAt(1, TextView.class).setTextColor(this.disabledColor);
            getViewAt(2, TextView.class).setTextColor(this.disabledColor);
        }
    }

    public BatchChooseAdapter(Activity activity, LayoutInflater inflater, int orientation, int color) {
        super(inflater, R.layout.new_batch_choose_chapter_item);
        this.activity = activity;
        this.normalColor = AdvertHelper.getAttrColor(activity, R.attr.dialog_text_color, color);
        this.disabledColor = AdvertHelper.getAttrColor(activity, R.attr.dialog_text_color_disable, color);
    }

    public final void setDiscountText(String text) {
        this.discountText = text;
    }

    @Override
    protected final int[] createViewIds() {
        return new int[]{
                R.id.new_batch_choose_item_layout,
                R.id.new_batch_choose_item_left_tv,
                R.id.new_batch_choose_item_right_tv,
                R.id.chapter_choosing
        };
    }

    /**
     * notifyDataSetChanged makes every visible row rebind, so the mark leaves the previously
     * chosen row.
     */
    public final void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }

    public final void setRate(float rate, boolean isHardCover) {
        this.discountRate = rate;
        this.hasRate = true;
    }

    /**
     * Takes effect only on the next bind, because no refresh is triggered here.
     */
    public final void setRateVisible(boolean visible) {
        this.rateVisible = visible;
    }
}
