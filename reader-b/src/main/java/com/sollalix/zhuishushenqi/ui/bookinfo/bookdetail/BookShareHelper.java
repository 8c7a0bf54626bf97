/*
 * Single entry point for sharing a book from the detail page. It records share analytics, adds
 * comic-specific events for picture books, and opens a share dialog whose channel choice goes to
 * ShareChannelCallback.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.ui.ShareBookDialog;
import com.sollalix.zhuishushenqi.util.EventTracker;

public final class BookShareHelper
{
	private static BookShareHelper instance;
	
	/**
	 * Creation is lazy and synchronized, so concurrent first calls still get one shared instance.
	 */
	public static synchronized BookShareHelper getInstance()
	{
		if(instance == null)
		{
			instance = new BookShareHelper();
		}
		return instance;
	}

	private BookShareHelper()
	{
	}

	public final void shareBook(BookInfo bookInfo, Activity activity)
	{
		// A null book does nothing: there is no tracking and no dialog.
		if(bookInfo != null)
		{
			EventTracker.trackEvent(activity, "分享");
			EventTracker.trackShareEvent(activity, "详情页分享按钮点击量");
			String contentType = bookInfo.getContentType();
			if("picture".equals(contentType))
			{
				EventTracker.trackComicEvent(activity, "分享漫画");
				EventTracker.trackShareComic(activity);
			}
			ShareBookDialog dialog = new ShareBookDialog(activity, new ShareChannelCallback(this, bookInfo, activity));
			dialog.createDialog().show();
		}
	}
}
