/*
 * Launches the new search screen from the book city. It logs a tracking event first and tags the
 * intent so the search screen can tell where it was opened from.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.search.newsearch.NewSearchActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class BookCitySearchClickListener implements View.OnClickListener {

    private BookCityFragment fragment;

    BookCitySearchClickListener(BookCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.trackEvent(fragment.activity, "从书城点击进入");
        Intent intent = NewSearchActivity.createIntent(fragment.activity);
        intent.putExtra("search_from_where", "searchFromBookCity");
        // The screen is started through the fragment, while the tracking call and the intent use
        // the fragment's activity as context.
        fragment.startActivity(intent);
    }
}
