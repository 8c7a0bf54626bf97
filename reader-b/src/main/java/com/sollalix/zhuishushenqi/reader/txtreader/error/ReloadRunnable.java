/*
 * showError posts this to the main looper. It tells the reader view, if one is set, that loading
 * failed.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.error;

/**
 * <p/>
 * 描述：重新加载 <br/>
 */
final class ReloadRunnable implements Runnable {
	private ErrorPageController errorPage;

	ReloadRunnable(ErrorPageController errorPage) {
		this.errorPage = errorPage;
	}

	@Override
	public final void run() {
		if (errorPage.readerView != null) {
			errorPage.readerView.loadingFail();
		}
	}
}
