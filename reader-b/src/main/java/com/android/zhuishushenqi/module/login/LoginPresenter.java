/*
 * Presenter for the login screen that adds no behavior to BasePresenter and serves as its own
 * BookListBaseCallback.
 */
package com.android.zhuishushenqi.module.login;

import com.android.zhuishushenqi.base.BasePresenter;
import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;

import javax.inject.Inject;

public final class LoginPresenter extends BasePresenter<BookListBaseCallback> implements BookListBaseCallback
{

    @Inject
    public LoginPresenter()
    {
    }
}
