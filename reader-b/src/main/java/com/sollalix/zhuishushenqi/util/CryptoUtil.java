/*
 * Thin wrapper over ContentCipher.decrypt that prints the stack trace and turns its
 * IllegalArgumentException into a null return, so callers test for null instead of catching.
 */
package com.sollalix.zhuishushenqi.util;

/**
 * Opens a chapter key the server sends encrypted (the key an advert-paid chapter gets), with the
 * same cipher as the paid content (ContentCipher).
 */
public final class CryptoUtil {
	private CryptoUtil() {
	}

	/** The plain value, or null when the secret does not open it. */
	public static String decrypt(String secret, String value) {
		try {
			return ContentCipher.decrypt(secret, value);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return null;
		}
	}
}
