/*
 * Opens a web page for the tapped grid block, titled with the block's title and addressed under
 * AppConfig.h5Url.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.model.HomeTopicBean;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;

/**
 * A forum block in the header grid: opens the block's forum page.
 */
final class TopicGridItemClickListener implements AdapterView.OnItemClickListener {

    private final CommunityForumFragment fragment;

    TopicGridItemClickListener(CommunityForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // Items that are not a HomeTopicBean, and taps while the fragment has no activity, are
        // ignored, so no intent is built without a context.
        if (!(item instanceof HomeTopicBean) || fragment.getActivity() == null) {
            return;
        }
        HomeTopicBean topic = (HomeTopicBean) item;
        // For example, block "x" gives h5Url + "/community/block?block=x"; the block value is
        // appended unchanged.
        fragment.startActivity(H5BaseWebViewActivity.newIntent(fragment.getActivity(), topic.getTitle(),
                AppConfig.h5Url + "/community/block?block=" + topic.getBlock()));
    }
}
