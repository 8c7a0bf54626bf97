package com.sollalix.zhuishushenqi.model;

/** The answer to a shelf change sent to the server. */
public class SyncUploadResult extends Root {
}
