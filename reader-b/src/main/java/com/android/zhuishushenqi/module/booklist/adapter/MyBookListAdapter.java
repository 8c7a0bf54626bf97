/*
 * Shows the user's own book lists in a RecyclerView, one row per item with three covers, title,
 * description, tags, author, book count, collector count and, on the draft screen, the update
 * time. The base adapter holds the data and calls create and bind. Binding reads the string set
 * through setTag to decide whether the update time is shown. Each bound row gets a
 * MyBookListClickListener built from the adapter and that row's item.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookList.MyBooKListDataModel;
import com.sollalix.zhuishushenqi.ui.refreshlist.BaseLoadMoreRecyclerAdapter;
import com.sollalix.zhuishushenqi.util.DateUtil;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.sollalix.zhuishushenqi.widget.TagsLayout;

import java.util.List;

public class MyBookListAdapter extends
        BaseLoadMoreRecyclerAdapter<MyBooKListDataModel.BookList, RecyclerView.ViewHolder> {

    Context context;
    /**
     * Screen identifier compared with "fragment_tag_draft" in every bind. It has to be set through
     * setTag before the first row binds, because a null value throws NullPointerException at that
     * comparison.
     */
    String tag;

    public MyBookListAdapter(Context context,
                             List<MyBooKListDataModel.BookList> data) {
        // Hands the list to BaseLoadMoreRecyclerAdapter; binding reads items back through the
        // inherited getData.
        super(data, (byte) 0);
        this.context = context;
    }

    public final void setTag(String tag){
        this.tag = tag;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.my_book_list_item, parent, false);
        MyBookListViewHolder viewHolder = new MyBookListViewHolder(view);
        return viewHolder;
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyBookListViewHolder viewHolder = (MyBookListViewHolder) holder;
        if (getData() != null && getData().size() > 0) {
            MyBooKListDataModel.BookList bookList = getData()
                    .get(position);
            if (null != bookList) {
                // The three cover views read indexes 0, 1 and 2, so getFullCovers must return at
                // least three entries; with only two, get(2) throws IndexOutOfBoundsException.
                viewHolder.mLeftCover.setImageUrl(bookList.getFullCovers()
                        .get(0));
                viewHolder.mRightCover.setImageUrl(bookList.getFullCovers().get(
                        1));
                viewHolder.mMiddleCover.setImageUrl(bookList.getFullCovers()
                        .get(2));
                viewHolder.mTitle.setText(bookList.getTitle());
                viewHolder.mContent.setText(bookList.getDesc());
                if (bookList.getTags() != null
                        && bookList.getTags().size() > 0) {
                    List<String> tags = bookList.getTags();
                    TagsLayout layout = viewHolder.mTagsLayout;
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Each tag is inflated from book_info_tags_item, given the dark tag background
                    // and added to the TagsLayout. Its layout params are square, 8dp per side,
                    // converted to pixels by AdvertHelper.dip2px. A null or empty tag list adds
                    // nothing.
                    int tagSize = AdvertHelper.dip2px(context, 8.0F);
                    for (String tag : tags) {
                        View itemView = inflater.inflate(
                                R.layout.book_info_tags_item, layout, false);
                        TextView tagView = (TextView) itemView
                                .findViewById(R.id.tag_text);
                        tagView.setText(tag);
                        tagView.setBackgroundResource(R.drawable.bg_book_info_tag_dark);
                        layout.addView(tagView, new ViewGroup.LayoutParams(tagSize,
                                tagSize));
                    }

                }
                viewHolder.mAuthor.setText(bookList.getAuthor());
                // The count is followed by the measure word 本, so 12 books shows as "12本".
                viewHolder.mBookCount.setText(bookList.getBookCount() + "本");
                // The separator line and the collector count are shown together only when there is
                // at least one collector. For example, 1500 collectors show formatCount(1500)
                // followed by 收藏, while 0 hides both views.
                if (bookList.getCollectorCount() > 0) {
                    viewHolder.mLine.setVisibility(View.VISIBLE);
                    viewHolder.mCollections.setVisibility(View.VISIBLE);
                    viewHolder.mCollections.setText(AdvertHelper.formatCount(bookList
                            .getCollectorCount())
                            + "收藏");
                } else {
                    viewHolder.mLine.setVisibility(View.GONE);
                    viewHolder.mCollections.setVisibility(View.GONE);
                }
                // Only the draft screen shows the formatted update time; for any other tag, this
                // view's visibility is left as it was.
                if(tag.equals("fragment_tag_draft")){
                    viewHolder.mUpdated.setVisibility(View.VISIBLE);
                    viewHolder.mUpdated.setText(DateUtil.formatTime(bookList.getUpdated()));
                }

                // The listener captures this bind's item, so clicks on a recycled row refer to the
                // list the row currently shows.
                viewHolder.itemView.setOnClickListener(new MyBookListClickListener(this,bookList));
            }
        }
    }

    public static class MyBookListViewHolder extends
            RecyclerView.ViewHolder {
        public MyBookListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.my_book_list_left_cover)
        CoverView mLeftCover;
        @BindView(R.id.my_book_list_right_cover)
        CoverView mRightCover;
        @BindView(R.id.my_book_list_middle_cover)
        CoverView mMiddleCover;
        @BindView(R.id.my_book_list_title)
        TextView mTitle;
        @BindView(R.id.my_book_list_content)
        TextView mContent;
        @BindView(R.id.my_book_list_tags_root)
        LinearLayout mTagsRoot;
        @BindView(R.id.tags_layout)
        TagsLayout mTagsLayout;
        @BindView(R.id.author)
        TextView mAuthor;
        @BindView(R.id.book_count)
        TextView mBookCount;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.book_list_collections)
        TextView mCollections;
        @BindView(R.id.draft_update_time)
        TextView mUpdated;
    }

}
