/*
 * Initializes ApiClient and submits the target string through its service; an IOException from the
 * call is printed and otherwise dropped.
 */
package com.sollalix.zhuishushenqi.util;

import com.sollalix.zhuishushenqi.api.ApiClient;

import java.io.IOException;

final class ApiCallTask implements Runnable {
	private String target;

	ApiCallTask(String target) {
		this.target = target;
	}

	@Override
	public final void run() {
		try {
			ApiClient.init();
			ApiClient.getService().submit(this.target);
			return;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
