/*
 * Builds the table-of-contents rows for a book. Each row shows a one-based chapter number and the
 * title, and the chapter the reader last reached is highlighted. Cached, unlocked chapters get a
 * cache icon, and locked VIP chapters are greyed out depending on the user's status flags. The VIP
 * map and the reading position are looked up once, at construction. Chapters arrive later through
 * setChapters, and until then the list is empty.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.toc;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecord;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.BookDetailHelper;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.TocSelector;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.UserStatusFlags;

import java.util.HashMap;
import java.util.LinkedList;

public final class ChapterListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private UserStatusFlags accountState;
    private BookDetailHelper bookState;
    private TocSelector bookSource;
    /**
     * Chapter links checked for the cache icon, compared by equality with each chapter's link;
     * when this is null, no row shows the icon.
     */
    private LinkedList<String> cachedLinks;

    private ChapterLink[] chapters;
    /**
     * Keyed by chapter order, and a VIP chapter whose order is a key counts as unlocked. The
     * constructor replaces this initial empty map.
     */
    private HashMap<Integer, String> vipChapters = new HashMap<>();
    /**
     * Zero-based position of the highlighted row. It falls back to 0 when no record exists or the
     * lookup throws.
     */
    private int currentChapterIndex = -1;

    /**
     * Title colors for normal rows, the current chapter and locked chapters.
     */
    private final int normalColor = Color.parseColor("#616166");
    private final int currentColor = Color.parseColor("#E10000");
    private final int lockedColor = Color.parseColor("#B7B7BD");

    // Inner Class
    static final class ChapterViewHolder {
        TextView titleView;
        ImageView cacheIcon;
        ImageView readableIcon;

        ChapterViewHolder() {
        }
    }

    public ChapterListAdapter(LayoutInflater inflater, UserStatusFlags accountState,
                              BookDetailHelper bookState, TocSelector bookSource,
                              LinkedList<String> cachedLinks) {
        this.inflater = inflater;
        this.accountState = accountState;
        this.bookState = bookState;
        this.bookSource = bookSource;
        this.cachedLinks = cachedLinks;

        this.vipChapters = com.alipay.sdk.app.a.a.p(this.bookState.getBookId());
        // Read only here, so a later change in reading position shows only in a newly built
        // adapter.
        this.currentChapterIndex = getCurrentChapterIndex();

    }

    @Override
    public final int getCount() {
        if (this.chapters == null)
            return 0;
        return this.chapters.length;
    }

    @Override
    public final Object getItem(int position) {
        // Rows are drawn straight from the chapters array, so no item object is exposed.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ChapterViewHolder holder;
        // Only new rows inflate and look up their child views; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.new_book_info_toc_list_item, parent, false);
            holder = new ChapterViewHolder();
            holder.titleView = ((TextView) convertView.findViewById(R.id.tv_title_2));
            holder.cacheIcon = ((ImageView) convertView.findViewById(R.id.iv_chapter_cache_2));
            holder.readableIcon = ((ImageView) convertView.findViewById(R.id.iv_readable_2));
            convertView.setTag(holder);
        } else {
            holder = (ChapterViewHolder) convertView.getTag();
        }

        ChapterLink chapter = this.chapters[position];
        if (chapter == null)
            return convertView;

        // Numbering is one-based: position 0 shows as "1. " followed by the title.
        holder.titleView.setText((position + 1) + ". " + chapter.getTitle());
        if (position == this.currentChapterIndex) {
            holder.titleView.setTextColor(this.currentColor);
        } else {
            String chapterLink = chapter.getLink();
            // The cache icon needs both conditions. For example, a cached VIP chapter whose order
            // is missing from vipChapters shows no icon.
            if (this.cachedLinks != null
                    && this.cachedLinks.contains(chapterLink) && isChapterUnlocked(chapter)) {
                holder.cacheIcon.setVisibility(View.VISIBLE);
            } else {
                holder.cacheIcon.setVisibility(View.GONE);
            }
            holder.titleView.setTextColor(this.normalColor);
        }

        // Locked styling applies only when the user is not new and either is not a monthly member
        // or the book disallows monthly reading. A monthly member reading a monthly-allowed book
        // takes the last branch, where every chapter is drawn in normal color. The readable icon
        // is hidden in every branch.
        if (!this.accountState.isNewUser
                && (!this.accountState.isMonthlyMember
                || !this.bookSource.getBookInfo().isAllowMonthly())) {
            if (!isChapterUnlocked(chapter)) {
                holder.readableIcon.setVisibility(View.GONE);
                if (position != this.currentChapterIndex) {
                    holder.titleView.setTextColor(this.lockedColor);
                } else {
                    holder.titleView.setTextColor(this.currentColor);
                }
            } else {
                holder.readableIcon.setVisibility(View.GONE);
                if (position != this.currentChapterIndex) {
                    holder.titleView.setTextColor(this.normalColor);
                } else {
                    holder.titleView.setTextColor(this.currentColor);
                }
            }
        } else {
            holder.readableIcon.setVisibility(View.GONE);
            if (position != this.currentChapterIndex) {
                holder.titleView.setTextColor(this.normalColor);
            } else {
                holder.titleView.setTextColor(this.currentColor);
            }
        }
        return convertView;
    }

    /**
     * Prefers the shelf read record for the selected source, then the read history for the book
     * id. It returns 0 when neither exists or any lookup throws.
     */
    public final int getCurrentChapterIndex() {
        try {
            if (this.bookState.isOnShelf()) {
                TocReadRecord record = TocReadRecordHelper.getInstance()
                        .get(this.bookSource.getSelectedToc()
                                .get_id());
                if (record == null)
                    return 0;
                return record.getChapterIndex();
            }

            String bookId = this.bookState.getBookId();
            // The existence check comes first, so findReadHistory is only called for a book that
            // has a history entry.
            if (ReadHistoryInfoHelper.getInstance().findBookByID(bookId)) {
                return ReadHistoryInfoHelper.getInstance()
                        .findReadHistory(this.bookState.getBookId())
                        .getLast_Chapter();
            }

            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private boolean isChapterUnlocked(ChapterLink chapter) {
        // Non-VIP chapters are always unlocked. VIP chapters are unlocked only if their order is a
        // key in vipChapters, and none are when the map is null.
        return !chapter.isVip() ||
                (this.vipChapters != null && this.vipChapters.containsKey(chapter.getOrder()));
    }

    /**
     * Replaces the whole array and redraws the list. Passing null empties the list, because
     * getCount then returns 0.
     */
    public final void setChapters(ChapterLink[] chapters) {
        this.chapters = chapters;
        notifyDataSetChanged();
    }
}
