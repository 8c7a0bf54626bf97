/*
 * Turns Base64 key text into a PublicKey, and encrypts UTF-8 text with RSA and PKCS#1 v1.5
 * padding.
 */
package com.geetest.sdk;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with a public key given as Base64 X.509 text; the cipher text is returned hex-encoded.
 */
public class RsaCipher {

    public static PublicKey loadPublicKey(String base64Key) throws Exception {
        if (base64Key == null) {
            throw new IllegalArgumentException("no public key");
        }
        // Strips lines such as "-----BEGIN PUBLIC KEY-----" and all whitespace, so both PEM and
        // bare Base64 text decode to the DER bytes.
        byte[] encoded = Base64.decode(base64Key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", ""), Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    public static String encrypt(String value, RSAPublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // The padding caps the input at the key size in bytes minus 11, e.g. 245 bytes for a
        // 2048-bit key; longer text throws.
        byte[] out = cipher.doFinal(value.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : out) {
            // The output has two hex digits per byte, e.g. 512 characters for a 2048-bit key.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
