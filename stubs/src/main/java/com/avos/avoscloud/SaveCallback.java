// Part of the replacement for the LeanCloud SDK (com.avos.avoscloud.SaveCallback).
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}
