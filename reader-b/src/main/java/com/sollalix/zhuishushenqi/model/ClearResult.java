package com.sollalix.zhuishushenqi.model;

/** Answer of clearing a record on the server. */
public class ClearResult extends Root {
}
