/*
 * Builds random strings of lowercase letters and digits using SecureRandom.
 */
package com.geetest.sdk;

import java.security.SecureRandom;

public final class RandomStrings {

    public static String value = "";

    /**
     * 随机数生成器
     *
     */
    public static String randomString(int length) {
        StringBuffer sb = new StringBuffer();
        String AB = "0123456789abcdefghijklmnopqrstuvwxyz";

        SecureRandom random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            // nextInt(36) gives 0 to 35, so all 36 characters are equally likely; a length of zero
            // or less yields an empty string.
            int number = random.nextInt(AB.length());
            char charStr = AB.charAt(number);
            sb.append(charStr);
        }
        return sb.toString();
    }
}
