/*
 * Hashes the UTF-8 bytes with MD5 and hex-encodes the digest; any exception yields "" instead of
 * being thrown.
 */
package com.geetest.sdk;

import java.security.MessageDigest;

/**
 * MD5 of a text as 32 lower-case hex digits; "" for null or on failure.
 */
public class HashUtils {
    public static String hash(String value) {
        if (value == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives 0..255, so each byte becomes exactly two digits; e.g. -1 gives
                // "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
