/*
 * Builds RxJava transformers for requests made by a BaseView. Work is subscribed on the io
 * scheduler, and answers are moved to the main looper through a Handler-backed scheduler. Each
 * answer and each error is then checked against the view, so a view that is gone gets a quiet
 * completion instead. bindToLifecycle and bindToView are the same transformer under other names.
 */
package com.android.zhuishushenqi.rx;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.android.base.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

/**
 * Transformers that run a request off the main thread and deliver its answer on the main thread,
 * as long as the view it is for is still there.
 */
public final class RxUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A Scheduler over an Executor that posts every task to the main looper's Handler, so
     * observeOn delivers on the main thread in post order.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN.post(command);
        }
    });

    private RxUtil() {
    }

    public static <T> ObservableTransformer<T, T> bindView(final BaseView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The view check comes after observeOn, so it runs on the main thread just before
                // delivery.
                return upstream.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD)
                        .takeWhile(new Predicate<T>() {
                            @Override
                            public boolean test(T answer) {
                                // takeWhile ends the stream at the first answer that finds the
                                // view gone: that answer is dropped and the subscriber gets
                                // onComplete.
                                return isThere(view);
                            }
                        })
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(Throwable e) {
                                // An error reaches the subscriber only while the view is there;
                                // otherwise the stream completes empty.
                                return isThere(view) ? Observable.<T>error(e) : Observable.<T>empty();
                            }
                        });
            }
        };
    }

    /** A fragment whose views are destroyed, or a destroyed activity, takes no more answers. */
    private static boolean isThere(BaseView view) {
        if (view instanceof Fragment) {
            return ((Fragment) view).getView() != null;
        }
        // A BaseView that is neither a Fragment nor an Activity always counts as there.
        return !(view instanceof Activity) || !((Activity) view).isDestroyed();
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(BaseView view) {
        return bindView(view);
    }

    public static <T> ObservableTransformer<T, T> bindToView(BaseView view) {
        return bindView(view);
    }
}
