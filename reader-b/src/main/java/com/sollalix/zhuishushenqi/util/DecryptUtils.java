/*
 * Passes straight to ContentCipher.decrypt, so a wrong key throws IllegalArgumentException rather
 * than returning null as CryptoUtil does.
 */
package com.sollalix.zhuishushenqi.util;

/** Opens the image list of a VIP comic chapter with its page key (the cipher of ContentCipher). */
public final class DecryptUtils {
	private DecryptUtils() {
	}

	public static String decrypt(String key, String text) {
		return ContentCipher.decrypt(key, text);
	}
}
