/*
 * Combines BaseContract and BaseCallback without adding members; T is unused.
 */
package com.android.zhuishushenqi.module.booklist.callback;

import com.android.base.BaseCallback;
import com.android.base.BaseContract;

public interface BookListBaseCallback<T> extends BaseContract, BaseCallback {
}
