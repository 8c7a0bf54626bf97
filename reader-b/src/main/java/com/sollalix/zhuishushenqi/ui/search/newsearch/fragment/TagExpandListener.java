/*
 * Toggles the filter popup's tag options between one folded line and every line, setting the
 * opposite of the flow layout's current fold state.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.view.View;
import android.widget.ImageView;

import com.sollalix.zhuishushenqi.ui.search.newsearch.widget.SearchResultFlowLayout;

/**
 * The arrow of the filter popup's tag section: folds the options to one line or unfolds them
 * all, turning the arrow to match.
 */
final class TagExpandListener implements View.OnClickListener {

    private final SearchBookFragment fragment;
    private final SearchResultFlowLayout flow;
    private final ImageView arrow;

    TagExpandListener(SearchBookFragment fragment, SearchResultFlowLayout flow, ImageView arrow) {
        this.fragment = fragment;
        this.flow = flow;
        this.arrow = arrow;
    }

    @Override
    public final void onClick(View view) {
        // Folds when the flow is currently unfolded and unfolds otherwise; a folded flow leaves
        // the arrow at 0 degrees and an unfolded one turns it to 180.
        boolean fold = !flow.isFirstLineOnly();
        flow.setFirstLineVisiable(fold);
        arrow.setRotation(fold ? 0f : 180f);
    }
}
