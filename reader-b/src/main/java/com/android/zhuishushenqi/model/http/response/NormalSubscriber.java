/*
 * Adapts RxJava's Observer to two callbacks: values go to onSuccess and failures go to onError
 * with an ErrorType. Subclasses implement both. onSubscribe and onComplete do nothing, so the
 * Disposable is not kept and the subscription cannot be disposed through this class.
 */
package com.android.zhuishushenqi.model.http.response;

import com.android.base.BaseView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Observer of one server answer: the answer goes to onSuccess, a failure to onError with its kind.
 */
public abstract class NormalSubscriber<T> implements Observer<T> {

    /** Why a request failed. */
    public enum ErrorType {
        NETWORK_ERROR, SERVER_ERROR, DATA_ERROR
    }

    protected BaseView mView;

    public NormalSubscriber() {
    }

    public NormalSubscriber(BaseView view) {
        this.mView = view;
    }

    public abstract void onSuccess(T t);

    public abstract void onError(ErrorType errorType, String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // A null value is reported as DATA_ERROR instead of reaching onSuccess.
        if (t == null) {
            onError(ErrorType.DATA_ERROR, "empty response");
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // HttpException, a non-2xx answer, is tested first. Other IOExceptions, such as timeouts,
        // are network errors, and anything else counts as a data error.
        ErrorType type = e instanceof HttpException ? ErrorType.SERVER_ERROR
                : e instanceof IOException ? ErrorType.NETWORK_ERROR : ErrorType.DATA_ERROR;
        onError(type, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
