/*
 * Starts a ShelfSyncTask with the owner's activity and key when run, without checking the shared
 * syncing flag.
 */
package com.sollalix.zhuishushenqi.util;

final class ImmediateSyncRunnable implements Runnable {
	private BookShelfSync owner;

	ImmediateSyncRunnable(BookShelfSync owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		BookShelfSync.ShelfSyncTask syncTask = this.owner.new ShelfSyncTask(this.owner.activity);
		String[] keys = new String[1];
		keys[0] = this.owner.syncKey;
		syncTask.startTask(keys);
	}
}
