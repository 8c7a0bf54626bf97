/*
 * Keeps advert bitmaps in one process-wide LruCache keyed by image URL. cacheImage starts a
 * background load through Universal Image Loader, and its listener stores the bitmap when it
 * arrives, so a later getBitmap returns it at once. remove drops an entry, and once the byte
 * budget is exceeded the least recently used entries are evicted.
 */
package com.android.zhuishushenqi.module.advert;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Advert images fetched ahead of showing, so that an advert appears with its picture at once.
 * Holds at most a few screens' worth of bitmaps.
 */
public final class AdImageCache {

    private static final AdImageCache INSTANCE = new AdImageCache();

    /**
     * The limit is in bytes because sizeOf returns byte counts. 8388608 bytes hold four 720x720
     * ARGB_8888 images of 2073600 bytes each; a fifth evicts the least recently used one.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };

    private AdImageCache() {
    }

    public static AdImageCache getInstance() {
        return INSTANCE;
    }

    public Bitmap getBitmap(String url) {
        // LruCache throws on a null key, so a null or empty URL returns null before any lookup.
        return TextUtils.isEmpty(url) ? null : cache.get(url);
    }

    public void remove(String url) {
        if (!TextUtils.isEmpty(url)) {
            cache.remove(url);
        }
    }

    /** Starts fetching the image unless it is cached already; needs the image loader set up. */
    public void cacheImage(final String url) {
        // A URL that is already cached is not fetched again. The call is dropped while ImageLoader
        // is not configured, because using it then throws.
        if (TextUtils.isEmpty(url) || cache.get(url) != null || !ImageLoader.getInstance().isInited()) {
            return;
        }
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Failures and cancels store nothing, so a later cacheImage tries again.
                if (loadedImage != null) {
                    cache.put(url, loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }
}
