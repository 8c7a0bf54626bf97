/*
 * Feeds a grid of recommended book titles. setData replaces the adapter's own list, and each cell
 * is a centred single-line TextView built in code. The nested SortWords holds one title with its
 * show count and book id, and orders words by that count.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The "hot recommend" grid of the search screen: one book title per cell.
 */
public class HotRecommendSearchAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Owned by the adapter; setData copies the caller's entries in, so later changes to the
     * caller's list do not reach the grid.
     */
    private final List<SortWords> words = new ArrayList<>();

    public HotRecommendSearchAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SortWords> data) {
        // A null list leaves the grid empty; nothing here calls notifyDataSetChanged, so the
        // caller has to.
        words.clear();
        if (data != null) {
            words.addAll(data);
        }
    }

    /**
     * Identical to setData.
     */
    public void setWords(List<SortWords> data) {
        setData(data);
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for a position outside 0 to getCount() - 1.
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is a TextView; padding, gravity and colour are
        // set again on every reuse.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 8 dp converted to pixels; at density 2.0 that is 16 px on each side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(padding, padding, padding, padding);
        cell.setGravity(Gravity.CENTER);
        cell.setSingleLine();
        cell.setTextColor(0xFF616161);
        cell.setText(words.get(position).getContent());
        return cell;
    }

    /**
     * A recommended book with the number of times it was shown; the sort puts the least shown first,
     * so the words rotate between visits.
     */
    public static class SortWords implements Serializable, Comparable<SortWords> {

        /**
         * Fixed, so serialized words keep matching this class.
         */
        private static final long serialVersionUID = 1L;

        /** Public: the hot-word flow (NewAutoFlowView.Word) reads and writes them directly. */
        public int show;
        public String content;
        /**
         * Unlike show and content, it is reached only through its accessors.
         */
        private String bookId;

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        @Override
        public int compareTo(SortWords other) {
            // Ascending by show: counts 3 and 7 give -1, so the word shown 3 times sorts first.
            // Comparing instead of subtracting means extreme counts cannot overflow.
            return show < other.show ? -1 : (show == other.show ? 0 : 1);
        }
    }
}
