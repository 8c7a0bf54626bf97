/*
 * Feeds a list of book rankings split into a male section followed by a female section, each built
 * from a label row, one row per main ranking and an optional final row that collapses the sub
 * rankings. setRankData stores the four lists and computes each section's row count.
 * getItemViewType and getSummary map a flat position onto those sections using the male row count
 * as the boundary, and getView inflates and fills the matching layout. Until setRankData runs,
 * both counts are zero, so no rows are shown and the null lists are never read.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookRankRoot;
import com.sollalix.zhuishushenqi.model.BookRankSummary;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.sollalix.zhuishushenqi.widget.RankCollapseItem;

import java.util.List;

public final class BookRankAdapter extends BaseListAdapter {

    /**
     * getItemViewType returns these values, and they must stay between 0 and getViewTypeCount()
     * minus one because the list uses them to pick recycled views.
     */
    private static final int TYPE_RANK_NAME = 0;
    private static final int TYPE_RANK = 1;
    private static final int TYPE_MORE_RANK_COLLAPSE_ITEM = 2;

    static class ViewHolder {
        @BindView(R.id.list_item_book_rank_cover)
        SmartImageView cover;

        @BindView(R.id.list_item_book_rank_title)
        TextView title;

        ViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }

    private LayoutInflater inflater;

    private List<BookRankSummary> mainMaleList;
    private List<BookRankSummary> subMaleList;
    private List<BookRankSummary> mainFemaleList;
    private List<BookRankSummary> subFemaleList;

    /**
     * Rows taken by each section: the label plus the main rankings, plus one collapse row if sub
     * rankings exist, or zero when the section is empty.
     */
    private int maleRowCount;
    private int femaleRowCount;

    public BookRankAdapter(final LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return this.maleRowCount + this.femaleRowCount;
    }

    @Override
    public Object getItem(final int position) {
        return this.getSummary(position);
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {

        final int type = this.getItemViewType(position);

        // The list recycles views by view type, so a row is inflated only when no view of its type
        // is available, and only rank rows carry a ViewHolder tag.
        if (view == null) {
            switch (type) {
                case TYPE_RANK_NAME:
                    view = this.inflater.inflate(R.layout.list_item_book_rank_label, parent, false);
                    break;
                case TYPE_RANK:
                    view = this.inflater.inflate(R.layout.list_item_book_rank, parent, false);
                    view.setTag(new ViewHolder(view));
                    break;
                case TYPE_MORE_RANK_COLLAPSE_ITEM:
                    view = this.inflater.inflate(R.layout.layout_rank_collapse_item, parent, false);
                    break;
            }
        }

        switch (type) {
            case TYPE_RANK_NAME:
                ((TextView) view).setText(isMale(position) ? "男生" : "女生");
                break;
            case TYPE_RANK:
                final BookRankSummary summary = getSummary(position);
                final ViewHolder holder = (ViewHolder) view.getTag();
                holder.cover.setImageUrl(summary.getFullCover(), R.drawable.cover_default);
                holder.title.setText(summary.getTitle());
                // A new listener is set on each bind because a recycled view may now show a
                // different summary and position.
                view.setOnClickListener(new BookRankClickListener(this, summary, position));
                break;
            case TYPE_MORE_RANK_COLLAPSE_ITEM:
                final RankCollapseItem collapseItem = (RankCollapseItem) view;
                if (isMale(position)) {
                    collapseItem.setData(this.subMaleList, position, true);
                } else {
                    collapseItem.setData(this.subFemaleList, position, false);
                }
                break;
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(final int position) {
        // With 3 main and 2 sub male rankings and 2 main female rankings with no subs, the male
        // section has 5 rows and the female section 3. Position 0 is the male label, 1 to 3 are
        // rankings and 4 is the collapse row; 5 is the female label and 6 to 7 are rankings.
        if (isMale(position)) {
            if (position == 0) {
                return TYPE_RANK_NAME;
            }
            if (position < this.mainMaleList.size() + 1) {
                return TYPE_RANK;
            }
            return TYPE_MORE_RANK_COLLAPSE_ITEM;
        } else {
            if (position - this.maleRowCount == 0) {
                return TYPE_RANK_NAME;
            }
            if (position < this.maleRowCount + 1 + this.mainFemaleList.size()) {
                return TYPE_RANK;
            }
            return TYPE_MORE_RANK_COLLAPSE_ITEM;
        }
    }

    boolean isMale(final int pos) {
        return pos < this.maleRowCount;
    }

    private BookRankSummary getSummary(final int pos) {
        // Rank positions are offset by one for the label row, and female positions are also offset
        // by the whole male section. Female positions past the main list give null.
        if (isMale(pos)) {
            final int male = pos - 1;  // skip the label row
            if (male < this.mainMaleList.size()) {
                return this.mainMaleList.get(male);
            }
        }
        final int female = pos - this.maleRowCount - 1;
        return female < this.mainFemaleList.size() ? this.mainFemaleList
                .get(female) : null;
    }

    public void setRankData(final BookRankRoot rank) {

        // A section counts as present when getMale or getFemale is non-empty, while its row count
        // comes from the main and sub lists.
        final boolean hasMale = rank.getMale().size() > 0;
        this.mainMaleList = rank.getMainMaleList();
        this.subMaleList = rank.getSubMaleList();
        if (hasMale) {
            this.maleRowCount = 1 + mainMaleList.size() + (subMaleList.size() > 0 ? 1 : 0);
        } else {
            this.maleRowCount = 0;
        }

        final boolean hasFemale = rank.getFemale().size() > 0;
        this.mainFemaleList = rank.getMainFemaleList();
        this.subFemaleList = rank.getSubFemaleList();
        if (hasFemale) {
            this.femaleRowCount = 1 + mainFemaleList.size() + (subFemaleList.size() > 0 ? 1 : 0);
        } else {
            this.femaleRowCount = 0;
        }

        // Invalidating makes the list drop and rebuild all rows under the new counts.
        this.notifyDataSetInvalidated();
    }

}
