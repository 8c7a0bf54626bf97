/*
 * Supplies a ViewPager with one image page per banner, each loaded from the banner's imgUrl
 * through Glide. setBanners fills the internal list that getCount and instantiateItem read. Each
 * page view serves as its own key, so isViewFromObject matches it and destroyItem removes it.
 */
package com.ixverix.read.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixverix.read.R;
import com.ixverix.read.model.BannerModel;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    List<BannerModel> banners = new ArrayList<>();

    Context context;

    
    private LayoutInflater inflater;

    public BannerPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's list, and a
     * null argument makes addAll throw. It does not call notifyDataSetChanged, so the caller must
     * do that before the pager sees the new count.
     */
    public void setBanners(List<BannerModel> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners != null ? banners.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and added to the container by hand below. The view
        // returned is the one destroyItem later removes.
        View view = inflater.inflate(R.layout.banner_view_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.ban_img_city);
        Glide.with(context)
                .load(banners.get(position).imgUrl)
                .into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }



}
