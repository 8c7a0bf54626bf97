/*
 * Reads only the fragment's adapter and sortDown. The chosen index goes back through setResult,
 * and the activity hosting the fragment then closes.
 */
package com.sollalix.zhuishushenqi.reader;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A chapter picked in the old reader's table of contents: the list shows the chapters the other
 * way round when sortDown is set, so the row is turned back into the chapter index, which goes
 * back to the screen that asked for the table of contents ("CHAPTER_INDEX").
 */
final class TocChapterClickListener implements AdapterView.OnItemClickListener {

    private final ReaderTocFragment fragment;

    TocChapterClickListener(ReaderTocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = this.fragment.getActivity();
        // A fragment that is no longer attached has no activity, and a null row item counts as no
        // chapter; both kinds of tap are dropped.
        if (activity == null || this.fragment.adapter.getItem(position) == null) {
            return;
        }
        // With 100 chapters and sortDown true, row 0 gives index 99 and row 99 gives 0. Otherwise
        // the row number is the index.
        int index = this.fragment.sortDown.booleanValue()
                ? this.fragment.adapter.getCount() - 1 - position : position;
        // The result is set before finish, so it is the one delivered to the caller.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("CHAPTER_INDEX", index));
        activity.finish();
    }
}
