/*
 * Compound view that inflates a tab strip above a paging body and wires them to each other. The
 * body reports scroll offsets to the strip, and the strip reports tapped tabs back to the body.
 * Callers reach the pair only through the delegating setters. The view needs an Activity context,
 * because it is cast to one to adjust the status bar.
 */
package com.quavatra.base.slideview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavatra.base.R;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.DisplayUtil;

public class SlideTabView extends LinearLayout {
    public SlideBodyView bodyView;
    protected SlideTopView topView;
    protected View emptyView;
    protected TextView titleView;

    public SlideTabView(Context context) {
        super(context);
        initViews();
    }


    public SlideTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The inflated layout must contain emptyView, tvTitle, top and body, or the lookups and
        // casts below fail.
        LayoutInflater.from(getContext()).inflate(R.layout.ui_slide, this, true);
        emptyView = findViewById(R.id.emptyView);
        // The translucent status setup runs only when the dark status-bar call reports success.
        if (DisplayUtil.setMiuiDarkStatusBar((Activity) getContext(), true)) {
            BaseSwipeBackActivity.setTranslucentStatus((Activity) getContext(), emptyView);
        }
        titleView = (TextView) findViewById(R.id.tvTitle);
        topView = (SlideTopView) findViewById(R.id.top);
        bodyView = (SlideBodyView) findViewById(R.id.body);
        // These two calls form a cycle: the body pushes offsets into the strip, and the strip
        // pushes tapped indices into the body. Both must be set before any scroll or touch.
        bodyView.setSlidePositionListener(topView);
        topView.setSlidePositionListener(bodyView);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        bodyView.invalidate();
        topView.invalidate();
    }

    public void setIndex(int index) {
        bodyView.setIndex(index);
    }

    public void setParamters(String[] bkgResIds, String[] selectedBkgResIds, String[] title) {
        topView.setParamters(bkgResIds, selectedBkgResIds, title);
    }

    public void setSlideListener(SlidePositionListener listener) {
        // The external listener hears the selected index from taps and again from the strip once a
        // scroll settles on a new tab.
        topView.setMSlidePositionListener(listener);
    }

    protected void setStatus(boolean isDark) {
        DisplayUtil.setMiuiDarkStatusBar((Activity) getContext(), isDark);
    }

    /**
     * 设置触摸过滤标志
     *
     * @param flag
     */
    public void setTouchFliterEnable(boolean flag) {
        bodyView.setTouchFliterEnable(flag);
    }
}
