/*
 * Flows children into rows. onMeasure and onLayout walk the children with the same wrapping rule,
 * so both agree on where lines break. When firstLineOnly is set, measuring stops after the first
 * line and layout gives every later child an empty frame; each change requests a new layout.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping into new lines. Folded, it shows only the first
 * line; the filter popup's arrow unfolds it.
 */
public class SearchResultFlowLayout extends ViewGroup {

    private boolean firstLineOnly;
    /**
     * 8 dp in pixels, used both between items and between lines.
     */
    private final int spacing;

    public SearchResultFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /** true folds the layout to its first line, false shows every line. */
    public void setFirstLineVisiable(boolean firstLineOnly) {
        this.firstLineOnly = firstLineOnly;
        requestLayout();
    }

    public boolean isFirstLineOnly() {
        return firstLineOnly;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured width less horizontal padding; a child wraps when it would cross this width.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // Wraps only when the line already holds something, so an item wider than the row
            // still sits alone on its line instead of leaving an empty one.
            if (x > 0 && x + w > maxWidth) {
                lines++;
                // When folded, the loop stops at the first wrap, so only the first line's height
                // counts and later children are not measured.
                if (firstLineOnly) {
                    break;
                }
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Adds the last line and the vertical padding; two lines of 40 px with 16 px spacing and
        // no padding give 40 + 16 + 40 = 96.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // The width always takes the spec's size; the height goes through resolveSize, so an exact
        // spec wins over the computed total.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same width limit as measuring, taken from the laid-out bounds.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                // After the first wrap in folded mode, every later child is hidden, whatever line
                // it would fall on.
                if (firstLineOnly) {
                    hidden = true;
                }
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            if (hidden) {
                // Hidden children keep their visibility but get a zero-size frame at the origin,
                // so none of them takes up space.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
