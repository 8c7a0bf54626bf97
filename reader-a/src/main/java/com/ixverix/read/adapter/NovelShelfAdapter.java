/*
 * Renders the bookshelf in a card or list layout, switchable through setCardMode. Each real novel
 * shows its cover, name and reading progress, and in list mode also how long ago it was read or
 * added. An entry with no articleId becomes an "添加书籍" tile with the add_novel image instead. A map
 * from articleId to an update flag, passed to setData with the list, shows the ivTopLabel badge
 * when the entry is 1. The badge also requires the "reNovelUpdate" preference (default true) to be
 * on.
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
import com.quavatra.base.manager.PrefsManager;
import com.ixverix.read.R;
import com.ixverix.read.model.NovLibModel;
import com.ixverix.read.remote.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NovelShelfAdapter extends BaseAdapter {

    private Context context;
    private Boolean cardMode;

    private List<NovLibModel> novels = new ArrayList<>();
    /**
     * Maps articleId to an update flag; only the value 1 shows the badge, and a null map shows
     * none. It is kept by reference from setData.
     */
    private Map<String, Integer> selectedMap;
    private LayoutInflater inflater;//得到一个LayoutInfalter对象用来导入布局

    public NovelShelfAdapter(Context context, Boolean cardMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.cardMode = cardMode;
    }

    /**
     * Affects only rows drawn after this call; it does not refresh the list itself.
     */
    public void setCardMode(Boolean cardFlag) {
        this.cardMode = cardFlag;
    }

    /**
     * Copies the list, keeps the map reference, and does not notify.
     */
    public void setData(List<NovLibModel> list, Map<String, Integer> map) {
        novels.clear();
        novels.addAll(list);
        selectedMap = map;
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
        if (cardMode) {
            ViewHolder holder;
            if (conView == null) {
                holder = new ViewHolder();
                conView = inflater.inflate(R.layout.view_novel_card_item, null);
                holder.topLabel = conView.findViewById(R.id.ivTopLabel);
                holder.name = conView.findViewById(R.id.tvNovelName);
                holder.countText = conView.findViewById(R.id.ivUnReadDot);
                holder.cover = conView.findViewById(R.id.card_imgBookIcon);
                conView.setTag(holder);
            } else {
                holder = (ViewHolder) conView.getTag();
            }

            NovLibModel novel = novels.get(position);
            // A null articleId marks the add-book tile, which the else branch below handles.
            if (novel.articleId != null) {
                Glide.with(context).load(novel.cover).placeholder(R.drawable.cover_default1).into(holder.cover);
                holder.name.setText(novel.articleName);
                if (novel.lastReadChapterId != null) {
                    holder.countText.setMaxLines(1);
                    // lastupadtechap must split on "|" into exactly three parts, the middle one
                    // being the chapter count. The "|" is escaped because split takes a regex.
                    if (novel.lastupadtechap != null && novel.lastupadtechap.split("\\|").length == 3) {
                        int lastCount = Integer.parseInt(novel.lastupadtechap.split("\\|")[1]);
                        if (lastCount > 0 && lastCount > novel.bookMarks) {
                            // Float arithmetic avoids integer truncation: bookMarks 30 of
                            // lastCount 120 gives 25.0, which "#0.00" formats as "读到25.00%".
                            float ret = 100.0F * novel.bookMarks / lastCount;
                            DecimalFormat fnum = new DecimalFormat("#0.00");

                            holder.countText.setText("读到" + fnum.format(ret) + "%");
                        } else if (lastCount <= novel.bookMarks) {
                            // Reaching or passing lastCount, for example 130 of 120, shows 100%.
                            holder.countText.setText("读到100%");
                        } else {
                            // This branch is reached only when bookMarks < lastCount <= 0.
                            holder.countText.setText("读到" + novel.bookMarks + "章");
                        }
                    } else {
                        // Without a three-part lastupadtechap, the raw bookMarks count is shown as
                        // the number of chapters read.
                        holder.countText.setText("读到" + novel.bookMarks + "章");
                    }
                } else {
                    holder.countText.setText("未读");
                }

                // Read from preferences on every bind, so a change applies to the next row drawn.
                Boolean upFlag = PrefsManager.getInstance().getBoolean("reNovelUpdate", true);
                if (upFlag) {
                    int up = 0;
                    if (selectedMap != null && selectedMap.containsKey(novel.articleId)) {
                        up = selectedMap.get(novel.articleId);
                    }
                    // A badged row returns early and so skips the GONE below. Every other path
                    // falls through and hides the badge, clearing one left by a recycled row.
                    if (selectedMap != null && up == 1) {
                        holder.topLabel.setVisibility(View.VISIBLE);
                        return conView;
                    }
                }
            } else {
                // Binding an empty model first gives this recycled ImageView a new Glide request
                // in place of any earlier one. add_novel is then set on the next line.
                Glide.with(context).load("").placeholder(R.drawable.cover_default1).into(holder.cover);
                holder.cover.setImageResource(R.drawable.add_novel);
                holder.name.setText("添加书籍");
                holder.countText.setText("");
            }
            holder.topLabel.setVisibility(View.GONE);
            return conView;
        } else {
            ViewHolder holder;
            if (conView == null) {
                holder = new ViewHolder();
                conView = inflater.inflate(R.layout.view_novel_list_item, null);
                holder.topLabel = conView.findViewById(R.id.ivTopLabel);
                holder.name = conView.findViewById(R.id.tvNovelName);
                holder.countText = conView.findViewById(R.id.tvRecommendShort);
                holder.timeText = conView.findViewById(R.id.tvTime);
                holder.cover = conView.findViewById(R.id.ivRecommendCover);
                conView.setTag(holder);
            } else {
                holder = (ViewHolder) conView.getTag();
            }

            NovLibModel novel = novels.get(position);
            if (novel.articleId != null) {
                Glide.with(context).load(novel.cover).placeholder(R.drawable.cover_default1).into(holder.cover);
                holder.name.setText(novel.articleName);
                if (novel.lastReadChapterId != null) {
                    // Uses the same progress rule as card mode; for example, 60 of 240 gives
                    // "读到25.00%".
                    if (novel.lastupadtechap != null && novel.lastupadtechap.split("\\|").length == 3) {
                        int lastCount = Integer.parseInt(novel.lastupadtechap.split("\\|")[1]);
                        if (lastCount > 0 && lastCount > novel.bookMarks) {
                            float ret = 100.0F * novel.bookMarks / lastCount;
                            DecimalFormat fnum = new DecimalFormat("#0.00");

                            holder.countText.setText("读到" + fnum.format(ret) + "%");
                        } else if (lastCount <= novel.bookMarks) {
                            holder.countText.setText("读到100%");
                        }
                    }
                    // lastTime goes to DateUtil.timeAgo as a string, followed by "阅读" for a novel
                    // with a last-read chapter and "添加" otherwise.
                    holder.timeText.setText(DateUtil.timeAgo("" + novel.lastTime) + "阅读");
                } else {
                    holder.countText.setText("未读");
                    holder.timeText.setText(DateUtil.timeAgo("" + novel.lastTime) + "添加");
                }
                Boolean upFlag = PrefsManager.getInstance().getBoolean("reNovelUpdate", true);
                if (upFlag) {
                    int up = 0;
                    if (selectedMap != null && selectedMap.containsKey(novel.articleId)) {
                        up = selectedMap.get(novel.articleId);
                    }
                    if (selectedMap != null && up == 1) {
                        holder.topLabel.setVisibility(View.VISIBLE);
                        return conView;
                    }
                }
            } else {
                // Clears both text lines, so a recycled row shows only the add_novel image and the
                // title.
                holder.cover.setImageResource(R.drawable.add_novel);
                holder.name.setText("添加书籍");
                holder.countText.setText("");
                holder.timeText.setText("");
            }
            // Reached by the add tile and by every novel without a badge.
            holder.topLabel.setVisibility(View.GONE);
            return conView;
        }
    }

    private class ViewHolder {
        private TextView name;
        private TextView countText;
        private TextView timeText;
        private ImageView cover;
        private ImageView topLabel;
    }
}
