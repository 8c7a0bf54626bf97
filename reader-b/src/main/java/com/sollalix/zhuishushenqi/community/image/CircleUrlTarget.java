/*
 * Glide target that draws each loaded bitmap cropped to a circle into a separate ImageView from
 * the one Glide targets.
 */
package com.sollalix.zhuishushenqi.community.image;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

final class CircleUrlTarget extends BitmapImageViewTarget
{
    /**
     * The view that is drawn into; it may differ from the view passed to super.
     */
    private ImageView imageView;
    
    CircleUrlTarget(final ImageView view, final ImageView circleView) {
        super(view);
        this.imageView = circleView;
    }
    
    /**
     * Overrides the default display step, so only imageView gets the bitmap.
     */
    @Override
    protected final void setResource(final Bitmap bitmap) {
        // CommunityImageLoader.context must already be set at this point.
        final RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(CommunityImageLoader.context.getResources(), bitmap);
        drawable.setCircular(true);
        this.imageView.setImageDrawable(drawable);
    }
}
