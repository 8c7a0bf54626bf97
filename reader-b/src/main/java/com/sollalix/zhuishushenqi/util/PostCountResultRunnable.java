/*
 * Runs on the UI thread to pass a fetched count to the task's callback; a null response skips the
 * callback, and any exception it throws is swallowed.
 */
package com.sollalix.zhuishushenqi.util;

import com.sollalix.zhuishushenqi.model.PostCountRoot;

final class PostCountResultRunnable implements Runnable {

	private PostCountTask task;
	private PostCountRoot root;

	PostCountResultRunnable(PostCountTask task, PostCountRoot root) {
		this.task = task;
		this.root = root;
    }
	
	@Override
	public final void run() {
		try {

			if (this.root != null) {
				this.task.callback.onPostCount(this.task.postId,
						this.root.getPostCount());
			}
		} catch (Exception e) {
		}
	}
}
