/*
 * Lists reading-history entries with cover, title, author, last chapter read and last reading
 * time. getView inflates a row only when no recycled view is passed in, and stores that row's
 * child views in a ViewHolder set as the view's tag; recycled rows get their holder back from the
 * tag. Each bind also reports a book exposure to ExposureTracker.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.util.ExposureTracker;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.ArrayList;

public final class ReadHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the holder of the row bound most recently and is reassigned on every getView call.
     */
    private ViewHolder holder;
    /**
     * The caller's list itself, not a copy, so changes to it appear in getCount and getView after
     * the next refresh.
     */
    private ArrayList<ReadHistoryInfo> histories;

    public ReadHistoryAdapter(Context context, ArrayList<ReadHistoryInfo> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public final int getCount() {
        return this.histories.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.histories.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every item reports id 0.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent; the holder is attached as the tag so later recycles
            // skip the findViewById calls.
            convertView = View.inflate(this.context, R.layout.readhistory_info_content, null);
            this.holder = new ViewHolder();
            this.holder.cover = ((CoverView) convertView.findViewById(R.id.read_history_cover));
            this.holder.bookName = ((TextView) convertView.findViewById(R.id.read_history_bookName));
            this.holder.authorName = ((TextView) convertView.findViewById(R.id.read_history_authorName));
            this.holder.lastChapter = ((TextView) convertView.findViewById(R.id.read_history_lastChapter));
            this.holder.lastDate = ((TextView) convertView.findViewById(R.id.read_history_lastDate));
            convertView.setTag(this.holder);
        } else {
            this.holder = ((ViewHolder) convertView.getTag());
        }

        ReadHistoryInfo info = this.histories.get(position);
        // The exposure uses the 1-based position, so the first row reports 1. It is added on every
        // bind, including rebinds while scrolling.
        BookExposureBean bean = new BookExposureBean("1007", "75", info.getBook_Id(), info.getBook_Name(), "", "0", position + 1);
        ExposureTracker.getInstance().addExposure(bean);
        this.holder.cover.setImageUrl(this.histories.get(position).getBook_Cover_Url());
        this.holder.bookName.setText(this.histories.get(position).getBook_Name());
        this.holder.authorName.setText(this.histories.get(position).getAuthor_Name());
        this.holder.lastChapter.setText("阅读到: " + this.histories.get(position).getLast_ChapterTitle());
        this.holder.lastDate.setText("上次阅读时间：" + this.histories.get(position).getLast_Date());
        return convertView;
    }

    static final class ViewHolder {
        CoverView cover;
        TextView bookName;
        TextView authorName;
        TextView lastChapter;
        TextView lastDate;
    }
}
