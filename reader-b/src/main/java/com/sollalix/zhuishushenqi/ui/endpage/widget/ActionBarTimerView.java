/*
 * Compound view that inflates a timer layout with hour, minute and second text views and keeps a
 * remaining value and a completion listener. The text views are looked up in onFinishInflate, once
 * the layout is in place. MoreRelatedActionBar reads getRemaining to report the time left.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

public class ActionBarTimerView extends LinearLayout {

    private TextView hourText;

    private TextView minuteText;

    private TextView secondText;

    /**
     * Starts at the int default of 0, which getRemaining returns as long as it keeps that value.
     */
    private int remaining;

    private OnTimerCompleteListener timerCompleteListener;

    public ActionBarTimerView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ActionBarTimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ActionBarTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.reader_end_page_more_releated_timer_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hourText = findViewById(R.id.tv_hour);
        minuteText = findViewById(R.id.tv_minute);
        secondText = findViewById(R.id.tv_second);
    }

    /**
     * Declares no methods, so implementers such as ReaderEndPageRecommendFragment take on no
     * obligations.
     */
    public interface OnTimerCompleteListener {

    }

    public final int getRemaining() {
        return remaining;
    }

    public void setOnTimerCompleteListener(OnTimerCompleteListener timerCompleteListener) {
        this.timerCompleteListener = timerCompleteListener;
    }
}
