/*
 * Builds one card page per novel for a ViewPager, showing the cover, name, info text, and a line
 * with author, word count and category name. Covers load through Universal Image Loader with one
 * shared option set, and once a cover arrives a blurred copy becomes the card's background.
 * setNovels fills the list that getCount and instantiateItem read. Each page view is its own key
 * for isViewFromObject, and destroyItem removes it from the container.
 */
package com.ixverix.read.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixverix.read.R;
import com.ixverix.read.remote.ScreenUtils;
import com.ixverix.read.session.StringCache;
import com.ixverix.read.model.NovelModel;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.blur.StackBlur;

public class RecommendCoverPagerAdapter extends PagerAdapter {

    List<NovelModel> novels = new ArrayList<>();

    Context context;

    private LayoutInflater inflater;

    private DisplayImageOptions displayOptions;

    private int itemWidth;

    private int itemHeight;

    public RecommendCoverPagerAdapter(Context context) {
        this.context = context;
        this.itemHeight = ScreenUtils.getScreenSizeDp(context)[1] - 70;
        this.itemWidth = ScreenUtils.getScreenSizeDp(context)[0] - 100;
        inflater = LayoutInflater.from(context);
        // One option set serves every page. The default cover shows while loading, results are
        // cached in memory and on disk, and each load waits 100 ms before starting.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.cover_default1)
                .cacheInMemory(true)
                .cacheOnDisk(true)

                .delayBeforeLoading(100)

                .build();
    }


    /**
     * Copies into the adapter's own list without calling notifyDataSetChanged, so the caller must
     * do that for the pager to see a new count. A null argument makes addAll throw.
     */
    public void setNovels(List<NovelModel> novels) {
        this.novels.clear();
        this.novels.addAll(novels);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return novels != null ? novels.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new holder is made for every page rather than reused. It is final so the loading
        // listener can still reach coverLayout after the image arrives.
        final ViewHolder holder = new ViewHolder();
        // Inflated without a parent and added to the container at the end, which makes this view
        // the page key returned below.
        View view = inflater.inflate(R.layout.recom_view_cover, null);
        holder.coverLayout = (RelativeLayout) view.findViewById(R.id.reco_view);
        holder.coverImage = (ImageView) view.findViewById(R.id.ivRecommendCover);
        holder.shortText = (TextView) view.findViewById(R.id.tvRecommendShort);
        holder.infoText = (TextView) view.findViewById(R.id.tvinfo);
        holder.nameText = (TextView) view.findViewById(R.id.tvNovelName);
        view.setTag(holder);

        NovelModel novel = novels.get(position);

        // The start, failure and cancel callbacks are empty, so a cover that never loads leaves
        // its card without a blurred background.
        ImageLoader.getInstance().displayImage(novel.cover, holder.coverImage, displayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // blurred cover as the page background
                Bitmap blurBitmap = StackBlur.blurNatively(loadedImage, 50, false);
                // The blurred bitmap is wrapped in a BitmapDrawable and set as the background of
                // the whole cover layout, behind the cover image.
                holder.coverLayout.setBackgroundDrawable(new BitmapDrawable( blurBitmap));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        // Example: author "A", wordCountStr "20k" and a Sortid that maps to "Fantasy" give "byA
        // 20k\t|\tFantasy". Note that no space follows "by".
        holder.shortText.setText("by" + novel.author+"      " +novel.wordCountStr + "\t|\t" + StringCache.sortNames.get(novel.Sortid));
        holder.infoText.setText(novel.info);
        holder.nameText.setText("—— " + novel.articlename);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private class ViewHolder {
        private RelativeLayout coverLayout;
        private ImageView coverImage;
        private TextView shortText;
        private TextView infoText;
        private TextView nameText;
    }
}
