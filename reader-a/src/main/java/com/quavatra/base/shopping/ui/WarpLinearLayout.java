/*
 * Works in two passes that share the rows list. onMeasure measures every child, splits the visible
 * ones into rows that fit the line width, and sums the row heights. onLayout then places those
 * same rows, so it relies on a measure having run first. Gravity shifts each row as a whole, and
 * isFull widens the children instead of shifting the row. GONE children are never put in a row, so
 * they take no space.
 */
package com.quavatra.base.shopping.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quavatra.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in rows, wrapping to a new row when the next child does not fit (search
 * words, categories, share targets). Attributes: grivate (0 left, 1 right, 2 center) places each
 * row, horizontal_Space / vertical_Space are the gaps, isFull spreads a row's spare width over its
 * children.
 */
public class WarpLinearLayout extends ViewGroup {

    public static final int GRAVITY_LEFT = 0;
    public static final int GRAVITY_RIGHT = 1;
    public static final int GRAVITY_CENTER = 2;

    /**
     * Any value other than 1 or 2 behaves as left, because onLayout only tests for right and
     * center.
     */
    private int grivate = GRAVITY_LEFT;
    private float horizontalSpace;
    private float verticalSpace;
    private boolean isFull;

    /**
     * Rebuilt on every onMeasure and only read by onLayout; the rows hold the same View objects
     * that are the children.
     */
    private final List<List<View>> rows = new ArrayList<List<View>>();

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WarpLinearLayout);
        grivate = a.getInt(R.styleable.WarpLinearLayout_grivate, GRAVITY_LEFT);
        horizontalSpace = a.getDimension(R.styleable.WarpLinearLayout_horizontal_Space, 0);
        verticalSpace = a.getDimension(R.styleable.WarpLinearLayout_vertical_Space, 0);
        isFull = a.getBoolean(R.styleable.WarpLinearLayout_isFull, false);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every visible child ends up on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        // AT_MOST keeps each child from measuring wider than the parent's width, unless the width
        // is unconstrained.
        measureChildren(MeasureSpec.makeMeasureSpec(widthSize,
                widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                heightMeasureSpec);

        // Cleared first, so a second measure pass does not add rows on top of the last ones.
        rows.clear();
        List<View> row = null;
        int rowWidth = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (row == null || rowWidth + horizontalSpace + w > maxLineWidth) {
                row = new ArrayList<View>();
                rows.add(row);
                rowWidth = w;
            } else {
                // The compound assignment casts the float gap to int, so a fractional gap is
                // truncated into rowWidth.
                rowWidth += horizontalSpace + w;
            }
            row.add(child);
            widest = Math.max(widest, rowWidth);
        }

        int height = getPaddingTop() + getPaddingBottom();
        // Gaps only go between rows: n rows add n-1 vertical gaps to the padding and the row
        // heights.
        for (int i = 0; i < rows.size(); i++) {
            height += rowHeight(rows.get(i));
            if (i > 0) {
                height += verticalSpace;
            }
        }
        // EXACTLY uses the given width. Otherwise the width is the widest row plus padding, capped
        // at the spec size under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : widest + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private static int rowHeight(List<View> row) {
        int h = 0;
        for (View v : row) {
            h = Math.max(h, v.getMeasuredHeight());
        }
        return h;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This width comes from the measured size, so it matches the line width used to build the
        // rows only when the measured width was the spec width.
        int lineWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (List<View> row : rows) {
            int used = 0;
            for (View v : row) {
                used += v.getMeasuredWidth();
            }
            // A row of n children has n-1 gaps. The product is a float truncated to int by the
            // compound assignment.
            used += horizontalSpace * (row.size() - 1);
            int spare = Math.max(lineWidth - used, 0);
            int extra = isFull && row.size() > 0 ? spare / row.size() : 0;
            int left = getPaddingLeft();
            // Gravity is skipped when isFull, since the widened children already fill the row.
            if (!isFull) {
                if (grivate == GRAVITY_RIGHT) {
                    left += spare;
                } else if (grivate == GRAVITY_CENTER) {
                    left += spare / 2;
                }
            }
            for (View v : row) {
                int w = v.getMeasuredWidth() + extra;
                // A widened child is measured again at its new exact width, so its content lays
                // out at the size it is given.
                if (extra > 0) {
                    v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(v.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
                v.layout(left, top, left + w, top + v.getMeasuredHeight());
                left += w + horizontalSpace;
            }
            // The step down is the row's tallest child plus the vertical gap, matching the height
            // summed in onMeasure.
            top += rowHeight(row) + verticalSpace;
        }
    }
}
