/*
 * A TextView whose setNormalStyle swaps in the exp_task_normal background and the
 * user_info_exp_normal text colour.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

/** The experience / level label of a user info task row. */
public class ExpView extends TextView {
    public ExpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The plain style (not the highlighted active one). */
    public void setNormalStyle() {
        setBackgroundResource(R.drawable.exp_task_normal);
        setTextColor(getResources().getColor(R.color.user_info_exp_normal));
    }
}
