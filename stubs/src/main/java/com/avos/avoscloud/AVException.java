// Part of the replacement for the LeanCloud SDK (com.avos.avoscloud.AVException): an error of the
// object store, with the SDK's error code.
package com.avos.avoscloud;

public class AVException extends Exception {
    public static final int OTHER_CAUSE = -1;
    public static final int OBJECT_NOT_FOUND = 101;
    public static final int INVALID_FILE_NAME = 122;

    public AVException(int code, String message) {
        super(message);
    }
}
