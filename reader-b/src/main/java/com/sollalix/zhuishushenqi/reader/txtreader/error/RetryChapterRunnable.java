/*
 * loadChapter hands this to TaskExecutor. It calls the listener's onRetry with -7 when a listener
 * is set.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.error;

/**
 * <p/>
 * 描述：重新加载章节 <br/>
 */
final class RetryChapterRunnable implements Runnable {
	private ErrorPageController errorPage;

	RetryChapterRunnable(ErrorPageController errorPage) {
		this.errorPage = errorPage;
	}

	@Override
	public final void run() {
		if (errorPage.listener != null) {
			errorPage.listener.onRetry(-7);
		}
	}
}
