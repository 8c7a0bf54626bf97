/*
 * Wraps the platform Base64 with NO_WRAP, so the encoded text is one line; decode throws
 * IllegalArgumentException on invalid input.
 */
package com.quavatra.base.util.codec;

import android.util.Base64;

/**
 * Turns bytes into text that can be kept in preferences and back (Base64).
 */
public class ByteCodec {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
