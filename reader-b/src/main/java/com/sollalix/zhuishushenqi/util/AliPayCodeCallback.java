/*
 * Handles the response to a pay-code request. For a non-null AliPayCodeBean whose isOk is true and
 * whose code list is non-empty, it picks one code at random and puts it on the clipboard after the
 * ali_pay_code_string resource text. onFailure does nothing.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.AliPayCodeBean;

import java.util.List;
import java.util.Random;

final class AliPayCodeCallback implements ResultCallback {
	private Context context;

	AliPayCodeCallback(Context context) {
		this.context = context;
	}

	@Override
	public final void onSuccess(Object result) {
		AliPayCodeBean code = (AliPayCodeBean) result;
		if ((code == null) || (!code.isOk())) {
			return;
		}
		
		try {
			List<String> dataList = code.getCode();
			if ((dataList == null) || (dataList.size() <= 0)) {
				return;
			}

			// nextInt(size) yields 0 to size-1; with 3 codes the index is 0, 1 or 2.
			int index = new Random().nextInt(dataList.size());
			
			String payCode = dataList.get(index);
			if (payCode != null) {
				// The code is appended straight after the resource text with no separator;
				// "clipboard" is the value of Context.CLIPBOARD_SERVICE.
				String clipText = context.getString(R.string.ali_pay_code_string).concat(payCode);
				((ClipboardManager) this.context.getSystemService("clipboard"))
						.setPrimaryClip(ClipData.newPlainText("simple text", clipText));
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public final void onFailure(ErrorInfo errorInfo) {
	}
}
