/*
 * Encrypts a string with AesEncryptor under a given key and encodes the result with Base64Encoder,
 * or encrypts it with RsaCipher under PublicKeyProvider's key.
 */
package com.geetest.sdk;

import java.security.interfaces.RSAPublicKey;

public class RsaEncryptor {

    public static String encrypt(String value, String key) {
        byte[] result = AesEncryptor.encrypt(value, key);
        return String.valueOf(Base64Encoder.encode(result));
    }

    public static String encrypt(String value) {
        try {
            RSAPublicKey publicKey = (RSAPublicKey) RsaCipher.loadPublicKey(PublicKeyProvider.getPublicKey());
            return RsaCipher.encrypt(value, publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
