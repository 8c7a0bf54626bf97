/*
 * Measures every visible child at its natural size and places the children in wrapping rows.
 * onMeasure and onLayout share the same walk, skip GONE children and break rows by the same rule,
 * so they agree on the row each tag lands in. Children added without layout params get
 * WRAP_CONTENT, which counts as a zero gap.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its tag views out in rows, left to right, starting a new row when one doesn't fit; the
 * layout params' width / height that callers give are used as the gaps between tags.
 */
public class TagsLayout extends ViewGroup {
    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static int gapX(View child) {
        // Negative values such as MATCH_PARENT and WRAP_CONTENT clamp to 0.
        return Math.max(0, child.getLayoutParams().width);
    }

    private static int gapY(View child) {
        return Math.max(0, child.getLayoutParams().height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row limit comes from the spec's size in every mode; under UNSPECIFIED, only the
        // reported width switches to widest.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Unbounded measuring means a tag wider than a row is not shrunk; it gets a row of its
            // own and runs past the edge.
            child.measure(unbounded, unbounded);
            int w = child.getMeasuredWidth();
            // With a 200 px limit and 80 px tags with 10 px gaps, x goes 0, 90, 180. Since 180 +
            // 80 > 200, the third tag starts a new row, spaced by its own gapY.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + gapY(child);
                rowHeight = 0;
            }
            x += w + gapX(child);
            // Widest includes the trailing gap of its row.
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? widest : maxWidth;
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + gapY(child);
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + child.getMeasuredHeight());
            x += w + gapX(child);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
