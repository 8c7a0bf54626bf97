/*
 * Worker-thread request for a post's count using the service stored by PostCountFetcher; the
 * response is posted to the activity's UI thread.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.PostCountRoot;

final class PostCountTask implements Runnable {
	 final PostCountFetcher.PostCountCallback callback;
	 private Activity activity;
	 final String postId;
	
	 PostCountTask(
			PostCountFetcher fetcher, String postId,
			Activity activity, PostCountFetcher.PostCountCallback callback) {
		this.postId = postId;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			PostCountRoot root = PostCountFetcher.apiService.fetchPostCountRoot(this.postId);

			// A null activity, or a failed request caught below, means the callback is never
			// called.
			if (this.activity != null) {
				PostCountResultRunnable resultRunnable = new PostCountResultRunnable(
						this, root);
				this.activity.runOnUiThread(resultRunnable);
			}
		} catch (Exception e) {
		}
	}
}
