/*
 * Icon listener for the base H5 page where only the second icon does anything: it opens the search
 * screen. The first icon's callback is left empty.
 */
package com.sollalix.zhuishushenqi.ui.user;

import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.NewSearchActivity;

final class SearchNavListener implements BaseActivity.IconActionListener {
    private H5BaseWebViewActivity activity;

    SearchNavListener(H5BaseWebViewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onSecondAction() {
        this.activity.startActivity(NewSearchActivity.createIntent(this.activity));
    }

    @Override
    public final void onFirstAction() {
    }
}
