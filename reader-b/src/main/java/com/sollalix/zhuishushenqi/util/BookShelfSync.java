/*
 * Fetches the user's book records from the server, then asks for details only of books whose
 * timestamps or type differ from local copies, and merges them into the local read-record
 * database. There are two paths: startSync(false) runs ShelfSyncWithToastTask, which toasts each
 * outcome, while startSync(true) and startSyncInBackground run ShelfSyncTask through
 * DelayedSyncRunnable or ImmediateSyncRunnable, which report by bus event. When a sync is needed,
 * each path runs buildShelf, mergeRemoteShelf, applyRemoteBookInfo and refreshUpdatedBooks in that
 * order. buildShelf fills pendingRecords, and the later steps share the instance's book lists and
 * changed flag, while the static syncing flag is shared by all instances.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookRecordV3;
import com.android.zhuishushenqi.model.db.dbmodel.BookSyncRecord;
import com.android.zhuishushenqi.model.db.dbmodel.CloudReadRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.squareup.otto.Bus;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.task.ProgressTask;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.event.DownloadDoneEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.IndexEvent;
import com.sollalix.zhuishushenqi.event.NetworkChangedEvent;
import com.sollalix.zhuishushenqi.event.SoundMessageEvent;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BookRecordNew;
import com.sollalix.zhuishushenqi.model.RemoteBookShelf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Syncs the user's bookshelf and followed books with the server, merges them into the local
 * records, and uploads pending local additions and removals.
 */
public final class BookShelfSync {
	/**
	 * Used as the context for the sync tasks and as the target of every toast; startSync does
	 * nothing while it is null.
	 */
	Activity activity;
	/**
	 * Passed as the token to both the record request and the book-details request.
	 */
	String syncKey;
	/**
	 * Remote entries that needsSync flagged, appended by collectChangedIds while buildShelf
	 * fetches, and written to the local V3 records by saveBookRecords.
	 */
	private List<BookRecordNew.BookV3> pendingRecords;
	private RemoteBookShelf.Book[] shelfBooks;
	/**
	 * Shelf and followed books combined by applyRemoteBookInfo, which walks this list to update
	 * local read records.
	 */
	private List<RemoteBookShelf.Book> shelfBookList = new ArrayList();
	private RemoteBookShelf.Book[] feedingBooks;
	private ApiClient api = ApiClient.getInstance();
	/**
	 * Set by updateReadRecords when any book has a later update time; refreshUpdatedBooks reads it
	 * to pick the toast and then clears it.
	 */
	private boolean changed;
	/**
	 * Static, so shared by every instance: a ShelfSyncTask sets it when its background work starts
	 * and clears it in onPostExecute, and DelayedSyncRunnable skips starting a sync while it is
	 * set. The toast task never touches it.
	 */
	static boolean syncing = false;

	public BookShelfSync(Activity activity, String syncKey) {
		this.activity = activity;
		this.syncKey = syncKey;
		new Handler(Looper.getMainLooper());
	}

	/* 从服务器同步书架 */
	public final void startSync(boolean delayed) {
		// With delayed true, a ShelfSyncTask starts 4000 ms later on the calling thread's looper,
		// and only if no background sync is running by then; otherwise the toast-reporting task
		// starts at once.
		if (activity == null) {
			return;
		}

		if (delayed) {
			new Handler().postDelayed(new DelayedSyncRunnable(this), 4000L);
			return;
		}
		
		new ShelfSyncWithToastTask(activity).startTask(new String[] { syncKey });
	}

	/**
	 * Sync with no toast for the fetch result: doInBackground runs the fetch, merge, info copy and
	 * read-record refresh, and the outcome is sent as a bus event.
	 */
	final class ShelfSyncTask extends ApiTask {
		private BookShelfSync owner;

		public ShelfSyncTask(Context context) {
            super(context);
            owner = BookShelfSync.this;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			String[] keys = (String[]) params;
			// Cleared again in onPostExecute; DelayedSyncRunnable reads it.
			syncing = true;

			RemoteBookShelf shelf = owner.buildShelf(keys[0]);
			// Only a fetched shelf that needs syncing is merged. The order matters: the merge
			// creates local read records that applyRemoteBookInfo and refreshUpdatedBooks then
			// look up by book id.
			if ((shelf != null) && (shelf.isNeedSync()) && (shelf.isOk())) {
				mergeRemoteShelf(owner, shelf);
				applyRemoteBookInfo(owner, shelf);
				refreshUpdatedBooks(owner, shelf);
				return true;
			}

			return false;
		}

		/**
		 * A true result posts NetworkChangedEvent; a false result, meaning a failed fetch or
		 * nothing to merge, posts DownloadDoneEvent. Exceptions from the base call or the bus are
		 * logged.
		 */
		@Override
		protected final void onPostExecute(Object result) {
			Boolean success = (Boolean) result;
			try {
				super.onPostExecute(success);
				syncing = false;
				if ((success != null) && (success)) {
					EventBusHolder.getBus().post(new NetworkChangedEvent());
				} else {
					EventBusHolder.getBus().post(new DownloadDoneEvent());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/* 后台直接从服务器同步书架 */
	public final void startSyncInBackground() {
		// Posts the sync to the calling thread's looper rather than running it inline; unlike
		// startSync it neither checks activity nor waits, and the runnable ignores the syncing
		// flag.
		ImmediateSyncRunnable syncRunnable = new ImmediateSyncRunnable(this);
		new Handler().post(syncRunnable);
	}

	/**
	 * Sync started by startSync(false): it shows the loading text, fetches and merges in doWork,
	 * toasts the outcome there, and refreshes read records in onResult.
	 */
	final class ShelfSyncWithToastTask extends ProgressTask {
		private BookShelfSync owner;

		public ShelfSyncWithToastTask(Activity activity) {
			super(activity, R.string.sync_loading);
			owner = BookShelfSync.this;
		}

		@Override
		public final Object doWork(Object[] params) {
			String[] keys = (String[]) params;
			RemoteBookShelf shelf = owner.buildShelf(keys[0]);
			Activity toastActivity;
			String message; 
			// Outcomes: a null shelf means the fetch failed, giving the network toast; no sync
			// needed gives the done toast; a failed shelf with code TOKEN_INVALID goes to
			// AccountUtils with no toast; any other failure gives the retry toast; a good shelf is
			// merged and gives the done toast.
			if (shelf != null) {
				if (shelf.isNeedSync()) {
					if (!shelf.isOk()) {
						if ("TOKEN_INVALID".equals(shelf.getCode())) {
							if (getActivity2() != null) {
								AccountUtils.handleTokenInvalid(getActivity2());
								return shelf;
							}
							return shelf;
						}
						toastActivity = owner.activity;
						message = "同步失败，请重试";
					} else {
						mergeRemoteShelf(owner, shelf);
						applyRemoteBookInfo(owner, shelf);
						toastActivity = owner.activity;
						message = "同步完成";
					}
				} else {
					toastActivity = owner.activity;
					message = "同步完成";
				}
			} else {
				toastActivity = owner.activity;
				message = "同步失败，请检查网络或稍后再试";
			}
			ActivityStackManager.showToast(toastActivity, message);
			return shelf;
		}
		
		/**
		 * A non-null shelf refreshes read records even when nothing was merged, so a no-change
		 * toast can follow, and posts its total book count; a null shelf posts an IndexEvent with
		 * 1.
		 */
		@Override
		public final void onResult(Object result) {
			RemoteBookShelf shelf = (RemoteBookShelf) result;
			if (shelf != null) {
				refreshUpdatedBooks(this.owner, shelf);
				EventBusHolder.getBus().post(new IndexEvent(shelf.getTotalBookCounts()));
			} else {
				Bus bus = EventBusHolder.getBus();
				bus.post(new IndexEvent(1));
			}
		}
	}

	/* 获取远程服务器书架 */
	private RemoteBookShelf buildShelf(String token) {

		// Returns a shelf whose needSync is true only when there is something to merge, or null on
		// any failure, including a failed book-details request. pendingRecords is emptied first
		// because collectChangedIds appends to it during the two fetches below.
		if (this.pendingRecords == null) {
			this.pendingRecords = new ArrayList();
		} else {
			this.pendingRecords.clear();
		}

		RemoteBookShelf shelf = new RemoteBookShelf();
		try {

			BookRecordNew record = ApiClient.getService().fetchBookRecord(token);
			if (record.getBookShelfs() != null) {
				// An empty server shelf still counts as a successful sync. Without id lists the
				// merge deletes no local record.
				if (record.getBookShelfs().length <= 0) {
					shelf.setNeedSync(true);
					shelf.setOk(true);
					return shelf;
				}

				BookRecordNew.BookV3[] bookV3s = record.getBookShelfs();
				RemoteBookShelf.Book[] records;
				// Type "0" entries become the shelf books and type "1" the followed books; each
				// call requests only the ids that needsSync flags.
				records = fetchRemoteBooks(bookV3s, "0", token);
				shelf.setBookShelfs(records);

				records = fetchRemoteBooks(bookV3s, "1", token);
				shelf.setFeedingBooks(records);

				// The full id lists, changed or not, let the merge tell which local books the
				// server no longer has.
				shelf.setAllBookIds(collectIdsByType(bookV3s, "0"));
				shelf.setAllFeedingIds(collectIdsByType(bookV3s, "1"));
			}

			// saveBookRecords runs only here, after both requests succeeded, so a failed request
			// leaves the stored timestamps as they were and the same books are flagged again next
			// time. If no book changed, needSync stays false and no merge runs, so local deletions
			// also wait for a change.
			if (((shelf.getBookShelfs() != null)
					&& (shelf.getBookShelfs().length > 0))
					|| ((shelf.getFeedingBooks() != null) && (shelf
							.getFeedingBooks().length > 0))) {
				shelf.setNeedSync(true);
				shelf.setOk(true);
				saveBookRecords();
				return shelf;
			}
			shelf.setNeedSync(false);
			return shelf;
		} catch (Exception e) {
			// Network errors, a null response and the RuntimeException from fetchRemoteBooks all
			// end here; callers treat the null shelf as a failed fetch.
			e.printStackTrace();
			shelf.setNeedSync(false);
			shelf = null;
		}
		return shelf;
	}

	/* 将待同步的书籍记录保存到本地数据库 */
	private void saveBookRecords() {
		// Writes each pending remote entry to the local V3 record store, which needsSync compares
		// against on the next sync.
		if (this.pendingRecords == null)
			return;

		if (this.pendingRecords.size() == 0)
			return;

		for (BookRecordNew.BookV3 record : pendingRecords) {
			if (record == null)
				continue;

			String id = record.getId();
			Date updated = record.getUpdated();
			Date recordUpdated = record.getRecordUpdated();
			String type = record.getType();
			Date modifyTime = record.getModifyTime();

			try {
				BookRecordV3 v3 = BookRecordV3Helper.getInstance().get(id);
				// No local record yet: create one under the signed-in user's id, or with a null
				// user id when signed out.
				if (v3 == null) {
					Account account = AccountUtils.getAccount();
					String userId = null;
					if (account != null) {
						userId = account.getUser().getId();
					}

					BookRecordV3Helper.getInstance().create(userId, id, updated, recordUpdated, type, modifyTime);
					continue;
				}

				// Same type: all three timestamps are refreshed. A changed type rewrites only the
				// type and keeps the stored timestamps. A null type throws, which is logged and
				// skips just that record.
				if (type.equals(v3.type)) {
					if (v3 != null) {
						v3.setType(type);
						v3.setUpdated(updated);
						v3.setRecordUpdated(recordUpdated);
						v3.setModifyTime(modifyTime);
						BookRecordV3Helper.getInstance().save(v3);
					}
					continue;
				}

				if (v3 == null) {
					continue;
				}
				
				v3.setType(type);
				BookRecordV3Helper.getInstance().save(v3);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/* 获取远程服务器上的阅读记录 */
	private RemoteBookShelf.Book[] fetchRemoteBooks(BookRecordNew.BookV3[] bookV3s, String type, String token) {
		// Returns null without a request when no entry of this type changed; a failed request is
		// rethrown unchecked so buildShelf drops the whole sync.
		List<String> changedIds = collectChangedIds(bookV3s, type);
		if ((changedIds == null) || (changedIds.size() == 0)) {
			return null;
		} else {
			try {
				RemoteBookShelf.Book[] remoteBooks = ApiClient.getService().fetchBooksByIds(token, changedIds).getBooks();
				return remoteBooks;
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * True when there is no local V3 record, when any of the six dates is null, when any remote
	 * time differs from the stored one, when the type differs, or when the book has no read
	 * record. Example: updated 1000 vs 1000, recordUpdated 2000 vs 2000, modifyTime 3000 vs 3000,
	 * same type and an existing read record gives false. Errors are logged and also give false.
	 */
	private static boolean needsSync(String bookId,
			Date updated,
			Date recordUpdated,
			String type,
			Date modifyTime) {
		try {
			BookRecordV3 record = BookRecordV3Helper.getInstance().get(bookId);
			if (record == null) {
				return true;
			}

			Date localUpdated = record.getUpdated();
			Date localRecordUpdated = record.getRecordUpdated();
			Date localModifyTime = record.getModifyTime();
			
			if ((updated == null) || (recordUpdated == null)) {
				return true;
			}
			
			if ((localUpdated == null) || (localRecordUpdated == null)) {
				return true;
			}
			if (modifyTime == null) {
				return true;
			}
			if (localModifyTime == null) {
				return true;
			}
			
			// Times are compared for equality, not order, so an older remote time also counts as a
			// change.
			long remoteUpdatedTime = updated.getTime();
			long localUpdatedTime = localUpdated.getTime();
			boolean updateTimeComp = remoteUpdatedTime != localUpdatedTime;
			if (updateTimeComp)
				return true;
			
			long remoteRecordUpdatedTime = recordUpdated.getTime();
			long localRecordUpdatedTime = localRecordUpdated.getTime();
			boolean recordUpdateTimeComp = remoteRecordUpdatedTime != localRecordUpdatedTime;
			if (recordUpdateTimeComp)
				return true;
			
			long remoteModifyTime = modifyTime.getTime();
			long localModifyTimeValue = localModifyTime.getTime();
			boolean modifyTimeComp = remoteModifyTime != localModifyTimeValue;
			if (modifyTimeComp)
				return true;
			
			if (!type.equals(record.type))
				return true;
			
			BookReadRecord readRecord = BookReadRecordHelper.getInstance().get(bookId);
			if (readRecord == null)
				return true;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}

	/* 更新书架内阅读记录 */
	private void updateReadRecords(RemoteBookShelf.Book[] books) {

		// For each book that has a local read record, copies chapter info when the remote update
		// time is later and recomputes the feed flag for followed books. A null array, as
		// fetchRemoteBooks returns when nothing changed, is skipped.
		if (books == null)
			return;

		try {
			
			int count = books.length;
			for ( int i=0; i<count; i++) {
				BookReadRecord readRecord = BookReadRecordHelper.getInstance().get(books[i].getId());
				RemoteBookShelf.Book book = books[i];

				if ((readRecord == null) || (book == null)) {
					continue;
				}
				
				int chaptersCount = book.getChaptersCount();
				long localUpdatedTime = readRecord.getUpdated().getTime();
				long remoteUpdatedTime = book.getUpdated().getTime();
				boolean updateTimeComp = localUpdatedTime < remoteUpdatedTime;
				// Only a strictly later remote time marks the book unread and sets changed; equal
				// times leave the record as it is.
				if (updateTimeComp) {
					readRecord.setUpdated(book.getUpdated());
					readRecord.setLastChapter(book.getLastChapter());
					readRecord.setUnread(true);
					readRecord.set_le(book.is_le());
					readRecord.set_ss(book.is_ss());
					readRecord.set_mm(book.is_mm());
					readRecord.set_ff(book.is_ff());
					readRecord.set_gg(book.is_gg());
					readRecord.setAdvertRead(book.isAdvertRead());
					readRecord.setChapterCount(chaptersCount);
					BookReadRecordHelper.getInstance().save(readRecord);
					this.changed = true;
				}
				
				if (readRecord.isFeeding()) {
					// The threshold comes from the advert config, default 50. Example: 120
					// chapters now and 60 when followed gives 60 >= 50, so feedFat is true.
					int feedChapterCount = AdvertHelper.getIntConfig(this.activity, "feed_chapter_count", 50);
					boolean feedFatOld = readRecord.isFeedFat();
					boolean feedFat = chaptersCount - readRecord.getChapterCountAtFeed() >= feedChapterCount;
					
					// Saved only when the flag flips; an unchanged flag writes nothing.
					if (feedFatOld != feedFat) {
						readRecord.setFeedFat(feedFat);
						readRecord.set_le(book.is_le());
						readRecord.set_ss(book.is_ss());
						readRecord.set_mm(book.is_mm());
						readRecord.set_ff(book.is_ff());
						readRecord.set_gg(book.is_gg());
						readRecord.setAdvertRead(book.isAdvertRead());
						BookReadRecordHelper.getInstance().save(readRecord);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 按类型收集书籍 id */
	private static List<String> collectIdsByType(
			BookRecordNew.BookV3[] bookV3s, String type) {
		// Ids of every entry with the given type, changed or not; a null type or null array is
		// logged and gives null.
		try {
			List<String> ids = new ArrayList<String>();
			for (BookRecordNew.BookV3 bookV3 : bookV3s) {
				if (bookV3.getType().equals(type)) {
					ids.add(bookV3.getId());
				}
			}
			return ids;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/* 将需要同步的书籍 id 存储到list中，并记录待保存的记录 */
	private List<String> collectChangedIds(
			BookRecordNew.BookV3[] bookV3s, String type) {
		// Also appends each matching entry to pendingRecords, which is why buildShelf empties that
		// list first; it runs once per type, so the list ends up holding both types. Null on
		// error, which fetchRemoteBooks treats like an empty list.
		try {
			List<String> ids = new ArrayList<String>();
			int count = bookV3s.length;
			for ( int i=0; i<count; i++) {
				BookRecordNew.BookV3 bookV3 = bookV3s[i];

				if ((bookV3.getType().equals(type))
						&& (needsSync(bookV3.getId(), bookV3.getUpdated(),
								bookV3.getRecordUpdated(), type,
								bookV3.getModifyTime()))) {
					ids.add(bookV3.getId());
					this.pendingRecords.add(bookV3);
				}

			}

			return ids;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * True means the local book may be deleted: any sync record it has is SYNC_SUCCESS, so no
	 * local change is pending, and the non-null remote list lacks its id. Example: a book with a
	 * pending SHELF_ADD record gives false and is kept; a book with no record and absent from the
	 * list gives true. A null list, as after an empty server shelf, gives false.
	 */
	private static boolean isSyncRecordValid(String bookId, List<String> remoteIds) {
		BookSyncRecordHelper helpter = BookSyncRecordHelper.getInstance();
		BookSyncRecord record = helpter.get(bookId);
		
		if (record != null) {
			int type = record.getType();
			helpter = BookSyncRecordHelper.getInstance();
			int successId = BookSyncRecordHelper.getTypeId(BookSyncRecordHelper.BookModifyType.SYNC_SUCCESS);
			if (type != successId) 
				return false;
		}

		if (remoteIds != null) {
			for (String id : remoteIds) {
				if (id.equals(bookId)) {
					return false;
				}
			}
			return true;
		}

		return false;
	}

	/* 将服务器书架合并到本地，并上传本地待同步的书籍 */
	private static void mergeRemoteShelf(BookShelfSync owner, RemoteBookShelf shelf) {
		// Three phases: delete local records the server dropped, create records for changed server
		// books unless the user removed them locally, then start uploads of local changes the
		// server has not seen.
		Account account = AccountUtils.getAccount();
		if (account != null) {
			String userId = account.getUser().getId();
			BookReadRecordHelper.getInstance().deleteWithoutAccount(userId);
			BookReadRecordHelper.getInstance().deleteWithoutAccountAndDeleted();
		}
		
		Account removeAccount = AccountUtils.getAccount();
		List<String> removedFeeds = null;
		List<String> removedShelfs = null;
		if (removeAccount != null) {
			String removeUserId = removeAccount.getUser().getId();
			// Books the user removed locally that are not yet removed on the server: they stop the
			// server copy from being re-created below and are uploaded at the end.
			removedShelfs = bookIds(BookSyncRecordHelper.getInstance().find(removeUserId, BookSyncRecordHelper.getTypeId(BookSyncRecordHelper.BookModifyType.SHELF_REMOVE)));
			removedFeeds = bookIds(BookSyncRecordHelper.getInstance().find(removeUserId, BookSyncRecordHelper.getTypeId(BookSyncRecordHelper.BookModifyType.FEED_REMOVE)));
		}
		ArrayList<String> shelfBookIds = new ArrayList<String>();
		RemoteBookShelf.Book[] shelfBooks = shelf.getBookShelfs();
		RemoteBookShelf.Book[] feedingBooks = shelf.getFeedingBooks();
		BookReadRecord onShelfRecord;
		
		// Records that are not followed are checked against the shelf id list, and followed ones
		// against the followed id list.
		for (BookReadRecord recentBook : BookReadRecordHelper.getInstance().getAllNoFeed()) {
			if ((recentBook != null) && (recentBook.getBookId() != null) && (isSyncRecordValid(recentBook.getBookId(), shelf.getAllBookIds()))) {
				BookReadRecordHelper.getInstance().trulyDelete(recentBook.getBookId());
			}
		}

        for (BookReadRecord feedingBook : BookReadRecordHelper.getInstance().getAllFeeding()) {
            if (isSyncRecordValid(feedingBook.getBookId(), shelf.getAllFeedingIds())) {
           // 服务器上已没有的追更记录，直接从本地删除
                BookReadRecordHelper.getInstance().trulyDelete(feedingBook.getBookId());
            }
        }
		if (shelfBooks != null) {
			for (RemoteBookShelf.Book book : shelfBooks) {
				shelfBookIds.add(book.getId());
				// An existing on-shelf record is not re-created; only when its content type counts
				// as advert content are its category and content type refreshed and its
				// TocReadRecord rows deleted.
				onShelfRecord = BookReadRecordHelper.getInstance().getOnShelf(book.getId());
				if (onShelfRecord != null) {
					try {
                        if (AdvertHelper.isAdvertContentType(onShelfRecord.getContentType())) {
                            onShelfRecord.setMajorCate(book.getMajorCate());
                            onShelfRecord.setContentType(book.getContentType());
                            BookReadRecordHelper.getInstance().save(onShelfRecord);
                            TocReadRecordHelper.getInstance().deleteByBookId(onShelfRecord.getBookId());
                        }
                    } catch (Exception e) {
                    }
				}
				else if ((removedShelfs == null) || (!removedShelfs.contains(book.getId()))) {
					// A book missing locally is created on the shelf unless a pending SHELF_REMOVE
					// lists it, and a SoundMessageEvent is posted for it.
					BookReadRecordHelper.getInstance().create(book, true);
					try {
                        EventBusHolder.getBus().post(new SoundMessageEvent(book.getId(), false));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
				}
			}
		}

		if (feedingBooks != null) {
			for (RemoteBookShelf.Book book : feedingBooks) {
				// A followed book already on the shelf gets no followed record; books in a pending
				// FEED_REMOVE are skipped too.
				if (BookReadRecordHelper.getInstance().getOnShelf(book.getId()) == null) {
					if ((removedFeeds == null) || (!removedFeeds.contains(book.getId()))) {
						BookReadRecordHelper.getInstance().createFeed(book);
						try {
                            EventBusHolder.getBus().post(new SoundMessageEvent(book.getId(), false));
                        } catch (Exception e) {
                        }
					}
				}
			}
		}

		// Local additions and removals not yet on the server are uploaded after the merge,
		// separately for the shelf and for followed books.
		String[] pendingShelfIds = AccountUtils.getPendingShelfIds();
		String[] pendingFeedIds = AccountUtils.getPendingFeedIds();
		// Each non-empty list starts its own BookSyncUploadTask with the user's id and token, so
		// one merge starts at most four uploads.
		Account uploadAccount = AccountUtils.getAccount();
		if (uploadAccount != null) {
			String uploadUserId = uploadAccount.getUser().getId();
			if (pendingShelfIds.length > 0) {
				new BookSyncUploadTask(owner.activity, uploadUserId,
						uploadAccount.getToken(),
						BookSyncRecordHelper.BookModifyType.SHELF_ADD,
						pendingShelfIds).startTask(new Void[0]);
			}
			if (pendingFeedIds.length > 0)
				new BookSyncUploadTask(owner.activity, uploadUserId,
						uploadAccount.getToken(),
						BookSyncRecordHelper.BookModifyType.FEED_ADD,
						pendingFeedIds).startTask(new Void[0]);
			if (!removedShelfs.isEmpty())
				new BookSyncUploadTask(owner.activity, uploadUserId,
						uploadAccount.getToken(),
						BookSyncRecordHelper.BookModifyType.SHELF_REMOVE,
						removedShelfs.toArray(new String[0])).startTask(new Void[0]);
			if (!removedFeeds.isEmpty())
				new BookSyncUploadTask(owner.activity, uploadUserId,
						uploadAccount.getToken(),
						BookSyncRecordHelper.BookModifyType.FEED_REMOVE,
						removedFeeds.toArray(new String[0])).startTask(new Void[0]);
		}
	}

	/**
	 * Book ids of the given sync records, in the same order.
	 */
	private static List<String> bookIds(List<BookSyncRecord> records) {
		List<String> ids = new ArrayList<String>();
		for (BookSyncRecord record : records) {
			ids.add(record.getBookId());
		}
		return ids;
	}

	/* 将服务器书籍的属性和云端阅读进度写入本地记录 */
	private static void applyRemoteBookInfo(BookShelfSync owner, RemoteBookShelf shelf) {
		// Copies purchase and flag fields from each fetched shelf and followed book to its local
		// read record, and stores the server's reading position as a CloudReadRecord. Books with
		// no local read record are skipped, so this relies on mergeRemoteShelf having created
		// them.
		if ( (shelf == null)|| !shelf.isOk() ) 
			return;

		if ((shelf.getBookShelfs() != null)
				&& (shelf.getBookShelfs().length > 0)) {
			owner.shelfBooks = shelf.getBookShelfs();
			Collections.addAll(owner.shelfBookList, owner.shelfBooks);
		}

		if ((shelf.getFeedingBooks() != null)
				&& (shelf.getFeedingBooks().length > 0)) {
			owner.feedingBooks = shelf.getFeedingBooks();
			Collections.addAll(owner.shelfBookList,
					owner.feedingBooks);
		}

		for (int i = 0; i < owner.shelfBookList.size(); i++) {
			if (BookReadRecordHelper.getInstance().get(owner.shelfBookList.get(i).getId()) != null) {
				BookReadRecord bookReadRecord = BookReadRecordHelper
						.getInstance().get(
								owner.shelfBookList.get(i).getId()); 
				bookReadRecord.setAllowMonthly(owner.shelfBookList.get(i).isAllowMonthly()); 
				bookReadRecord.setAllowVoucher(owner.shelfBookList.get(i).isAllowVoucher()); 
				bookReadRecord.set_le(owner.shelfBookList.get(i).is_le()); 
				bookReadRecord.set_ss(owner.shelfBookList.get(i).is_ss()); 
				bookReadRecord.set_mm(owner.shelfBookList.get(i).is_mm()); 
				bookReadRecord.set_ff(owner.shelfBookList.get(i).is_ff()); 
				bookReadRecord.set_gg(owner.shelfBookList.get(i).is_gg()); 
				bookReadRecord.setBuytype(owner.shelfBookList.get(i).getBuytype()); 
				bookReadRecord.setAdvertRead(owner.shelfBookList.get(i).isAdvertRead());

				if (owner.shelfBookList.get(i).getReadRecord() != null) {
					// Missing strings default to empty and a negative order or word index to -1;
					// an empty book id skips the cloud record, but the read record is still saved
					// below.
					String bookId = "", title = "", tocId = "", tocName = "", updated = "";
					if (owner.shelfBookList.get(i).getReadRecord().getBook() != null) {
						bookId = owner.shelfBookList.get(i).getReadRecord().getBook();
					}
					if (owner.shelfBookList.get(i).getReadRecord().getTitle() != null) {
						title = owner.shelfBookList.get(i).getReadRecord().getTitle();
					}
					if (owner.shelfBookList.get(i).getReadRecord().getTocId() != null) {
						tocId = owner.shelfBookList.get(i).getReadRecord().getTocId();
					}
					if (owner.shelfBookList.get(i).getReadRecord().getTocName() != null) {
						tocName = owner.shelfBookList.get(i).getReadRecord().getTocName();
					}
					int order = -1;
					if (owner.shelfBookList.get(i).getReadRecord().getOrder() >= 0) {
						order = owner.shelfBookList.get(i).getReadRecord().getOrder();
					}
					int wordIndex = -1;
					if (owner.shelfBookList.get(i).getReadRecord().getWordIndex() >= 0) {
						wordIndex = owner.shelfBookList.get(i).getReadRecord().getWordIndex();
					}
					if (owner.shelfBookList.get(i).getReadRecord().getUpdated() != null) {
						updated = owner.shelfBookList.get(i).getReadRecord().getUpdated();
					}
					if (!TextUtils.isEmpty(bookId)) {

						CloudReadRecord cloudReadRecord = CloudReadRecordHelper
								.getInstance().get(bookId);
						// Updates the existing cloud record for this book id, or creates one with
						// the same fields.
						if (cloudReadRecord != null) {
							cloudReadRecord.setBookId(bookId); 
							cloudReadRecord.setTocId(tocId); 
							cloudReadRecord.setTocName(tocName); 
							cloudReadRecord.setReadTitle(title);
							cloudReadRecord.setBookOrder(order); 
							cloudReadRecord.setWordIndex(wordIndex);
							cloudReadRecord.setUpDateTime(updated);
							CloudReadRecordHelper.getInstance().save(
									cloudReadRecord);
						} else {
							CloudReadRecordHelper.getInstance().create(bookId, tocId, tocName,
									title, order, wordIndex, updated);
						}
					}
				}
				BookReadRecordHelper.getInstance().save( bookReadRecord);
			}
		}
	}

	/* 更新书籍阅读记录，并提示是否有更新 */
	private static void refreshUpdatedBooks(BookShelfSync owner, RemoteBookShelf shelf) {
		// Refreshes read records from both arrays, then toasts whether any book had a later update
		// time.
		owner.updateReadRecords(shelf.getBookShelfs());
		owner.updateReadRecords(shelf.getFeedingBooks());
		
		try {
			Activity toastActivity;
			int messageId;
			if (owner.changed) {
				toastActivity = owner.activity;
				messageId = R.string.refurbish_changed;
			} else {
				toastActivity = owner.activity;
				messageId = R.string.refurbish_no_change;
			}
			ActivityStackManager.showToast(toastActivity, messageId);
			// Cleared so the next sync on this instance starts with no change recorded.
			owner.changed = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
