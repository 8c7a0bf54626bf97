/*
 * A LinearLayout that shows a countdown-style time as six separate digit TextViews: tens and units
 * for hours, minutes and seconds. Every constructor inflates the digit layout into this view.
 * After inflation finishes, onFinishInflate looks up the six digit views by id. The class also
 * holds a completion listener of ActionBarTimerView's listener type and an int time returned by
 * getTime.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

public class TimerView extends LinearLayout {
    /**
     * Each hour, minute and second field holds one decimal digit, so a value such as 07 is split
     * into a tens view showing 0 and a units view showing 7.
     */
    private TextView hourTen;
    private TextView hourUnit;
    private TextView minuteTen;
    private TextView minuteUnit;
    private TextView secondTen;
    private TextView secondUnit;
    private int time;

    private ActionBarTimerView.OnTimerCompleteListener timerCompleteListener;

    public void setOnTimerCompleteListener(ActionBarTimerView.OnTimerCompleteListener listener) {
        this.timerCompleteListener = listener;
    }

    public TimerView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public TimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public TimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context){
        // Passing this as the root attaches the inflated views as children, which is what lets
        // findViewById in onFinishInflate reach them.
        LayoutInflater.from(context).inflate(R.layout.reader_end_page_recommend_timer_layout,this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If the inflated layout lacks one of these ids, findViewById returns null and the
        // matching field stays null.
        hourTen = findViewById(R.id.tv_hour_ten);
        hourUnit = findViewById(R.id.tv_hour_unit);
        minuteTen = findViewById(R.id.tv_minute_ten);
        minuteUnit = findViewById(R.id.tv_minute_unit);
        secondTen = findViewById(R.id.tv_second_ten);
        secondUnit = findViewById(R.id.tv_second_unit);
    }

    public final int getTime() {
        return time;
    }
}
