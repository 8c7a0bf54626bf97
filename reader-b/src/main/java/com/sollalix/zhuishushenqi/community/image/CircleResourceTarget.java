/*
 * A Glide bitmap target that shows each loaded bitmap as a circle in a second ImageView, not in
 * the view it was built for.
 */
package com.sollalix.zhuishushenqi.community.image;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

final class CircleResourceTarget extends BitmapImageViewTarget
{
    /**
     * Receives the circular drawable, while the view handed to super stays the Glide target.
     */
    private ImageView imageView;
    
    CircleResourceTarget(final ImageView view, final ImageView circleView) {
        super(view);
        this.imageView = circleView;
    }
    
    /**
     * Replaces the default behaviour of setting the bitmap on the target view, so that view is
     * left unchanged here.
     */
    @Override
    protected final void setResource(final Bitmap bitmap) {
        // Needs CommunityImageLoader.context set before Glide delivers a bitmap.
        final RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(CommunityImageLoader.context.getResources(), bitmap);
        drawable.setCircular(true);
        this.imageView.setImageDrawable(drawable);
    }
}
