package com.sollalix.zhuishushenqi.util;

/** The reader's name for the account helpers of AccountUtils. */
public final class UserUtil {
	private UserUtil() {
	}

	public static boolean isLoggedIn() {
		return AccountUtils.isLoggedIn();
	}

	/** Keeps the reading mode (source) chosen in the table of contents for a shelf book. */
	public static void saveBookMode(String bookId, int mode) {
		AccountUtils.saveReadMode(bookId, mode);
	}
}
