/*
 * Compound action bar that shows either a plain recommendation title or a free-reading area
 * holding an ActionBarTimerView. Its children are looked up right after inflation, so they are set
 * after any constructor. getRemaining relays the embedded timer's remaining value.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

public class MoreRelatedActionBar extends FrameLayout {

    private ImageView leftIcon;

    private TextView recommendReadText;

    private RelativeLayout freeReadLayout;

    private ActionBarTimerView freeTimer;

    public MoreRelatedActionBar(@NonNull Context context) {
        super(context);
        inflateLayout(context);
    }

    public MoreRelatedActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public MoreRelatedActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.reader_end_page_more_related_action_bar, this);
        // Looked up here rather than in onFinishInflate, so the fields are filled even when the
        // bar is created in code.
        leftIcon = findViewById(R.id.iv_left);
        recommendReadText = findViewById(R.id.tv_recommend_read);
        freeReadLayout = findViewById(R.id.rl_recommend_read_free);
        freeTimer = findViewById(R.id.action_bar_free_timer);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public final void setFreeLimit(boolean freeLimit) {
        // The two areas exclude each other: true shows the free-reading layout, false the
        // recommendation text.
        if (freeLimit) {
            recommendReadText.setVisibility(View.GONE);
            freeReadLayout.setVisibility(View.VISIBLE);
        } else {
            recommendReadText.setVisibility(View.VISIBLE);
            freeReadLayout.setVisibility(View.GONE);
        }
    }

    public final View getLeftView() {
        return leftIcon;
    }

    public final ActionBarTimerView getFreeTimer() {
        return freeTimer;
    }

    public final int getRemaining() {
        // Returns 0 when the inflated layout lacks the timer id.
        if (freeTimer == null) {
            return 0;
        }
        return freeTimer.getRemaining();
    }

}
