/*
 * Reads the JVM system property on each call; a null result is refused by RsaCipher.loadPublicKey.
 */
package com.geetest.sdk;

/**
 * The captcha service's public key. It is not part of this copy: it comes from the
 * "geetest.public_key" setting, and is null when that is not set.
 */
public class PublicKeyProvider {
    public static String getPublicKey() {
        return System.getProperty("geetest.public_key");
    }
}
