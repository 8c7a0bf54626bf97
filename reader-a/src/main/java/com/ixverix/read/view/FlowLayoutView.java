/*
 * Lays out its children left to right in rows, starting a new row whenever the next child plus its
 * horizontal margins would pass the inner width. onMeasure walks the visible children to find the
 * widest row and the sum of row heights, and uses these for any dimension the parent did not fix
 * exactly. onLayout repeats the same walk to place each child. Both passes count margins, so every
 * child must carry MarginLayoutParams.
 */
package com.ixverix.read.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayoutView extends ViewGroup {

    public FlowLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutView(Context context) {
        this(context, null);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get margin-aware params, which the casts in onMeasure and onLayout
        // depend on.
        return new MarginLayoutParams(getContext(), attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 父容器建议的宽度和测量模式
        int parentWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);

        // 父容器建议高度和测量模式
        int parentHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 每一个子元素 的宽和高
        int childWidthSize = 0;
        int childHeightSize = 0;

        // 当前行拥有的宽和高
        int lineWidth = 0;
        int lineHeight = 0;


        // 叠加最大行宽 和 总高度
        int totalWidth = 0;
        int totalHeight = 0;

        // 子元素个数
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);

            // GONE children take no space in either pass.
            if (View.GONE == child.getVisibility()) {

            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

                childWidthSize = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                childHeightSize = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

                // 换行了
                if (lineWidth + childWidthSize > parentWidthSize - getPaddingLeft() - getPaddingRight()) {
                    // Example with inner width 280 and margin-inclusive widths 100, 120, 90: the
                    // row grows to 100, then 220; 220 + 90 = 310 exceeds 280, so 220 is kept as a
                    // candidate row width and the row restarts at 90. A first child wider than the
                    // inner width also lands here, but it only adds the empty row's zero height.
                    totalWidth = Math.max(totalWidth, lineWidth);
                    totalHeight += lineHeight;

                    // 换行时重置lineWidth为子元素宽度，保证不丢失item内容
                    lineWidth = childWidthSize;
                    lineHeight = childHeightSize;

                } else {
                    lineWidth += childWidthSize;
                    lineHeight = Math.max(lineHeight, childHeightSize);
                }

            }
        }

        // 末行：计入末行宽度，并按该行最高子元素高度累加
        totalWidth = Math.max(totalWidth, lineWidth);
        // The last row never triggers a wrap, so it is added here; with no visible children both
        // totals stay zero.
        totalHeight += lineHeight;

        // 高度，宽度 与父容器一致

        if (parentWidthMode != MeasureSpec.EXACTLY) {
            // For AT_MOST and UNSPECIFIED the view shrinks to its content plus padding; an EXACTLY
            // size is kept as given.
            parentWidthSize = totalWidth + getPaddingLeft() + getPaddingRight();
        }

        if (parentHeightMode != MeasureSpec.EXACTLY) {
            parentHeightSize = totalHeight + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(parentWidthSize, parentHeightSize);
    }

    /**
     * 进行子元素布局
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Right edge that a child's margin box may not pass; the x and y cursors below start
        // inside the left and top padding.
        int width = getWidth() - getPaddingRight();

        int lineWidth = 0 + getPaddingLeft();
        int lineHeight = 0 + getPaddingTop();
        // Tallest margin-inclusive child in the current row, used as the row's step when the next
        // row begins.
        int lastChildHeight = 0;

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);

            if (View.GONE == child.getVisibility()) {
                continue;
            }

            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();
            MarginLayoutParams layoutParam = (MarginLayoutParams) child.getLayoutParams();

            int childTotalWidth = childMeasuredWidth + +layoutParam.leftMargin + layoutParam.rightMargin;
            int childTotalHeight = childMeasuredHeight + +layoutParam.topMargin + layoutParam.bottomMargin;

            // Same wrap test as onMeasure, so rows end where the measured height assumed.
            if (lineWidth + childTotalWidth > width) {
                // 宽度超了，换行处理，按上一行最高子元素的高度下移
                lineHeight += lastChildHeight;
                lastChildHeight = 0;
                // The cursor is moved past this child at once, so its left edge works out to
                // paddingLeft plus its left margin.
                lineWidth = childTotalWidth + getPaddingLeft();

                child.layout(lineWidth - childTotalWidth + layoutParam.leftMargin, lineHeight + layoutParam.topMargin,
                        lineWidth - childTotalWidth + childMeasuredWidth + layoutParam.leftMargin,
                        lineHeight + childMeasuredHeight + layoutParam.topMargin);
            } else {
                // 未超过，继续叠加
                child.layout(lineWidth + layoutParam.leftMargin, lineHeight + layoutParam.topMargin,
                        lineWidth + childMeasuredWidth + layoutParam.leftMargin, lineHeight + childMeasuredHeight + layoutParam.topMargin);

                lineWidth += childTotalWidth;
            }
            // Runs in both branches, so after a wrap the new row's height starts from this child.
            lastChildHeight = Math.max(lastChildHeight, childTotalHeight);
        }
    }
}
