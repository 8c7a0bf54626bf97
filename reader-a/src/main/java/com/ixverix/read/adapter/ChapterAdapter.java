/*
 * Lists a novel's chapters by name and shows img_isVip beside those whose saleprice is not "0",
 * but only when a "check_info" value was stored. That preference is read once, in the constructor,
 * so a later change takes effect only in a new adapter. getView reuses the holders kept in
 * recycled views' tags.
 */
package com.ixverix.read.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavatra.base.manager.PrefsManager;
import com.ixverix.read.R;
import com.ixverix.read.model.ChapterModel;

import java.util.ArrayList;
import java.util.List;

public class ChapterAdapter extends BaseAdapter {

    private Context context;

    private List<ChapterModel> chapters = new ArrayList<>();
    private LayoutInflater inflater;//得到一个LayoutInfalter对象用来导入布局

    /**
     * Holds -1 when the "check_info" preference was null or empty at construction and 1 otherwise;
     * TextUtils.isEmpty treats both cases alike.
     */
    private int loginState = -1;

    public ChapterAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        String token = PrefsManager.getInstance().getString("check_info");
        if (TextUtils.isEmpty(token)) {
            loginState = -1;
        } else {
            loginState = 1;
        }
    }

    /**
     * Copies into the adapter's own list without notifying, so a refresh must follow.
     */
    public void setChapters(List<ChapterModel> list) {
        chapters.clear();
        chapters.addAll(list);
    }

    @Override
    public int getCount() {
        if (null != chapters && chapters.size() > 0) {
            return chapters.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return chapters.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View conView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == conView) {
            holder = new ViewHolder();
            conView = inflater.inflate(R.layout.view_chap_list_item, null);
            holder.title = conView.findViewById(R.id.list_chapter);
            holder.vipIcon = conView.findViewById(R.id.img_isVip);
            conView.setTag(holder);
        } else {
            holder = (ViewHolder) conView.getTag();
        }
        ChapterModel chapter = chapters.get(i);
        // Set on every bind, so each title stays on one line whether its row is fresh or recycled.
        holder.title.setMaxLines(1);

        holder.title.setText(chapter.chapterName);
        // "0".equals also accepts a null saleprice, which then counts as priced. INVISIBLE rather
        // than GONE keeps the icon's space in the layout.
        if (loginState == -1 || "0".equals(chapter.saleprice)) {
            holder.vipIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.VISIBLE);
        }
        return conView;
    }

    private class ViewHolder {
        TextView title;
        ImageView vipIcon;
    }
}
