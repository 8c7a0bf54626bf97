/*
 * Decrypts server content. The key string's UTF-8 bytes are hashed with MD5 into a 16-byte AES-128
 * key, the Base64 text is decoded, deciphered with AES/ECB/PKCS5Padding and read as UTF-8. Any
 * failure, such as a padding error from a wrong key, malformed Base64 or a null argument, is
 * rethrown as IllegalArgumentException with the cause kept.
 */
package com.sollalix.zhuishushenqi.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of paid content: the server sends a VIP chapter's text (and a VIP comic chapter's
 * image list) as Base64 of AES/ECB/PKCS5 with the MD5 of the chapter key as AES key; the key is
 * what the purchase (or the monthly plan) gave for the chapter.
 */
public final class ContentCipher {
	private ContentCipher() {
	}

	/** The plain text; throws IllegalArgumentException when the key does not open the text. */
	public static String decrypt(String key, String content) {
		try {
			byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
			return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			throw new IllegalArgumentException("content cannot be decrypted with this key", e);
		}
	}
}
