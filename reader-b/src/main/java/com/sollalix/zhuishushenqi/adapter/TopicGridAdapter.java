/*
 * Shows one page of a topic list in a grid. page and pageSize, fixed at construction, pick a
 * window of the shared list, and every position the grid passes in is shifted by page times
 * pageSize. Each cell shows a name, an icon that is either a bundled resource or a loaded image,
 * and a lock mark.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.HomeTopicBean;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.ArrayList;
import java.util.List;

public final class TopicGridAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private int page;
    private List<HomeTopicBean> topics;
    private int pageSize;

    public TopicGridAdapter(Context paramContext, ArrayList<HomeTopicBean> paramArrayList, int paramInt1, int paramInt2)
    {
        this.inflater = LayoutInflater.from(paramContext);
        this.topics = paramArrayList;
        this.page = paramInt1;
        this.pageSize = paramInt2;
    }

    @Override
    public final int getCount()
    {
        // A page followed by more topics shows pageSize cells, otherwise the rest: with 10 topics
        // and pageSize 8, page 0 gives 8 and page 1 gives 10 - 8 = 2. With exactly 16 topics, page
        // 1 fails the test and still gets 16 - 8 = 8.
        if (this.topics.size() > (1 + this.page) * this.pageSize)
            return this.pageSize;
        return this.topics.size() - this.pageSize * this.page;
    }

    @Override
    public final Object getItem(int paramInt)
    {
        // Turns a grid position into a list index: page 1, pageSize 8, position 3 reads index 11.
        return this.topics.get(paramInt + this.page * this.pageSize);
    }

    @Override
    public final long getItemId(int paramInt)
    {
        // IDs are absolute list indices, so they stay unique across pages.
        return paramInt + this.page * this.pageSize;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        TopicGridViewHolder localTopicGridViewHolder = null;
        if (paramView == null)
        {
            // Inflated against the grid without attaching, so the layout's own layout params are
            // resolved against the grid.
            paramView = this.inflater.inflate(R.layout.home_topic_new_item, paramViewGroup, false);
            TopicGridViewHolder localTopicGridViewHolder1 = new TopicGridViewHolder();
            localTopicGridViewHolder1.titleView = ((TextView)paramView.findViewById(R.id.textView));
            localTopicGridViewHolder1.coverView = ((CoverView)paramView.findViewById(R.id.imageView));
            localTopicGridViewHolder1.lockView = ((ImageView)paramView.findViewById(R.id.lock));
            paramView.setTag(localTopicGridViewHolder1);
            localTopicGridViewHolder = localTopicGridViewHolder1;
        }
        else
        {
            localTopicGridViewHolder = (TopicGridViewHolder)paramView.getTag();
        }
        // Absolute index of this cell in the shared list, used for all reads below.
        int i = paramInt + this.page * this.pageSize;
        localTopicGridViewHolder.titleView.setText(this.topics.get(i).name);
        // Topics in the dongtai block use a bundled resource as background; every other block
        // loads its icon from getIconRes with zhanwei as placeholder.
        if ("dongtai".equals(this.topics.get(i).block))
            localTopicGridViewHolder.coverView.setBackgroundResource(this.topics.get(i).getLocalIconRes());
        else
            localTopicGridViewHolder.coverView.setImageUrl(this.topics.get(i).getIconRes(), R.drawable.zhanwei);
        // The lock shows only for a girl-block topic whose isMale is true; visibility is set in
        // both branches because cells are reused.
        if ("girl".equals(this.topics.get(i).block) && this.topics.get(i).isMale())
            localTopicGridViewHolder.lockView.setVisibility(View.VISIBLE);
        else
            localTopicGridViewHolder.lockView.setVisibility(View.GONE);
        return paramView;
    }

    final class TopicGridViewHolder
    {
        public TextView titleView;
        public CoverView coverView;
        public ImageView lockView;

        TopicGridViewHolder()
        {
        }
    }
}
