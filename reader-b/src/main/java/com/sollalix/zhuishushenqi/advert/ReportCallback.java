/*
 * Handles the upload response for AdvertEventReporter: only code 10000 clears the pending records;
 * failures are logged and other codes ignored, so the batch is sent again on the next trigger.
 */
package com.sollalix.zhuishushenqi.advert;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.AddBookResponse;
import com.sollalix.zhuishushenqi.util.AppLog;

final class ReportCallback implements ResultCallback {

	private AdvertEventReporter reporter;

	ReportCallback(AdvertEventReporter eventReporter) {
		this.reporter = eventReporter;
	}

	@Override
	public final void onFailure(ErrorInfo errorInfo) {
		AppLog.info(AdvertEventReporter.TAG, "onFailure obj:" + errorInfo);
	}

	@Override
	public final void onSuccess(Object obj) {
		// Unexpected response types are ignored, leaving the records pending.
		if (!(obj instanceof AddBookResponse)) {
			return;
		}

		try {
			AddBookResponse mResponse = (AddBookResponse) obj;
			if ("10000".equals(mResponse.getCode())) {
				reporter.records.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
