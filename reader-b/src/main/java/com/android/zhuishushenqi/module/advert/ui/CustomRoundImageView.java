/*
 * Draws the image clipped to a rectangle whose four corners can each have their own radius, read
 * from layout attributes. Each constructor reads the radii once. Each onDraw rebuilds the clip
 * path from the view's current size and clips the canvas before the parent class draws. A view
 * created without attributes keeps no radii and draws unclipped.
 */
package com.android.zhuishushenqi.module.advert.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.SmartImageView;

public class CustomRoundImageView extends SmartImageView {
    /**
     * Stays null when no AttributeSet is given, which makes onDraw skip clipping entirely.
     */
    private float[] cornerRadii = null;
    private Path clipPath = new Path();

    public CustomRoundImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 初始化属性
     * */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundImageView);
            int topLeftResId = R.styleable.CustomRoundImageView_round_topLeftRadius;
            // getDimension returns pixels and the cast truncates, so a 7.5px radius becomes 7; a
            // missing attribute gives 0, a square corner.
            int topLeftRadius = (int) typedArray.getDimension(topLeftResId, 0);
            int topRightResId = R.styleable.CustomRoundImageView_round_topRightRadius;
            int topRightRadius = (int) typedArray.getDimension(topRightResId, 0);
            int bottomLeftResId = R.styleable.CustomRoundImageView_round_bottomLeftRadius;
            int bottomLeftRadius = (int) typedArray.getDimension(bottomLeftResId, 0);
            int bottomRightResId = R.styleable.CustomRoundImageView_round_bottomRightRadius;
            int bottomRightRadius = (int) typedArray.getDimension(bottomRightResId, 0);

            // Recycled only after all four values are read, since the TypedArray cannot be used
            // afterwards.
            typedArray.recycle();

            // Path expects top-left, top-right, bottom-right, bottom-left
            cornerRadii = new float[]{topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius};
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (clipPath != null && cornerRadii != null && cornerRadii.length == 8) {
            int drawableWidth = getWidth();
            int drawableHeight = getHeight();
            // 圆角作用区域
            RectF rectF = new RectF(0, 0, drawableWidth, drawableHeight);
            // The path object is reused across draws, so without reset each frame would add
            // another rounded rect to the old ones.
            clipPath.reset();
            // Uses the view's width and height, so the corners round the view bounds even when the
            // image is smaller.
            clipPath.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
            // 应用圆角
            canvas.clipPath(clipPath);
        }
        // Runs after clipPath so the parent's drawing is cut to the rounded shape.
        super.onDraw(canvas);
    }
}
