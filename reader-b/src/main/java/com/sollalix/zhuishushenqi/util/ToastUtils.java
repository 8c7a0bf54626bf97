/*
 * show and showToast both pass the context and text to ActivityStackManager.showToast.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;

/** Short toasts (book city, chapter comments, sign-in share): the app's CustomToast through ActivityStackManager. */
public final class ToastUtils {
	private ToastUtils() {
	}

	public static void show(Context context, String text) {
		ActivityStackManager.showToast(context, text);
	}

	public static void showToast(Context context, String text) {
		ActivityStackManager.showToast(context, text);
	}
}
