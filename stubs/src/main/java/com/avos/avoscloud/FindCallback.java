// Part of the replacement for the LeanCloud SDK (com.avos.avoscloud.FindCallback).
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> list, AVException e);
}
