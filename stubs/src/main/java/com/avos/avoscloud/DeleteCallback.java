// Part of the replacement for the LeanCloud SDK (com.avos.avoscloud.DeleteCallback).
package com.avos.avoscloud;

public abstract class DeleteCallback {
    public abstract void done(AVException e);
}
