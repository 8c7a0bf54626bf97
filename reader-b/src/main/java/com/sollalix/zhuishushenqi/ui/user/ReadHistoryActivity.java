/*
 * Lists the stored reading history and lets the user open, delete or clear entries. onCreate loads
 * every record from ReadHistoryInfoHelper into histories and hands that list to
 * ReadHistoryAdapter. Click, long-click and clear-action listeners call back into the static
 * helpers here. clearHistory empties both the database and the in-memory list, while
 * deleteHistoryItem defers the removal to an animation listener.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.ReadHistoryAdapter;
import com.sollalix.zhuishushenqi.ui.BaseActivity;

import java.util.ArrayList;

public class ReadHistoryActivity extends BaseActivity {

	ArrayList<ReadHistoryInfo> histories;

	private ListView listView;

	ReadHistoryAdapter adapter;
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_read_history);
		StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.bg_white_FF));


		setTitleTextAction("阅读历史", "清除", new ReadHistoryClearListener(this));

		listView = (ListView) findViewById(R.id.read_history_list);
		// The records are loaded once here; later changes come only through the helpers below.
		histories = ReadHistoryInfoHelper.getInstance().query();
		adapter = new ReadHistoryAdapter(context, histories);
		listView.setAdapter(adapter);

		//查看书籍
		listView.setOnItemClickListener(new ReadHistoryItemClickListener(this));

		//是否删除记录
		listView.setOnItemLongClickListener(new ReadHistoryItemLongClickListener(this));
	}

	// Removes every stored history entry and refreshes the list
	static void clearHistory(ReadHistoryActivity activity) {
		// Database rows are deleted first, then the list given to the adapter is cleared, and
		// notifyDataSetChanged redraws the list as empty.
		ReadHistoryInfoHelper.getInstance().deleteAll();
		activity.histories.clear();
		activity.adapter.notifyDataSetChanged();
	}

	// Plays the delete animation; the listener removes the entry when it ends
	static void deleteHistoryItem(ReadHistoryActivity activity, View view, ReadHistoryInfo info, int position) {
		// The animation is loaded from the row's own context and started on that row. The listener
		// receives info and position so it knows which entry to remove once the row has finished
		// animating.
		Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.readhistory_item_delete);
		animation.setAnimationListener(new ReadHistoryAnimationListener(activity, info, position));
		view.startAnimation(animation);
	}
}
