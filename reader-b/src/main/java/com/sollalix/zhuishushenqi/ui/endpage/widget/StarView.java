/*
 * A LinearLayout that fills itself with five identical star images, each a fixed square with a gap
 * after it. Every constructor converts the 7dp gap and 18dp size to pixels through
 * AccountUtils.dp2px and decodes the star bitmap once. The image views are added in
 * onFinishInflate, which Android calls after the view is inflated from XML.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.util.AccountUtils;

public class StarView extends LinearLayout{

    /**
     * The loop in onFinishInflate adds exactly this many ImageViews.
     */
    private final int starCount = 5; // 星星个数
    /**
     * The pixel gap for 7dp, applied as the end margin of every star.
     */
    private final int spacing;
    /**
     * The pixel size for 18dp, used as both the width and the height of each star.
     */
    private final int starSize; // 星星大小
    private Bitmap starBitmap; // 星星位图

    public StarView(Context context) {
        super(context);
        spacing = AccountUtils.dp2px(context, 7.0F);
        starSize = AccountUtils.dp2px(context, 18.0F);
        init(context);
    }

    public StarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        spacing = AccountUtils.dp2px(context, 7.0F);
        starSize = AccountUtils.dp2px(context, 18.0F);
        init(context);
    }

    public StarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = AccountUtils.dp2px(context, 7.0F);
        starSize = AccountUtils.dp2px(context, 18.0F);
        init(context);
    }

    private void init(Context context){
        // 加载所需位图
        Resources res = context.getResources();
        // Decoded once per view and shared by all five ImageViews, so the stars are not decoded
        // separately.
        starBitmap = BitmapFactory.decodeResource(res, R.drawable.star_edit_short_dark);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All the stars share one LayoutParams object, so each gets the same square and end
        // margin. The last star also carries the trailing gap.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(starSize,starSize);
        layoutParams.setMarginEnd(spacing);
        for (int i = 0; i < starCount; i++){
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(starBitmap);
            // FIT_XY stretches the bitmap to fill the square whatever its own aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(imageView);
        }
    }

}
