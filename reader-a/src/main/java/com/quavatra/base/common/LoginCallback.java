package com.quavatra.base.common;

/**
 * 应用登录回调
 */
public interface LoginCallback {
}
