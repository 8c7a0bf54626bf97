package com.sollalix.zhuishushenqi.model;

/** Answer of deleting (cancelling) something on the server. */
public class DeleteResult extends Root {
}
