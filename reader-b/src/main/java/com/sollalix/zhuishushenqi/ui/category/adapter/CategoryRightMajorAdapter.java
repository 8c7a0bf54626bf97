/*
 * Drives the right-hand category list, which mixes section title rows and category rows in one
 * list. A bean with a local main title becomes a title row and any other bean a category row;
 * getItemViewType turns this into type 2 or 1, and onCreateViewHolder inflates the matching
 * layout. Category rows show name, book count and up to three covers, and a tap sends the row's
 * layout position to the CategorySelectListener. Title rows only show text and take no taps. The
 * setters only swap fields and refresh nothing.
 */
package com.sollalix.zhuishushenqi.ui.category.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;
import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;
import com.sollalix.zhuishushenqi.ui.category.listener.CategorySelectListener;

import java.util.List;

/**
 * 首页右侧分类数据的adapter
 */

public class CategoryRightMajorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;

    private List<CategoryHomePageModel.CategoryBean> categories;

    /**
     * Package-visible so RightMajorClickListener can reach it.
     */
    CategorySelectListener listener;

    public CategoryRightMajorAdapter(Context context, List<CategoryHomePageModel.CategoryBean> categories) {
        inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    public final void setCategories(List<CategoryHomePageModel.CategoryBean> categories) {
        this.categories = categories;
    }

    public final List<CategoryHomePageModel.CategoryBean> getCategories() {
        return categories;
    }

    public final void setListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is a category row. Any other value, which is 2 from getItemViewType, gets a title
        // row.
        if (viewType == 1) {
            View inflate = inflater.inflate(R.layout.category_right_major_recycler_normal_item, parent, false);

            return new RightMajorNormalViewHolder(inflate);
        } else {
            View inflate = inflater.inflate(R.layout.category_right_major_recycler_title_item, parent, false);
            return new RightMajorTitleViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CategoryHomePageModel.CategoryBean categoryBean = categories.get(position);
        if (categoryBean == null) {
            return;
        }
        if (holder instanceof RightMajorNormalViewHolder) {
            RightMajorNormalViewHolder normalHolder = (RightMajorNormalViewHolder) holder;

            // A footer placeholder is made INVISIBLE rather than GONE, so it still takes its
            // space, and no text, covers or listener are set for it.
            if (categoryBean.isFootEmptyView()) {// 末尾添加的空View，隐藏
                normalHolder.itemView.setVisibility(View.INVISIBLE);
                return;
            }

            // Visibility is restored because a holder recycled from a footer placeholder would
            // otherwise stay hidden.
            normalHolder.itemView.setVisibility(View.VISIBLE);


            normalHolder.mMajorCategoryText.setText(categoryBean.getName());
            // The count is joined with a literal suffix, so 120 becomes "120本".
            normalHolder.mBookCountText.setText(categoryBean.getBookCount() + "本");

            String leftString = "";
            String centerString = "";
            String rightString = "";

            List<String> urls = categoryBean.getFullCoverUrls();

            // Cover URLs fill left, right and center from indices 0, 1 and 2. With two URLs the
            // center keeps the empty string, and all three views are still passed to the loader
            // with the default cover placeholder.
            if (!AdvertHelper.isListEmpty(urls)) {
                leftString = urls.get(0);
                if (urls.size() > 1) {
                    rightString = urls.get(1);
                }
                if (urls.size() > 2) {
                    centerString = urls.get(2);
                }
            }
            GlideImageLoader.loadImageWithPlaceholder(leftString, normalHolder.mLeftCover, R.drawable.cover_default);
            GlideImageLoader.loadImageWithPlaceholder(rightString, normalHolder.mRightCover, R.drawable.cover_default);
            GlideImageLoader.loadImageWithPlaceholder(centerString, normalHolder.mCenterCover, R.drawable.cover_default);

            // Each bind attaches a fresh listener that reads the position only when tapped.
            normalHolder.itemView.setOnClickListener(new RightMajorClickListener(this, normalHolder));


        } else {

            final RightMajorTitleViewHolder titleHolder = (RightMajorTitleViewHolder) holder;
            titleHolder.mTitle.setText(categoryBean.getLocalMainTitle());
        }

    }

    @Override
    public int getItemCount() {
        if (categories == null) {
            return 0;
        }
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A null local main title means a category row (type 1), and any non-null title makes a
        // title row (type 2).
        if (categories.get(position).getLocalMainTitle() == null) {
            return 1;
        } else {
            return 2;
        }

    }


    /**
     * Holds one category row's views, which ButterKnife.bind in the constructor fills by id.
     */
    public static class RightMajorNormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_major_category)
        TextView mMajorCategoryText;
        @BindView(R.id.tv_book_count)
        TextView mBookCountText;

        @BindView(R.id.category_major_recycler_left_cover)
        ImageView mLeftCover;
        @BindView(R.id.category_major_recycler_right_cover)
        ImageView mRightCover;
        @BindView(R.id.category_major_recycler_center_cover)
        ImageView mCenterCover;

        public RightMajorNormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holds a section title row's single text view, which ButterKnife.bind fills by id.
     */
    public static class RightMajorTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTitle;

        public RightMajorTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
