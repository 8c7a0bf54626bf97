/*
 * Turns a list of novels into tall cover rows. Each row's height comes from coverHeight, which is
 * computed once from the screen height in the constructor. Covers load through the shared
 * ImageLoader, and when one finishes, a blurred copy becomes the row's background while the sharp
 * image stays in the image view. Rows are recycled through a ViewHolder kept in the view's tag,
 * and the short line reads category names from StringCache.sortNames.
 */
package com.ixverix.read.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Feeds a list of novels into rows that show a blurred cover background, a name, an info text and
 * a line built from author, word count and category.
 */
public class NovelRecomAdapter extends BaseAdapter {
    /**
     * The adapter owns this list; setNovels replaces its contents, never the list itself.
     */
    private List<NovelModel> novels = new ArrayList<>();
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    /**
     * Always replaced in the constructor, so 20 is never used. The value is in dp.
     */
    private int coverHeight = 20;
    public NovelRecomAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);

        // Screen height in dp minus 50 and 70; a 640dp-tall screen gives 520dp.
        coverHeight = ScreenUtils.getScreenSizeDp(context)[1] - 50 - 70;

        // While loading, cover_default1 is shown. Each load waits 100 ms before it starts, and
        // results are cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.cover_default1)
                .cacheInMemory(true)
                .cacheOnDisk(true)

                .delayBeforeLoading(100)

                .build();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the passed list don't
     * show. A null list throws. The caller must call notifyDataSetChanged.
     */
    public void setNovels(List<NovelModel> novels) {
        this.novels.clear();
        this.novels.addAll(novels);
    }


    @Override
    public int getCount() {
        if (novels == null || novels.size() <= 0) {
            return 0;
        }
        return novels.size();
    }

    @Override
    public Object getItem(int position) {
        return novels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids don't stay with a novel across setNovels.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.recom_view_cover, null);
            viewHolder.coverLayout = (RelativeLayout) convertView.findViewById(R.id.reco_view);
            // Height is fixed only when a row is first inflated; recycled rows keep it.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(coverHeight));
            viewHolder.coverLayout.setLayoutParams(params);
            viewHolder.coverImage = (ImageView) convertView.findViewById(R.id.ivRecommendCover);
            viewHolder.shortText = (TextView) convertView.findViewById(R.id.tvRecommendShort);
            viewHolder.infoText = (TextView) convertView.findViewById(R.id.tvinfo);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tvNovelName);
            // The holder is stored on the view, so recycled rows skip the findViewById calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NovelModel novel = novels.get(position);
        // The listener keeps this row's holder, so the blurred background goes on the layout of
        // whichever row owns the holder when loading finishes.
        ImageLoader.getInstance().displayImage(novel.cover, viewHolder.coverImage, displayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // blurred cover as the item background
                Bitmap blurBitmap = StackBlur.blurNatively(loadedImage, 50, false);
                // 50 is the blur radius. With false, blurNatively returns a new bitmap, so the
                // loaded cover is left sharp in coverImage.
                viewHolder.coverLayout.setBackgroundDrawable(new BitmapDrawable(blurBitmap));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        // Example: "byA      12万\t|\t" plus the category text. A Sortid missing from
        // StringCache.sortNames prints "null", as does a null author.
        viewHolder.shortText.setText("by" + novel.author+"      " +novel.wordCountStr + "\t|\t" + StringCache.sortNames.get(novel.Sortid));
        viewHolder.infoText.setText(novel.info);
        // A title "X" shows as "—— X".
        viewHolder.nameText.setText("—— " + novel.articlename);

        return convertView;
    }

    /**
     * Holds one row's views between getView calls; it is stored as the row's tag.
     */
    private class ViewHolder {
        private RelativeLayout coverLayout;
        private ImageView coverImage;
        private TextView shortText;
        private TextView infoText;
        private TextView nameText;
    }
}
