/*
 * Returns a random int from 0 to 2 inclusive, using a fresh Random on each call.
 */
package com.peltario.txtreader.lib.utils;

import java.util.Random;

/**
 * 生成随机数
 */

public class MathUtils {
    /**
     * 生成0到2之间的随机数
     */
    public static int getIntRandom(int max) {
        Random rand = new Random();
        return rand.nextInt(3);
    }
}
