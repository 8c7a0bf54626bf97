/*
 * Lists the comments other users left for the current user, a page of pageSize at a time, using
 * the same lastId/timestamp paging and loading/noMore guards as the comment detail screen.
 * setupAdapter installs the adapter and starts the first fetch, and scrolling to the end fetches
 * more. Every response stores the current time under "LAST_FORUM_UNREAD". Tapping a row opens
 * CommentDetailActivity with that comment, using request code 20002.
 */
package com.quavatra.base.forum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.quavatra.base.R;
import com.quavatra.base.forum.adapter.CommentToUserAdapter;
import com.quavatra.base.forum.model.CommentModel;
import com.quavatra.base.forum.remote.ForumRepository;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.PrefsUtil;

import java.util.List;

public class CommentToMeActivity extends BaseSwipeBackActivity implements
		View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	private ImageView backView;

	private ListView listView;
	private CommentToUserAdapter adapter;

	private boolean loading = false;
	private boolean noMore = false;
	private long lastId = 0;
	private int pageSize = 10;

	private void initViews() {
		backView = (ImageView) findViewById(R.id.imgBack);
		listView = (ListView) findViewById(R.id.listView);

	}

	private void bindListeners() {
		backView.setOnClickListener(this);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Must run after initViews, since it needs listView.
	 */
	private void setupAdapter() {
		listView.setAdapter(adapter = new CommentToUserAdapter());
		loadComments();
	}

	public void loadComments() {
		if (loading)
			return;
		if (noMore)
			return;
		loading = true;
		if (lastId > 0)
			findViewById(R.id.loading).setVisibility(View.VISIBLE);

		// Fetches comments addressed to AVUser.getCurrentUser(); lastId 0 asks for the first page.
		ForumRepository.fetchReceivedComments(pageSize, lastId,
				AVUser.getCurrentUser(),
				new ForumRepository.ResultCallback<CommentModel>() {
					@Override
					public void onResult(List<CommentModel> objects,
							AVException e) {
						// Written on every response, whether empty or failed, before the result is
						// looked at.
						PrefsUtil.putString("LAST_FORUM_UNREAD", ""
								+ System.currentTimeMillis());
						loading = false;
						findViewById(R.id.loading).setVisibility(View.GONE);
						// The last page is detected by a short page: 10 results keep paging open,
						// fewer (or none) close it.
						noMore = true;
						if (objects != null && objects.size() > 0) {
							if (objects.size() == pageSize)
								noMore = false;
							if (lastId == 0) {
								adapter.clear();
							}
							adapter.addComments(objects);
							lastId = adapter
									.getComment(adapter.getCount() - 1).timestamp;
							adapter.notifyDataSetChanged();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		if (v == backView) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_to_me);
		initViews();
		bindListeners();
		setupAdapter();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, CommentDetailActivity.class);
		// There is no header view here, so position indexes the adapter directly.
		intent.putExtra("model", adapter.getComment(position));

		startActivityForResult(intent, 20002);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Same end-of-list test as the detail screen; loadComments drops repeated calls.
		if (firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadComments();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
