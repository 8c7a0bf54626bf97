/*
 * Pull-to-refresh header that inflates a layout holding a title label, a TouchView and a
 * RefreshView, and switches between a prompt state and an animating state through the
 * RefreshHeader callbacks. pullToRefresh shows the prompt group, sets the pull text and hides the
 * animation; releaseToRefresh and resetPull only change the title; refreshing hides the prompt
 * group and starts the animation. onPull passes each change in pull distance to the TouchView,
 * with PullOffset holding the last distance it reported.
 */
package com.sollalix.zhuishushenqi.ui.refreshlist.refreshhead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.refreshlist.RefreshHeader;
import com.peltario.txtreader.lib.utils.DensityUtil;

/**
 * 刷新 View
 */
public class RefreshingView extends LinearLayout implements RefreshHeader {
    private RelativeLayout refreshLayout;
    private RefreshView refreshView;
    private TouchView touchView;
    private TextView titleText;
    private PullOffset pullOffset;
    private Context context;
    public RefreshingView(Context context) {
        super(context);
        initView(context);
    }

    public RefreshingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent and then added as this view's only child.
        View view = View.inflate(context, R.layout.view_refresh_layout,null);
        titleText = (TextView) view.findViewById(R.id.refresh_text);
        touchView = (TouchView) view.findViewById(R.id.scalview);
        refreshView = (RefreshView) view.findViewById(R.id.refreshView_view);
        refreshLayout = (RelativeLayout) view.findViewById(R.id.ll_refresh);
        this.addView(view);
        pullOffset=new PullOffset();
    }

    @Override
    public void pullToRefresh() {
        refreshLayout.setVisibility(VISIBLE);
        titleText.setText("下拉刷新");
        refreshView.hide();
    }

    @Override
    public void refreshing() {
        refreshLayout.setVisibility(GONE);
        refreshView.show();
    }

    @Override
    public void releaseToRefresh() {
        titleText.setText("放开刷新");
    }

    @Override
    public void resetPull() {
        titleText.setText("下拉刷新");
    }

    @Override
    public void onPull(float scale) {
        // Only distances under 90dp, converted to pixels, are passed on, so the image stops
        // growing past that point; for example pulls of 40 then 60 call setRadius(40) and then
        // setRadius(20).
        if (scale<DensityUtil.dip2px(context,90)){
            touchView.setRadius(scale-pullOffset.getOffset());
            pullOffset.setOffset(scale);
        }
    }

    /**
     * 下拉偏移
     */
    private class PullOffset {
        /**
         * Last distance passed on by onPull; it starts at 0, so the first call sends the whole
         * distance.
         */
        private float offset=0.0f;
        public float getOffset() {
            return offset;
        }
        public void setOffset(float offset) {
            this.offset = offset;
        }
    }
}
