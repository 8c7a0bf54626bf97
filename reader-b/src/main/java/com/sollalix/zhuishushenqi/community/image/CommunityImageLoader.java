/*
 * Loads images for the community screens with Glide: plain, circular, or centre-cropped with
 * rounded corners. Every request uses one static Context taken from the SDK instance, not the
 * view's context, so loads follow that context and not the screen showing the view. The circular
 * loads decode to a bitmap and hand it to a custom target, while the others load straight into the
 * ImageView.
 */
package com.sollalix.zhuishushenqi.community.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.reader.txtreader.image.RoundedCornerTransform;

public final class CommunityImageLoader
{
    /**
     * Set once from the SDK instance when the class loads and shared by every request and by the
     * circle targets below.
     */
    static Context context;
    
    static {
        // The assignment compiles only because the SDK instance is a Context. It is read once,
        // when the class is first used.
        CommunityImageLoader.context = ZSReaderSDK.getInstance();
    }
    
    /**
     * The placeholder is also used on error. The bitmap is center-cropped before the target makes
     * it circular, so non-square images fill the circle.
     */
    public static void loadCircleImage(final String url, final ImageView imageView, final int placeholder) {
        Glide.with(CommunityImageLoader.context).load(url).asBitmap().centerCrop().placeholder(placeholder).error(placeholder).into(new CircleUrlTarget(imageView, imageView));
    }
    
    public static void loadCircleResource(final int resource, final ImageView imageView) {
        // No placeholder or error image here, because a local resource is loaded.
        Glide.with(CommunityImageLoader.context).load(Integer.valueOf(resource)).asBitmap().centerCrop().into(new CircleResourceTarget(imageView, imageView));
    }
    
    public static void loadImage(final String url, final ImageView imageView, final int placeholder) {
        // No transform and Glide's default disk caching.
        Glide.with(CommunityImageLoader.context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
    
    /**
     * CenterCrop runs before the rounding, so the corners are cut on the cropped size. SOURCE
     * caches only the original download, so the transforms run again on every load.
     */
    public static void loadImageWithCorners(final String url, final ImageView imageView, final int placeholder, final int cornerRadius) {
        // crossFade fades the result in over the placeholder.
        Glide.with(CommunityImageLoader.context).load(url).placeholder(placeholder).error(placeholder).transform(new BitmapTransformation[] { new CenterCrop(CommunityImageLoader.context), new RoundedCornerTransform(CommunityImageLoader.context, cornerRadius) }).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(imageView);
    }
}
