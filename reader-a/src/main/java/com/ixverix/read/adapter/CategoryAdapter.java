/*
 * Lists novel categories, each with a title from StringCache.sortNames and a drawable named after
 * the category's sortId. Tapping a row opens NovelCategoryDetailActivity with that SortModel as
 * the "sort" extra. setSorts copies the given list, and getView reuses the holders stored in
 * recycled views' tags.
 */
package com.ixverix.read.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavatra.base.common.DebouncedClickListener;
import com.ixverix.read.R;
import com.ixverix.read.activity.NovelCategoryDetailActivity;
import com.ixverix.read.model.SortModel;
import com.ixverix.read.session.StringCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private Context context;

    private List<SortModel> sorts = new ArrayList<>();
    private LayoutInflater inflater;//得到一个LayoutInfalter对象用来导入布局

    public CategoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Replaces the contents without notifying the list, so a notifyDataSetChanged call must
     * follow.
     */
    public void setSorts(List<SortModel> list) {
        sorts.clear();
        sorts.addAll(list);
    }

    @Override
    public int getCount() {
        if (sorts != null && sorts.size() > 0) {
            return sorts.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return sorts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View conView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (conView == null) {
            holder = new ViewHolder();
            conView = inflater.inflate(R.layout.cate_item, null);
            holder.layout = conView.findViewById(R.id.cate_item_lay);
            holder.image = conView.findViewById(R.id.img_cate_item);
            holder.title = conView.findViewById(R.id.txt_cate_img);
            conView.setTag(holder);
        } else {
            holder = (ViewHolder) conView.getTag();
        }

        String sortId = sorts.get(position).sortId;
        // sortId must be an integer string. Any id above 16 is shown with category 16's name and
        // image; for example, "23" becomes "16", while the model itself keeps its own id.
        int index = Integer.parseInt(sortId);
        if (index > 16) {
            sortId = "16";
        }

        holder.title.setText(StringCache.sortNames.get(sortId));
        // Looks the image up by name at run time, so sortId "5" needs a drawable named
        // cb_category_5. getIdentifier returns 0 when no such drawable exists.
        int imageRes = context.getResources().getIdentifier("cb_category_" + sortId, "drawable", context.getPackageName());
        if (imageRes == 0) {
            // With no matching drawable, the row is returned before its image and click listener
            // are set.
            return conView;
        }
        holder.image.setBackgroundResource(imageRes);

        // A new listener is set on every bind, replacing the one a recycled row carried. At tap
        // time it reads the SortModel currently at this position.
        holder.layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(context, NovelCategoryDetailActivity.class);
                intent.putExtra("sort", (Serializable) sorts.get(position));
                context.startActivity(intent);
            }
        });

        return conView;
    }

    private class ViewHolder {
        private LinearLayout layout;
        private ImageView image;
        private TextView title;
    }
}
