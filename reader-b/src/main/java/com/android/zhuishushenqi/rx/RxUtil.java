package com.android.zhuishushenqi.rx;

import android.os.Handler;
import android.os.Looper;

import com.android.base.BaseView;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

/**
 * Transformers that run a request off the main thread and deliver its answer on the main thread.
 */
public final class RxUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN.post(command);
        }
    });

    private RxUtil() {
    }

    public static <T> ObservableTransformer<T, T> bindView(BaseView view) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(BaseView view) {
        return bindView(view);
    }

    public static <T> ObservableTransformer<T, T> bindToView(BaseView view) {
        return bindView(view);
    }
}
