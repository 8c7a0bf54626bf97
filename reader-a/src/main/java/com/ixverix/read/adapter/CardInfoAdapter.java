/*
 * Feeds a list view with novel cards, each showing the novel's name and a cover loaded by
 * Universal Image Loader. setNovels copies the given list into the adapter's own list, and getView
 * reads that list by position. getView also reuses a ViewHolder kept in the recycled view's tag,
 * so findViewById runs only once per inflated row.
 */
package com.ixverix.read.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixverix.read.R;
import com.ixverix.read.model.NovelModel;

import java.util.ArrayList;
import java.util.List;

public class CardInfoAdapter extends BaseAdapter {
    /**
     * Owned by the adapter: setNovels replaces its contents rather than the reference, so the
     * caller's list is not kept.
     */
    private List<NovelModel> novels = new ArrayList<>();

    private LayoutInflater inflater;//得到一个LayoutInfalter对象用来导入布局
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    private LinearLayout.LayoutParams layoutParams;

    public CardInfoAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // Shows cover_default1 while a cover loads, and caches loaded images in memory and on disk
        // so that scrolling back can reuse them.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.cover_default1)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        this.imageLoader = ImageLoader.getInstance();
        this.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.layoutParams.gravity = Gravity.CENTER;
    }

    /**
     * Clears and then copies, so an empty list empties the adapter. It does not call
     * notifyDataSetChanged, so a refresh must follow it.
     */
    public void setNovels(List<NovelModel> list) {
        novels.clear();
        novels.addAll(list);
    }

    @Override
    public int getCount() {
        if (novels != null && novels.size() > 0) {
            return novels.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return novels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View conView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (conView == null) {
            // Only a fresh view is inflated and given a new holder through setTag; a recycled view
            // brings its holder back through getTag.
            conView = inflater.inflate(R.layout.card_info_item, null);
            holder = new ViewHolder((ImageView) conView.findViewById(R.id.card_imgBookIcon),
                    (TextView) conView.findViewById(R.id.tvNovelName));
            conView.setTag(holder);
        } else {
            holder = (ViewHolder) conView.getTag();
        }

        holder.name.setText(novels.get(position).articlename);
        // Every bind starts a cover load into the holder's ImageView, which may have been reused
        // from an earlier row.
        imageLoader.displayImage(novels.get(position).cover, holder.cover,
                displayOptions);

        holder.name.setEllipsize(TextUtils.TruncateAt.END);
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return conView;
    }


    class ViewHolder {
        protected TextView name;
        protected ImageView cover;

        public ViewHolder(ImageView cover, TextView name) {
            this.name = name;
            this.cover = cover;
        }
    }
}
