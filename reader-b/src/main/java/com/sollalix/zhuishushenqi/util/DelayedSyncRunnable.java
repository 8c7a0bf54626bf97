/*
 * Runs the delayed sync from startSync, starting a ShelfSyncTask only if no background sync is
 * running.
 */
package com.sollalix.zhuishushenqi.util;

final class DelayedSyncRunnable implements Runnable {
	private BookShelfSync owner;

	DelayedSyncRunnable(BookShelfSync owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (!BookShelfSync.syncing) {
			owner.new ShelfSyncTask(owner.activity).startTask(new String[] { owner.syncKey });
		}
	}

}
