/*
 * Fetches a post's count off the main thread and returns it to a callback. fetchPostCount stores
 * the API service in a static field, then runs a PostCountTask on a new thread that reads that
 * field. The result is posted to the activity's UI thread and passed to PostCountCallback.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;

import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;

public final class PostCountFetcher {
	private static PostCountFetcher instance;

	/**
	 * Written by every fetchPostCount call before its thread starts, and read by PostCountTask.
	 */
	static ApiService apiService;

	private PostCountFetcher() {
	}

	public static PostCountFetcher getInstance() {
		if (instance == null)
			instance = new PostCountFetcher();
		return instance;
	}

	public final void fetchPostCount(Activity activity, String postId, PostCountCallback callback) {

		ApiClient.getInstance();
		apiService = ApiClient.getService();

		PostCountTask task = new PostCountTask(this, postId, activity, callback);
		new Thread(task).start();
	}

    public interface PostCountCallback {
		void onPostCount(String postId, int postCount);
	}
}
