package com.sollalix.zhuishushenqi.ui.search;

import android.view.View;

import com.sollalix.zhuishushenqi.adapter.HotWordAdapter;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.SearchHotWords;

/**
 * Receives the hot-word response for NewSearchHotwordActivity. On a non-null result it hides the
 * progress bar, builds a HotWordAdapter, attaches it to the list and fills it, storing the adapter
 * in the activity field that the click listener reads. onError does nothing, so after a failed
 * load the progress bar stays visible.
 */
final class HotwordLoadCallback implements ResultCallback {
	private NewSearchHotwordActivity activity;

	HotwordLoadCallback(NewSearchHotwordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ErrorInfo error) {
	}

	@Override
	public final void onSuccess(Object data) {
		SearchHotWords results = (SearchHotWords) data;
		if (results != null) {
			try {
				this.activity.progressBar.setVisibility(View.GONE);
				this.activity.adapter = new HotWordAdapter(this.activity
						.getLayoutInflater());
				this.activity.listView.setAdapter(this.activity.adapter);
				this.activity.adapter.setData(results.getSearchHotWords());
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
}
