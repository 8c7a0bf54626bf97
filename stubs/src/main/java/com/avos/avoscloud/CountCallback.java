// Part of the replacement for the LeanCloud SDK (com.avos.avoscloud.CountCallback).
package com.avos.avoscloud;

public abstract class CountCallback {
    public abstract void done(int count, AVException e);
}
