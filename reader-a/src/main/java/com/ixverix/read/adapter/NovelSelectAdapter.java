/*
 * Shows bookshelf novels in either a card or a list layout, each row with a check icon that
 * reflects whether it is selected. cardMode, fixed at construction, routes getView to getCardView
 * or getListView. Both methods reuse holders from recycled views' tags and read the selection from
 * a map keyed by list position. setData stores the caller's map by reference, so flipping an entry
 * and refreshing the adapter redraws that row's icon.
 */
package com.ixverix.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixverix.read.R;
import com.ixverix.read.model.NovLibModel;
import com.ixverix.read.remote.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelSelectAdapter extends BaseAdapter {

    private Context context;
    private Boolean cardMode;

    private List<NovLibModel> novels = new ArrayList<>();
    private Map<Integer, Boolean> selectedMap = new HashMap<>();
    private LayoutInflater inflater;//得到一个LayoutInfalter对象用来导入布局

    public NovelSelectAdapter(Context context, Boolean cardMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.cardMode = cardMode;
    }

    /**
     * Copies the list but stores the map itself, so the caller's later edits to the map show on
     * the next bind. It does not call notifyDataSetChanged.
     */
    public void setData(List<NovLibModel> list, Map<Integer, Boolean> map) {
        novels.clear();
        this.selectedMap = map;

        novels.addAll(list);
    }

    @Override
    public int getCount() {
        if (null != novels) {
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
        // cardMode is chosen once in the constructor and the adapter has no setter for it, so one
        // instance renders only one layout.
        if (cardMode) {
            return getCardView(position, conView, viewGroup);
        }
        return getListView(position, conView, viewGroup);
    }

    private View getCardView(final int position, View conView, ViewGroup viewGroup) {
        NovelSelectAdapter.ViewHolder holder;
        if (conView == null) {
            holder = new NovelSelectAdapter.ViewHolder();
            conView = inflater.inflate(R.layout.view_novel_card_item, null);
            holder.name = conView.findViewById(R.id.tvNovelName);
            holder.timeText = conView.findViewById(R.id.ivUnReadDot);
            holder.cover = conView.findViewById(R.id.card_imgBookIcon);
            holder.checkIcon = conView.findViewById(R.id.selectImg);
            conView.setTag(holder);
        } else {
            holder = (NovelSelectAdapter.ViewHolder) conView.getTag();
        }

        NovLibModel novel = novels.get(position);
        // Forced visible on every bind, whatever state the inflated layout or an earlier bind left
        // it in.
        holder.checkIcon.setVisibility(View.VISIBLE);
        Glide.with(context).load(novel.cover).placeholder(R.drawable.cover_default1).into(holder.cover);
        // Looked up by position, so entry 3 decides the icon of the fourth novel: ic_select_true
        // when the entry is true, ic_select_false otherwise.
        if (selectedMap.get(position)) {
            holder.checkIcon.setImageResource(R.drawable.ic_select_true);
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_select_false);
        }

        holder.name.setText(novel.articleName);
        // The ivUnReadDot text view carries a read label here: "已读" once a last-read chapter id
        // exists, "未读" before that.
        if (novel.lastReadChapterId != null) {
            holder.timeText.setText("已读");
        } else {
            holder.timeText.setText("未读");
        }

        return conView;
    }

    private View getListView(final int position, View conView, ViewGroup viewGroup) {
        NovelSelectAdapter.ViewHolder holder;
        if (conView == null) {
            holder = new NovelSelectAdapter.ViewHolder();
            conView = inflater.inflate(R.layout.view_novel_list_item, null);
            holder.name = conView.findViewById(R.id.tvNovelName);
            holder.timeText = conView.findViewById(R.id.tvRecommendShort);
            holder.cover = conView.findViewById(R.id.ivRecommendCover);
            holder.checkIcon = conView.findViewById(R.id.ckSelect);
            conView.setTag(holder);
        } else {
            holder = (NovelSelectAdapter.ViewHolder) conView.getTag();
        }

        NovLibModel novel = novels.get(position);
        holder.checkIcon.setVisibility(View.VISIBLE);
        Glide.with(context).load(novel.cover).placeholder(R.drawable.cover_default1).into(holder.cover);
        if (selectedMap.get(position)) {
            holder.checkIcon.setImageResource(R.drawable.ic_select_true);
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_select_false);
        }

        holder.name.setText(novel.articleName);
        holder.name.setText(novel.articleName);
        if (novel.lastReadChapterId != null) {
            // lastTime is turned into a string and passed to DateUtil.timeAgo. The result is
            // followed by "阅读" for a novel with a last-read chapter, or "添加" for one without.
            holder.timeText.setText(DateUtil.timeAgo("" + novel.lastTime) + "阅读");
        } else {
            holder.timeText.setText(DateUtil.timeAgo("" + novel.lastTime) + "添加");
        }

        // tvTime exists in the shared list layout but is hidden here. It is looked up on each bind
        // because the holder does not keep it.
        TextView tvTime = conView.findViewById(R.id.tvTime);
        tvTime.setVisibility(View.GONE);
        return conView;
    }

    private class ViewHolder {
        private TextView name;
        private TextView timeText;
        private ImageView cover;
        private ImageView checkIcon;
    }
}
