/*
 * Opens the comic for a tapped list item using its big book id, skipping the open when the adapter
 * returns null. The click is recorded either way.
 */
package com.sollalix.zhuishushenqi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.MhdInfo;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class MhdItemClickListener implements AdapterView.OnItemClickListener {
	private MhdListActivity activity;

	MhdItemClickListener(MhdListActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MhdInfo info = (MhdInfo) activity.adapter.getItem(position);
		if (info != null)
			activity.openComic(info.getBigbookid());
		EventTracker.trackMhdItemClick(activity);
	}

}
