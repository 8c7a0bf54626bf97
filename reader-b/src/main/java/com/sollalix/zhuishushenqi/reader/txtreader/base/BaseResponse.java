/*
 * Holds a server status code and message. isSucess counts only 200 as success; for any other code
 * it toasts the message and returns false.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.base;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

/**
 * <p/>
 * 描述：服务器响应基类<br/>
 */

public abstract class BaseResponse {
	private int code;
	private String code_msg;

	public boolean isSucess() {
		if (code == 200) {
			return true;
		}
		ActivityStackManager.showToast(ZSReaderSDK.getInstance(), code_msg, 0);
		return false;
	}
}
