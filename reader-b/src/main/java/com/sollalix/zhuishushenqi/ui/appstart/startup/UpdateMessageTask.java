/*
 * Requests the user's update message with the stored token and user id after a one-second delay,
 * and posts an UpdateEvent on the event bus when the response reports success.
 */
package com.sollalix.zhuishushenqi.ui.appstart.startup;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.UpdateEvent;
import com.sollalix.zhuishushenqi.model.UpdateMessage;
import com.sollalix.zhuishushenqi.ui.appstart.async.BaseAsyncTask;
import com.sollalix.zhuishushenqi.util.AccountUtils;

public final class UpdateMessageTask extends BaseAsyncTask{

	@Override
	protected final Object doInBackground(Object[] aParams) {
		return fetchUpdateMessage();
	}

	@Override
	protected final void onPostExecute(Object result) {
		UpdateMessage updateMessage = (UpdateMessage) result;
		super.onPostExecute(updateMessage);
		// A null or unsuccessful response posts nothing.
		if (updateMessage != null && updateMessage.isOk()) {
			EventBusHolder.getBus().post(new UpdateEvent(true, updateMessage));
		}
	}

	private UpdateMessage fetchUpdateMessage() {
		String token = AccountUtils.getToken(ZSReaderSDK.getInstance());
		// Concatenating with an empty string makes userId non-null, so only a null token skips the
		// request.
		String userId = AccountUtils.getUserId(ZSReaderSDK.getInstance()) + "";
		try {
			// An interrupted sleep is printed and the request still goes ahead.
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		if (token != null && userId != null) {
			try {
				ApiClient.getInstance();
				return ApiService.getUpdateMessage(userId, token);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
