/*
 * Item click handler for the tail book list. It passes the clicked row position to the host
 * activity's openBook method and ignores the view and row id.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;
import android.widget.AdapterView;

final class TailBookItemClickListener implements AdapterView.OnItemClickListener {

    /** 宿主 Activity */
    private TailBookListActivity activity;

    TailBookItemClickListener(TailBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openBook(position);
    }
}
