package com.android.zhuishushenqi.base;

/**
 * User state the download-side database helpers consult.
 */
public final class UserHelper {
}
