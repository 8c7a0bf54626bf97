/*
 * Only a namespace for the StatusListener interface. It has no state or behaviour of its own, and
 * an implementer must supply all ten callbacks.
 */
package com.geetest.sdk;

/**
 * Holder of the captcha button's status callbacks.
 */
public class GT3GeetestUtils {

    /** States of the captcha button, in the order a run passes them. */
    public interface StatusListener {
        void onInit();

        void onPrepare();

        void onStarted();

        void onLogo();

        void onNoLogo();

        void onShow();

        void onReady();

        void onCancel();

        void onDismiss();

        /**
         * The only state that carries data: a message and a code.
         */
        void onError(String message, String code);
    }
}
