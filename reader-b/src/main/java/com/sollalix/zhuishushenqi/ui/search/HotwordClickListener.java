package com.sollalix.zhuishushenqi.ui.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.SearchHotWords;
import com.sollalix.zhuishushenqi.ui.search.newsearch.NewSearchActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * Handles a tap on a hot-word row: it reads that position's item from the activity's adapter and
 * records a tracking event on every tap. Only when the item is not null does it open
 * NewSearchActivity with the word in the "keyword" extra.
 */
final class HotwordClickListener implements AdapterView.OnItemClickListener {
	private NewSearchHotwordActivity activity;

	HotwordClickListener(NewSearchHotwordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		SearchHotWords.SearchHotWordsBean word = this.activity.adapter
				.getItem(position);
		EventTracker.onEvent(activity, "热词排行榜列表页点击量");
		if (word != null) {
			String _word = word.getWord();
			Intent intent = NewSearchActivity.createIntent(this.activity);
			intent.putExtra("keyword", _word);
			this.activity.startActivity(intent);
		}
	}
}
