/*
 * Lays out children left to right, wrapping to a new row when the next child plus its margins does
 * not fit, and can collapse to its first row only. onMeasure sizes the rows, records the first
 * row's height in contentHeight and reports through OnMeasureDoneListener whether everything fit
 * in one row. onLayout repeats the row split and places each child. setSingleLineDisplay switches
 * between full height and contentHeight and requests a new layout. Children must carry
 * MarginLayoutParams, because both passes cast to it.
 */
package com.sollalix.zhuishushenqi.ui.category.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FilterPopupWindowFlowLayout extends ViewGroup {
    private FilterPopupWindowFlowLayout.OnMeasureDoneListener measureDoneListener;
    /**
     * Rebuilt on each onLayout, with the matching row height at the same index in lineHeights.
     */
    private List<List<View>> lineViews;
    private List<Integer> lineHeights;
    /**
     * The first row's height when wrapping happened, otherwise the total height; in single-line
     * mode it becomes the measured height.
     */
    private int contentHeight;
    private boolean fitAllInOneLine;
    private boolean singleLineDisplay;

    public FilterPopupWindowFlowLayout(Context context) {
        this(context, (AttributeSet)null);
    }

    public FilterPopupWindowFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * fitAllInOneLine starts true and is reset to true at the start of each measure pass, then
     * set false in onMeasure when that pass wraps.
     */
    public FilterPopupWindowFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.lineViews = new ArrayList();
        this.lineHeights = new ArrayList();
        this.fitAllInOneLine = true;
    }

    public void setOnMeasureDoneListener(FilterPopupWindowFlowLayout.OnMeasureDoneListener listener) {
        this.measureDoneListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int viewCount = this.getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        boolean horizontalFlag = true;
        this.fitAllInOneLine = true;

        for(int i = 0; i < viewCount; ++i) {
            View childView = this.getChildAt(i);
            this.measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            int childWidth = childView.getMeasuredWidth();
            int childHeigth = childView.getMeasuredHeight();
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams)childView.getLayoutParams();
            // Example: with sizeWidth 300 and lineWidth 200, a child 70 wide with 10 and 10
            // margins needs 290, which is below 300, so it joins the row. A child 80 wide needs
            // exactly 300 and starts a new row.
            if (lineWidth + childWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin < sizeWidth) {
                lineWidth += childWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                lineHeight = Math.max(lineHeight, childHeigth + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin);
            } else {
                this.fitAllInOneLine = false;
                // remember the height of the first row for the collapsed single-line mode
                if (horizontalFlag) {
                    this.contentHeight = lineHeight;
                    horizontalFlag = false;
                }

                // Closes the finished row: the widest row sets width, row heights add up, and the
                // child that did not fit opens the next row.
                width = Math.max(lineWidth, width);
                height += lineHeight;
                lineWidth = childWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                lineHeight = childHeigth + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }

            // No wrap closes the last row, so it is counted here.
            if (i == viewCount - 1) {
                height += lineHeight;
                width = Math.max(lineWidth, width);
            }
        }

        // If nothing wrapped, the loop never set contentHeight, so it takes the single row's
        // height, which is 0 with no children.
        if (this.fitAllInOneLine) {
            this.contentHeight = height;
        }

        if (this.singleLineDisplay) {
            // 1073741824 is MeasureSpec.EXACTLY: an exact width is kept, otherwise the widest
            // row's width is used.
            sizeWidth = modeWidth == 1073741824 ? sizeWidth : width;
            // Collapsed mode ignores the height spec and shows only the first row.
            sizeHeight = this.contentHeight;
        } else {
            sizeWidth = modeWidth == 1073741824 ? sizeWidth : width;
            sizeHeight = modeHeight == 1073741824 ? sizeHeight : height;
        }

        this.setMeasuredDimension(sizeWidth, sizeHeight);
        if (this.measureDoneListener != null) {
            this.measureDoneListener.onMeasureDone(this.fitAllInOneLine);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared because onLayout can run repeatedly on the same layout.
        this.lineViews.clear();
        this.lineHeights.clear();
        int width = this.getMeasuredWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViewList = new ArrayList();
        int count = this.getChildCount();

        for(int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            MarginLayoutParams lp = (MarginLayoutParams)child.getLayoutParams();
            // Uses less-or-equal, so a child that exactly fills the measured width stays on the
            // row.
            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin <= width) {
                lineViewList.add(child);
                lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
                lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            } else {
                this.lineHeights.add(lineHeight);
                this.lineViews.add(lineViewList);
                lineWidth = childWidth + lp.leftMargin + lp.rightMargin;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViewList = new ArrayList();
                lineViewList.add(child);
            }

            if (i == count - 1) {
                this.lineHeights.add(lineHeight);
                this.lineViews.add(lineViewList);
            }
        }

        // Children are placed from the layout's own top-left corner without padding; each row
        // starts at left 0 and moves down by its recorded height.
        int left = 0;
        int top = 0;

        for(int i = 0; i < this.lineViews.size(); ++i) {
            lineViewList = (List)this.lineViews.get(i);

            for(int j = 0; j < lineViewList.size(); ++j) {
                View child = (View)lineViewList.get(j);
                MarginLayoutParams lp = (MarginLayoutParams)child.getLayoutParams();
                int leftChild = left + lp.leftMargin;
                int topChild = top + lp.topMargin;
                int rightChild = leftChild + child.getMeasuredWidth();
                int bottomChild = topChild + child.getMeasuredHeight();
                left += lp.leftMargin + lp.rightMargin + child.getMeasuredWidth();
                child.layout(leftChild, topChild, rightChild, bottomChild);
            }

            top += this.lineHeights.get(i);
            left = 0;
        }

    }

    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Gives XML-declared children MarginLayoutParams so the casts in onMeasure and onLayout
        // succeed.
        return new MarginLayoutParams(this.getContext(), attrs);
    }

    /**
     * The parameter is the collapse flag; requestLayout triggers a new measure pass so the height
     * changes.
     */
    public void setSingleLineDisplay(boolean appendText) {
        this.singleLineDisplay = appendText;
        this.requestLayout();
    }

    public final boolean isSingleLineDisplay() {
        return this.singleLineDisplay;
    }

    /**
     * Receives true when the last measure pass placed all children in one row.
     */
    public interface OnMeasureDoneListener {
        void onMeasureDone(boolean fitAllInOneLine);
    }
}
