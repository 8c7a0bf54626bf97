/*
 * Holds the per-book state of a detail screen and the network calls that feed it. An instance
 * binds one book id to an activity and caches whether the book was on the shelf when the instance
 * was built. toggleShelf uses that flag to remove or add the book, which updates the local
 * read-record store, reports analytics and shows a toast. The static loaders each build a
 * main-thread GET request and wrap the caller's LoadCallback in a small adapter, then hand the
 * request to HttpManager, or to SearchRequester for author search.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.TitleEvent;
import com.sollalix.zhuishushenqi.event.ToastEvent;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.EditorCommendSet;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.TocSummary;
import com.sollalix.zhuishushenqi.ui.bookinfo.BookInfoManager;
import com.sollalix.zhuishushenqi.ui.bookinfo.LoadCallback;
import com.sollalix.zhuishushenqi.ui.search.newsearch.api.SearchRequester;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookDetailHelper
{
	public BookDetailHelper(String bookId, Activity context)
	{
		this.activity = context;
		this.bookId = bookId;
		// Read once here. After construction only setOnShelf changes it, and toggleShelf reads it
		// without changing it.
		onShelf = BookReadRecordHelper.getInstance().getOnShelf(bookId) != null;
	}

	private String bookId;
	/**
	 * Public so the shelf prompt listeners can reach the activity to write preferences and to
	 * start the login screen.
	 */
	public Activity activity;
	private boolean onShelf;

	public final boolean isOnShelf()
	{
		return onShelf;
	}

	public final void setOnShelf(boolean value)
	{
		onShelf = value;
	}

	public final String getBookId()
	{
		return bookId;
	}

	/**
	 * Removes the book when onShelf is true and adds it otherwise, and both paths end in one
	 * toast. It returns at once if the book, activity or params is missing, or if the activity is
	 * going away. Both paths report event 31 with the book id as param1, and param2 is 0 for a
	 * removal or 1 for an add.
	 */
	public final void toggleShelf(BookInfo bookInfo, BookDetailParams params)
	{
		if(bookInfo == null || activity == null || activity.isDestroyed() || activity.isFinishing() || params == null)
		{
			return;
		}
		String toastMessage = "";
		if(onShelf)
		{
			// 移除书架
			BookReadRecordHelper.getInstance().delete(bookInfo.getId());
			EventBusHolder.getBus().post(new TitleEvent(bookInfo.getId()));
			AdvertHelper.onBookRemoved(activity, bookInfo.getId());
			toastMessage = String.format(activity.getString(R.string.remove_book_event), bookInfo.getTitle());
			HashMap<String, String> map = new HashMap();
			map.put("param1", bookInfo.getId());
			map.put("param2", "0");
			AccountUtils.reportEvent("31", AccountUtils.getReportSource(), null, map);
		}
		else
		{
			// 限制用户加入书架书籍的数量
			if(AccountUtils.isShelfFull())
			{
				toastMessage = activity.getString(R.string.book_add_overflow);
			}
			else
			{
				try
				{
					HashMap<String, String> map = new HashMap();
					map.put("param1", bookInfo.getId());
					map.put("param2", "1");
					AccountUtils.reportEvent("31", AccountUtils.getReportSource(), null, map);
					BookReadRecordHelper.getInstance().create(bookInfo);
					AdvertHelper.onBookAdded(activity, bookInfo.getId());
					// The prompt flag defaults to true and is written false only when the user
					// ticks the dialog's checkbox. After that, logged-out users no longer see the
					// prompt on later adds.
					boolean isAddUpdateNotifyLogin = AdvertHelper.getBoolean(activity, "add_update_notify_login", true);
					if(isAddUpdateNotifyLogin && !AccountUtils.isLoggedIn())
					{
						try
						{
							View view = activity.getLayoutInflater().inflate(R.layout.remove_shelf_confirm, null, false);
							TextView removeShelfText = (TextView)view.findViewById(R.id.remove_shelf_text);
							CheckBox checkBox = (CheckBox)view.findViewById(R.id.remove_shelf_cache);
							TextView twCancel = (TextView)view.findViewById(R.id.tv_dialog_cancel);
							TextView twConfirm = (TextView)view.findViewById(R.id.tv_dialog_confirm);
							removeShelfText.setText(activity.getString(R.string.add_update_notify));
							checkBox.setText(activity.getString(R.string.add_update_not_notify));
							checkBox.setChecked(false);
							AlertDialog createDialog = new AlertDialog.Builder(activity).create();
							createDialog.getWindow().requestFeature(1);
							// A color value of 0 is fully transparent, so only the inflated
							// layout's own background shows.
							createDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
							createDialog.setView(view, 0, 0, 0, 0);
							createDialog.show();
							// Cancel only saves the checkbox choice and closes the dialog; confirm
							// also opens the login screen.
							twCancel.setOnClickListener(new ShelfConfirmListener(this, checkBox, createDialog));
							twConfirm.setOnClickListener(new ShelfLoginListener(this, checkBox, createDialog));
						}
						catch(Exception e)
						{
							// A failure while building the prompt is only logged, and the book has
							// already been stored by this point.
							e.printStackTrace();
						}
					}
					params.reportReadStats(false);
					try
					{
						// When shouldUpdateReadTime allows it, the stored record for this helper's
						// bookId gets the current time as its read time and a ToastEvent is
						// posted. Failures in this step are only logged.
						if(AccountUtils.shouldUpdateReadTime(activity) && !TextUtils.isEmpty(bookId))
						{
							BookReadRecord bookRecord = BookReadRecordHelper.getInstance().get(bookId);
							if(bookRecord != null)
							{
								bookRecord.setReadTime(new Date());
								BookReadRecordHelper.getInstance().update(bookRecord);
								EventBusHolder.getBus().post(new ToastEvent());
							}
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				catch(Exception e)
				{
					ActivityStackManager.showToast(this.activity, e.getMessage());
				}
				toastMessage = String.format(activity.getString(R.string.add_book_event), bookInfo.getTitle());
			}
			EventTracker.trackAddShelf(activity);
			// Content-type tracking runs on every add attempt, and epub and picture books each get
			// their own extra events.
			String contentType = bookInfo.getContentType();
			if(!AdvertHelper.isEmpty(contentType) && contentType.equals("epub"))
			{
				EventTracker.trackAddEpubShelf(activity);
			}
			if(!AdvertHelper.isEmpty(contentType) && contentType.equals("picture"))
			{
				EventTracker.trackComicEvent(activity, "漫画详情添加书架");
				EventTracker.trackAddComicShelf(activity);
			}
			params.warmUpContext();
		}
		ActivityStackManager.showToast(activity, toastMessage);
	}

	/**
	 * Fetches book details and delivers the parsed BookInfo on the main thread through
	 * BookInfoCallback. The t parameter is the stored record's update time in milliseconds, so a
	 * record updated at 1500 ms gives t=1500. No record, a negative time, or an exception while
	 * reading the record all give 0.
	 */
	public static void loadBookInfo(String bookId, LoadCallback<BookInfo> callback)
	{
		BookInfoManager.getInstance();
		HttpRequestBody.HttpUiThread httpUiThread = HttpRequestBody.HttpUiThread.MAINTHREAD;
		BookInfoCallback bookInfoCallback = new BookInfoCallback(callback);
		long updated = 0L;
		try
		{
			BookReadRecord bookRecord = BookReadRecordHelper.getInstance().get(bookId);
			if(bookRecord != null)
			{
				updated = bookRecord.getUpdated().getTime();
			}
			updated = updated >= 0L ? updated : 0L;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		String url = ApiService.getBaseUrl() + String.format("/book/%s?t=%s&useNewCat=true&packageName=%s", bookId, String.valueOf(updated), "com.sollalix.zhuishushenqi");
		HttpRequestBody httpRequestBody = (new HttpRequestBody.RequestBuilder()).url(url).responseType(BookInfo.class).uiThread(httpUiThread).method(HttpRequestMethod.GET).callback(bookInfoCallback).build();
		HttpManager.getInstance().execute(httpRequestBody);
	}

	/**
	 * Requests editor comments with n fixed at 1 and delivers the EditorCommendSet through
	 * EditorCommentCallback on the main thread.
	 */
	public static void loadEditorComments(String bookId, LoadCallback<EditorCommendSet> callback)
	{
		BookInfoManager.getInstance();
		HttpRequestBody.HttpUiThread th = HttpRequestBody.HttpUiThread.MAINTHREAD;
		EditorCommentCallback resultCallback = new EditorCommentCallback(callback);
		String url = ApiService.getBaseUrl() + String.format("/books/%s/editor-comments?n=%s", bookId, "1");
		HttpRequestBody requestBody = (new HttpRequestBody.RequestBuilder()).url(url).responseType(EditorCommendSet.class).uiThread(th).method(HttpRequestMethod.GET).callback(resultCallback).build();
		HttpManager.getInstance().execute(requestBody);
	}

	/**
	 * Author search always starts at offset 0 and sends the SDK application's package name;
	 * results reach the callback through SearchResultCallback.
	 */
	public static void searchByAuthor(String author, LoadCallback<SearchResultRoot> callback)
	{
		Map authorParams = new HashMap();
		authorParams.put("author", author);
		authorParams.put("start", "0");
		authorParams.put("packageName", ZSReaderSDK.getInstance().getPackageName());
		SearchRequester.getInstance().searchByAuthor(authorParams, new SearchResultCallback(callback));
	}

	/**
	 * Picks one of three summary endpoints. If atoc or btoc is true, support_city chooses the atoc
	 * path when set and the ctoc path when not; only when both are false is the btoc path used.
	 * For example, atoc false, btoc true and no support_city setting (default false) gives the
	 * ctoc path. The body is requested as a String because TocSummaryCallback parses it.
	 */
	public static void loadTocSummary(String bookId, boolean atoc, boolean btoc, LoadCallback<List<TocSummary>> listener)
	{
		BookInfoManager.getInstance();
		HttpRequestBody.HttpUiThread th = HttpRequestBody.HttpUiThread.MAINTHREAD;
		TocSummaryCallback resultCallback = new TocSummaryCallback(listener);
		boolean supportCity = AdvertHelper.getBoolean(ZSReaderSDK.getInstance().getApplicationContext(), "support_city", false);
		String url;

		if(atoc ? true : btoc)
		{
			if(supportCity)
			{
				url = ApiService.getBaseUrl() + String.format("/atoc?view=summary&platform=android&book=%s", bookId);
			}
			else
			{
				url = ApiService.getBaseUrl() + String.format("/ctoc?view=summary&platform=android&book=%s", bookId);
			}
		}
		else
		{
			url = ApiService.getBaseUrl() + String.format("/btoc?view=summary&platform=android&appName=zhuishuFree&book=%s", bookId);
		}
		HttpRequestBody requestBody = (new HttpRequestBody.RequestBuilder()).url(url).responseType(String.class).uiThread(th).method(HttpRequestMethod.GET).callback(resultCallback).build();
		HttpManager.getInstance().execute(requestBody);
	}

	/**
	 * Multiplies the score by ten and keeps one decimal. The pattern always prints at least one
	 * integer digit, so 0.5 becomes "5.0" and 0 becomes "0.0".
	 */
	public static String formatScore(float score)
	{
		DecimalFormat decimalFormat = new DecimalFormat("##0.0");
		return decimalFormat.format(score * 10F);
	}
}
