/*
 * Reacts to the channel picked in the share dialog. It builds an analytics map for the book, fills
 * the share fields from BookInfo, and starts the share through ShareHelper. A ShareResultListener
 * attached to the share later reports the outcome, and channel click tracking runs on every
 * selection.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.ui.ShareMenuDialog;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.ShareHelper;

import java.util.HashMap;

final class ShareChannelCallback implements ShareMenuDialog.ShareCallback
{
	private Activity activity;
	private BookInfo bookInfo;
	private BookShareHelper shareHelper;
	
	ShareChannelCallback(BookShareHelper shareHelper, BookInfo bookInfo, Activity activity)
	{
		this.shareHelper = shareHelper;
		this.bookInfo = bookInfo;
		this.activity = activity;
	}

	@Override
	public final void onSelected(int shareType)
	{
		if(bookInfo != null)
		{
			// The share starts only while the activity is alive. A finishing or destroyed activity
			// skips the share but still reaches the tracking calls at the end.
			if(activity != null && !activity.isFinishing() && !activity.isDestroyed())
			{
				HashMap params = new HashMap();
				params.put("param1", bookInfo.getId());
				// Codes 0 to 5 each put a channel label in param2. Any other code leaves param2
				// unset, and the share still goes ahead.
				if(shareType == 0)
				{
					String weiboStr = "微博";
					params.put("param2", weiboStr);
				}
				else if(shareType == 1)
				{
					String weiChat = "微信好友";
					params.put("param2", weiChat);
				}
				else if(shareType == 2)
				{
					String wechatFriends = "微信朋友圈";
					params.put("param2", wechatFriends);
				}
				else if(shareType == 3)
				{
					String qq = "QQ";
					params.put("param2", qq);
				}
				else if(shareType == 4)
				{
					String qQZone = "QQ空间";
					params.put("param2", qQZone);
				}
				else if(shareType == 5)
				{
					String copy = "复制";
					params.put("param2", copy);
				}

				// The book id is passed as the share text argument, and the share link is built
				// from the book id with a fixed share-source parameter.
				String text = bookInfo.getId();
				String title = bookInfo.getTitle();
				String imagePath = bookInfo.getFullCover();
				String longIntro = bookInfo.getLongIntro();
				String url = "http://m.reader.example/books/" + bookInfo.getId() + "?shareFrom=" + "app";
				ShareHelper.shareMiniProgramByType(activity, text, title, longIntro, url, imagePath, shareType, new ShareResultListener(shareHelper, params, activity, shareType));
			}
		}
		EventTracker.trackShareChannelClick(activity, shareType, 1);
		EventTracker.trackShareChannel(activity, shareType, 1);
	}
}
