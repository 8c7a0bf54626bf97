package com.sollalix.zhuishushenqi.reader;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.TocSummary;
import com.sollalix.zhuishushenqi.util.AccountJsonUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.peltario.txtreader.lib.utils.HandlerUtils;

import java.util.List;

/**
 * Handles the result of a table-of-contents summary request for a ReaderLauncher. A non-empty
 * result is routed to record-based or book-info-based source selection, depending on the replace
 * flag. On failure, the progress HUD is closed and the launcher either falls back to its current
 * mode or shows a toast.
 */
final class TocSummaryCallback implements ResultCallback {
	final ReaderLauncher owner;
	/**
	 * Chosen at construction: true sends results to selectTocFromRecord, false to
	 * selectTocFromBookInfo.
	 */
	private boolean replace;

	TocSummaryCallback(ReaderLauncher paramReaderLauncher, boolean paramBoolean) {
		owner = paramReaderLauncher;
		replace = paramBoolean;
	}
	
	@Override
	public final void onSuccess(Object paramObject) {
		List localList = AccountJsonUtils.parseList((String) paramObject, TocSummary.class);
		// An empty or unparseable result is treated as a failure: the HUD is dismissed and a toast is shown.
		if ((localList == null) || (localList.size() == 0)) {
			HandlerUtils.post(new HudDismissTask(this));
			ActivityStackManager.showToast(owner.activity, "获取资源站失败，请重试");
			return;
		}
		if (replace) {
			owner.selectTocFromRecord(localList);
			return;
		}
		owner.selectTocFromBookInfo(localList);
	}
	
	@Override
	public final void onFailure(ErrorInfo paramErrorInfo) {
		HandlerUtils.post(new HudDismissTask(this));
		
		// Fallback applies only in replace mode and when AdvertHelper.isEmpty reports the book's
		// tocId as not empty; otherwise the user sees the failure toast.
		if ((replace) && (!AdvertHelper.isEmpty(owner.bookInfo.tocId))) {
			// A mode of -1 is replaced by 10 before launching, while any other value, for example
			// 3, is kept as it is.
			owner.bookInfo.mode = (owner.bookInfo.mode != -1 ? owner.bookInfo.mode : 10);
			owner.launchByMode();
			return;
		}
		ActivityStackManager.showToast(owner.activity, "获取资源站失败，请重试");
	}
}
