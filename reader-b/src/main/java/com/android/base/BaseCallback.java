/*
 * Example: a screen that overrides only onMessage gets onError(3, "x") through onLoadError. A
 * screen that overrides onError itself cuts off every later form.
 */
package com.android.base;

/**
 * View callback with the error reports shared by the book-list screens. Presenters call onError;
 * a screen overrides whichever of the forms below it names its report, each form passing on to
 * the next until one is overridden.
 */
public interface BaseCallback extends BaseView {

    default void onError(int what, String msg) {
        onLoadError(what, msg);
    }

    default void onLoadError(int what, String msg) {
        onMessage(what, msg);
    }

    default void onMessage(int what, String msg) {
        onListEvent(what, msg);
    }

    default void onListEvent(int what, String msg) {
        onSearchStateChanged(what, msg);
    }

    /**
     * End of the int chain: if no form is overridden, the report is dropped.
     */
    default void onSearchStateChanged(int what, String msg) {
    }

    default void onError(String msg) {
        onLoadError(msg);
    }

    default void onLoadError(String msg) {
        showLoadError(msg);
    }

    default void showLoadError(String msg) {
        onPublishFailed(msg);
    }

    /**
     * End of the String chain: if no form is overridden, the message is dropped.
     */
    default void onPublishFailed(String msg) {
    }
}
