/*
 * Encrypts a string with AES in CBC mode and PKCS5 padding, using the UTF-8 bytes of both text and
 * key. Callers get the cipher bytes, or null when anything fails; no exception ever leaves the
 * method.
 */
package com.geetest.sdk;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 with the key's bytes as key and an IV of zeros; null when encrypting fails.
 */
public class AesEncryptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static byte[] encrypt(String value, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key's UTF-8 length must be an AES key size (16, 24 or 32 bytes). Any other
            // length makes init throw, so the method returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"),
                    new IvParameterSpec(new byte[16]));
            return cipher.doFinal(value.getBytes(UTF8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
