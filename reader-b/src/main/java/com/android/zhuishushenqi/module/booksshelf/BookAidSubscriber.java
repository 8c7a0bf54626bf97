/*
 * Handles the reply to a request whose success value can be any object: the value, or on failure
 * the error message, is logged and passed to the presenter's view through onDataLoaded. A success
 * also writes two boolean flags through the presenter's DB and config helpers.
 */
package com.android.zhuishushenqi.module.booksshelf;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.util.AppLog;

/**
 * 加载书的广告
 */
final class BookAidSubscriber extends NormalSubscriber<Object>
{

    private BookShelfPresenter presenter;

    BookAidSubscriber(BookShelfPresenter presenter, BaseView base)
    {
        super(base);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object object)
    {
        AppLog.info("loadAdList", object.toString());
        presenter.view.onDataLoaded(object);
        
        presenter.dbHelper.putBoolean("hahah", true);
        presenter.configHelper.putBoolean("heudhe", false);
    }

    @Override
    public final void onError(NormalSubscriber.ErrorType type, String errorMessage)
    {
        AppLog.info("loadAdList error", errorMessage);
        // The view gets a String here and an arbitrary object on success, so onDataLoaded has to
        // accept either.
        presenter.view.onDataLoaded(errorMessage);
    }
}
