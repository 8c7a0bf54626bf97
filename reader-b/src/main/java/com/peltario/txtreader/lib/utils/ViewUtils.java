/*
 * Inflates, measures and lays out view trees outside a window so they can be drawn onto a canvas.
 * inflateView gives the root RelativeLayout params. layoutView measures with an exact width and a
 * height capped at 10000, then lays out again at the measured size. setLayoutParams places the
 * root's first child in a rectangle before laying out the whole tree, and drawView renders at the
 * view's current size, so a view should be laid out before it is drawn.
 */
package com.peltario.txtreader.lib.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class ViewUtils {

    public static void drawView(View view, Canvas bitmapCanvas) {
        // Lays out again at the origin with the view's current width and height, so the size must
        // already come from an earlier layout such as layoutView.
        view.layout(0, 0, view.getWidth(), view.getHeight());
        view.draw(bitmapCanvas);
    }

    public static ViewGroup inflateView(@LayoutRes int layout, Context context, int width, int height) {
        // With a null root, the inflated root's own layout_ attributes are not applied, so the
        // params set next decide its size.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layout, null,
                false);
        viewGroup.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        return viewGroup;
    }

    public static ViewGroup inflateView(@LayoutRes int layout, Context context) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layout, null,
                false);
        // Full parent width and content height are resolved by a later measure.
        viewGroup.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return viewGroup;
    }

    /**
     * 按指定的宽高测量并布局viewGroup
     *
     * @param viewGroup    传递进来的根布局viewGroup
     * @param width        布局的宽度
     * @param height       初次布局的高度
     * @return 返回布局好的viewGroup
     */
    public static ViewGroup layoutView(ViewGroup viewGroup, int width, int height) {
        //没有布局或宽高为0时，就没必要再计算了
        if (null == viewGroup || 0 == width || 0 == height) {
            return viewGroup;
        }
        //先按传递进来的宽高布局一次
        viewGroup.layout(0, 0, width, height);
        //宽度精确为width
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View
                .MeasureSpec.EXACTLY);
        //不知道具体高度，这里用一个很大的数值作为最大高度
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(10000, View
                .MeasureSpec.AT_MOST);
        //测量出这个layoutView的宽和高
        viewGroup.measure(widthMeasureSpec, heightMeasureSpec);
        //按测量结果对这个layoutView进行布局
        viewGroup.layout(0, 0, viewGroup.getMeasuredWidth(), viewGroup
                .getMeasuredHeight());
        // The same instance is returned, now sized to its measured width and a height of at most
        // 10000.
        return viewGroup;
    }

    public static ViewGroup setLayoutParams(ViewGroup viewGroup, Rect rect) {
        if (null==viewGroup) {
            return null;
        }
        if (rect == null) {
            return viewGroup;
        }
        // The root's first child must be a ViewGroup. It gets FrameLayout params of the rect's
        // size with left and top margins from the rect, so rect (20, 30, 620, 830) gives a 600 x
        // 800 child offset by 20, 30.
        ViewGroup layoutView = (ViewGroup) viewGroup.getChildAt(0);
        if(layoutView != null){
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(rect.width(), rect.height());
            layoutParams.setMargins(rect.left, rect.top, 0, 0);
            layoutView.setLayoutParams(layoutParams);
        }
        // The whole tree is then measured and laid out for the same rect, which makes the new
        // child params take effect.
        viewGroup = layoutView(viewGroup, rect);
        return viewGroup;
    }


    /**
     * 按指定的区域测量并布局viewGroup
     *
     * @param viewGroup    传递进来的根布局viewGroup
     * @param rect         布局的区域
     * @return 返回布局好的viewGroup
     */
    public static ViewGroup layoutView(ViewGroup viewGroup, Rect rect) {
        //没有布局或区域时，就没必要再计算了
        if (null == viewGroup) {
            return viewGroup;
        }
        if (rect == null) {
            return viewGroup;
        }
        //先按区域的右下角布局一次
        viewGroup.layout(0, 0, rect.right, rect.bottom);
        //宽度精确为区域宽度
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(rect.width(), View
                .MeasureSpec.EXACTLY);
        //不知道具体高度，这里用一个很大的数值作为最大高度
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(10000, View
                .MeasureSpec.AT_MOST);
        //测量出这个layoutView的宽和高
        viewGroup.measure(widthMeasureSpec, heightMeasureSpec);
        //按测量结果对这个layoutView进行布局
        viewGroup.layout(0, 0, viewGroup.getMeasuredWidth(), viewGroup
                .getMeasuredHeight());
        // For rect (20, 30, 620, 830), the first layout is 620 x 830 because it includes the
        // offset, while the measure uses the exact width 600. The group ends at its measured size.
        return viewGroup;
    }
}
