/*
 * Shows the fragment's displayed topic titles in a ReportDialog and, on a pick, rebuilds the block
 * order with the picked block first, saves it and asks the fragment to reorder. The listener reads
 * the fragment's displayTopics and later calls refreshTopicOrder, so the fragment owns both the
 * list and the redraw.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.app.Activity;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.model.HomeTopicBean;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReportDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum header's sort button: the block picked moves to the front of the saved block order
 * ("LocalBlockSort", names joined by "##"), and the grid is rebuilt in that order.
 */
final class SortClickListener implements View.OnClickListener {

    private final CommunityForumFragment fragment;

    SortClickListener(CommunityForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final Activity activity = fragment.getActivity();
        final List<HomeTopicBean> topics = fragment.displayTopics;
        // With no activity or no topics there is nothing to choose from, so no dialog is shown.
        if (activity == null || topics == null || topics.isEmpty()) {
            return;
        }
        String[] titles = new String[topics.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = topics.get(i).getTitle();
        }
        new ReportDialog(activity, titles, -1, new ReportDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The picked block goes first, then the rest in display order, with repeats
                // dropped by contains; for example, blocks [a, b, a, c] with position 3 picked
                // give [c, a, b].
                List<String> order = new ArrayList<>();
                order.add(topics.get(position).getBlock());
                for (HomeTopicBean topic : topics) {
                    if (!order.contains(topic.getBlock())) {
                        order.add(topic.getBlock());
                    }
                }
                // The separator goes only between names, so a single block is saved with no "##".
                StringBuilder joined = new StringBuilder();
                for (String block : order) {
                    if (joined.length() > 0) {
                        joined.append("##");
                    }
                    joined.append(block);
                }
                AdvertHelper.putString(activity, "LocalBlockSort", joined.toString());
                // Called only after the new order has been stored.
                fragment.refreshTopicOrder();
            }
        }).createDialog().show();
    }
}
