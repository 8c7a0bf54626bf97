/*
 * Receives the community post count for the book detail page and writes it onto the community
 * button's label.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import com.sollalix.zhuishushenqi.util.PostCountFetcher;

/**
 * Shows how many posts the book's community holds on the community button.
 */
final class PostCountCallback implements PostCountFetcher.PostCountCallback {

    private final NewBookInfoActivity activity;

    PostCountCallback(NewBookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPostCount(String postId, int postCount) {
        // The count can arrive after the page closed or before the label exists; then it is
        // dropped.
        if (activity.isFinishing() || activity.communityText == null) {
            return;
        }
        // A positive count is appended, e.g. 12 gives "社区 12"; zero or less shows just "社区".
        activity.communityText.setText(postCount > 0 ? "社区 " + postCount : "社区");
    }
}
