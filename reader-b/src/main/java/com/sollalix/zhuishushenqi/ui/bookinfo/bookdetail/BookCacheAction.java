/*
 * Handles the full-book cache button on a book detail screen. Once setBookInfo has supplied the
 * book and the screen is still alive, a VIP user's click is tracked, reported with the book id
 * taken from BookDetailHelper, and handed to BookDetailOpener.resumeReader. Other users get a VIP
 * prompt dialog instead.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import android.app.Activity;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.util.HashMap;

public final class BookCacheAction
{
	public BookCacheAction(BookDetailHelper bookDetailHelper, UserStatusFlags isUserPurchaseBook, BookDetailOpener bookDetailOpener)
	{
		activity = bookDetailHelper.activity;
		detailHelper = bookDetailHelper;
		chapterDownloader = isUserPurchaseBook;
		cacheStarter = bookDetailOpener;
	}

	private BookInfo bookInfo;
	private Activity activity;
	private BookDetailHelper detailHelper;
	private UserStatusFlags chapterDownloader;
	private BookDetailOpener cacheStarter;

	public final void setBookInfo(BookInfo info)
	{
		bookInfo = info;
	}

	public final void onDownloadClick()
	{
		// The click is silently ignored unless every collaborator and the book are non-null and
		// the activity is neither finishing nor destroyed. This includes the case where
		// setBookInfo was never called.
		if(activity != null && !activity.isDestroyed() && !activity.isFinishing() && detailHelper != null && chapterDownloader != null && cacheStarter != null && bookInfo != null)
		{
			if(AccountUtils.isVipUser(ZSReaderSDK.getInstance()))
			{
				EventTracker.trackEvent(activity, "全本缓存");
				EventTracker.trackDownloadEvent(activity, "书籍详情缓存全本按钮点击");
				HashMap map = new HashMap();
				map.put("param1", detailHelper.getBookId());
				AccountUtils.reportEvent("29", AccountUtils.getReportSource(), null, map);
				// Set before resumeReader, so the flag is already in place when the reader is
				// resumed.
				ZSReaderSDK.isFromBookShelf = true;
				cacheStarter.resumeReader();
			}
			else
			{
				DialogUtil.showVipPromptDialog(activity, R.string.download_become_vip_title);
			}
		}
	}
}
