package com.sollalix.zhuishushenqi.model;

/** Answer of posting something to the server. */
public class PostRoot extends Root {
}
