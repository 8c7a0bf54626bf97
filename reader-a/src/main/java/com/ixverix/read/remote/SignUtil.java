/*
 * A single stateless method; the key is read from GlobalConfig on every call.
 */
package com.ixverix.read.remote;

import com.quavatra.base.util.GlobalConfig;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a request: the MD5 (lower-case hex) of message + time + the app key, in the given
 * charset. The server recomputes it to check the request.
 */
public class SignUtil {
    public static String sign(String message, String time, String charset) throws UnsupportedEncodingException {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Any change to this order or charset gives a different digest; an unknown charset
            // throws UnsupportedEncodingException to the caller.
            byte[] digest = md5.digest((message + time + GlobalConfig.appKey).getBytes(charset));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking and %02x give two hex digits per byte, so the 16-byte digest becomes 32
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
