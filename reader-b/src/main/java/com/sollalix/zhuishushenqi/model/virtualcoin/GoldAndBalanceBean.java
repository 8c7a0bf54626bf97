/*
 * Holds gold and balance as ints, both 0 until set; the class declares no accessors.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin;

import com.sollalix.zhuishushenqi.model.Root;

import java.io.Serializable;

/** The user's gold coins and balance. */
public class GoldAndBalanceBean extends Root implements Serializable {
    private int gold;
    private int balance;
}
