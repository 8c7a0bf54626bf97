/*
 * Builds one inflated card per novel in the adapter's own list. Each card is added to the pager
 * container when instantiated and removed when destroyed, so the page view is also the key object
 * the pager tracks. setData copies the given entries into that list without notifying; the caller
 * has to call notifyDataSetChanged. Because every item reports POSITION_NONE, a change then
 * recreates all pages.
 */
package com.ixverix.read.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixverix.read.R;
import com.ixverix.read.model.NovelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The boutique pager: one card a novel (cover, name, author, blurb).
 */
public class BoutiquePagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<NovelModel> novels = new ArrayList<>();

    public BoutiquePagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NovelModel> data) {
        // If the adapter's own list were passed in, clearing would empty it before the copy, so
        // that case is skipped.
        if (data != novels) {
            novels.clear();
            novels.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return novels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so a page is matched to its key by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_boutique_item, container, false);
        NovelModel novel = novels.get(position);
        ((TextView) view.findViewById(R.id.tvNovelName)).setText(novel.articlename);
        ((TextView) view.findViewById(R.id.tvauthor)).setText(novel.author);
        ((TextView) view.findViewById(R.id.tv_info_arc)).setText(novel.info);
        Glide.with(context).load(novel.cover).placeholder(R.drawable.cover_default1)
                .into((ImageView) view.findViewById(R.id.ivRecommendCover));
        // The pager expects the adapter to add each page to the container itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages are rebuilt when the list changes. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
