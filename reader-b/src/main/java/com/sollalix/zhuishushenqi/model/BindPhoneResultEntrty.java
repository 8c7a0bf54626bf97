package com.sollalix.zhuishushenqi.model;

/** Answer of binding a mobile number; code says why it failed. */
public class BindPhoneResultEntrty extends Root {
}
