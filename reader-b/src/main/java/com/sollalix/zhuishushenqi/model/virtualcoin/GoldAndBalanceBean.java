package com.sollalix.zhuishushenqi.model.virtualcoin;

import com.sollalix.zhuishushenqi.model.Root;

/** The user's gold coins and balance. */
public class GoldAndBalanceBean extends Root implements java.io.Serializable {
    private int gold;
    private int balance;
}
