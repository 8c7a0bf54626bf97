/*
 * Draws a coloured bar at the bottom of the title row and moves it between titles as the pager
 * scrolls. CommonNavigator hands over its title list on each rebuild and then forwards each scroll
 * offset. From these, the indicator works out the current and next title spans, blends them by the
 * interpolated offset, stores the result in lineRect, and redraws. onDraw only paints that stored
 * rectangle, so the bar moves only when a scroll or selection call arrives.
 */
package com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.sollalix.zhuishushenqi.ui.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line along the bottom under the selected title that slides with the pager. Mode 0 spans the
 * whole title, 1 its text, 2 a fixed line width centred under it.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * setMode accepts only the range from MODE_MATCH_EDGE to MODE_EXACTLY, so these values must
     * stay 0, 1 and 2.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * It starts at 0, so the line spans the whole title until setMode is called.
     */
    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private List<Integer> colors = new ArrayList<>();
    private List<View> titleViews = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        // The sizes are given in dp and converted to pixels; at density 2 the line is 6 px high
        // and the MODE_EXACTLY width is 20 px.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        // The reference is stored, not copied, so it sees the navigator clearing and refilling the
        // same list on rebuild.
        this.titleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleViews == null || titleViews.isEmpty()) {
            // With no titles the rectangle keeps its last value and nothing is redrawn.
            return;
        }
        // Clamping keeps both indices inside the list; on the last of 3 titles position 2 and next
        // 2 coincide, so the line stays put whatever the offset.
        position = Math.min(position, titleViews.size() - 1);
        int next = Math.min(position + 1, titleViews.size() - 1);
        float[] current = span(titleViews.get(position));
        float[] target = span(titleViews.get(next));
        // With the default linear interpolator the fraction equals the offset, so a span of [100,
        // 200] moving to [200, 320] at offset 0.5 gives left 150 and right 260.
        float fraction = startInterpolator.getInterpolation(positionOffset);
        float left = current[0] + (target[0] - current[0]) * fraction;
        float right = current[1] + (target[1] - current[1]) * fraction;
        // The top of the rectangle is measured from this view's own height, so the line always
        // sits along its bottom edge.
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        if (!colors.isEmpty()) {
            // Colours cycle by the page index and do not blend: with 2 colours, position 3 uses
            // colours.get(1) for the whole way to page 4.
            paint.setColor(colors.get(position % colors.size()));
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // A selection is treated as a scroll at offset 0, which snaps the line under that title
        // without animation.
        onPageScrolled(position, 0f, 0);
    }

    /**
     * Returns left and right edges in the title container's coordinates, which CommonNavigator
     * makes match this view's own.
     */
    private float[] span(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        if (mode == MODE_WRAP_CONTENT) {
            left += title.getPaddingLeft();
            right -= title.getPaddingRight();
        } else if (mode == MODE_EXACTLY) {
            // For example, a title from 100 to 200 with a 20 px line width gives a span from 140
            // to 160.
            float centre = (left + right) / 2f;
            left = centre - lineWidth / 2f;
            right = centre + lineWidth / 2f;
        }
        return new float[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0, the default, draws square corners.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    public void setMode(int mode) {
        if (mode < MODE_MATCH_EDGE || mode > MODE_EXACTLY) {
            // Any value outside 0 to 2 is rejected at once instead of falling through to the
            // MATCH_EDGE behaviour in span.
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    /**
     * None of these setters invalidates the view; the new value shows after the next scroll or
     * selection call.
     */
    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        // Null falls back to linear, so getInterpolation can always be called.
        this.startInterpolator = interpolator != null ? interpolator : new LinearInterpolator();
    }

    public void setColors(Integer... colors) {
        // Arrays.asList gives a fixed-size list backed by the passed array; the first colour is
        // applied at once, and an empty call keeps the current paint colour.
        this.colors = Arrays.asList(colors);
        if (!this.colors.isEmpty()) {
            paint.setColor(this.colors.get(0));
        }
    }
}
