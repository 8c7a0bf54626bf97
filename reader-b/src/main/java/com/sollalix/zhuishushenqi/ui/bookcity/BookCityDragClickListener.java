/*
 * Opens the drag activity from the book city fragment when the bound view is clicked, using the
 * fragment's activity as the launching context.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.content.Intent;
import android.view.View;

final class BookCityDragClickListener implements View.OnClickListener {

    private BookCityFragment fragment;

    BookCityDragClickListener(BookCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // fragment.activity is read on every click, so it must be non-null when the click happens.
        Intent intent = new Intent(fragment.activity, BookCityDragActivity.class);
        fragment.activity.startActivity(intent);
    }
}
