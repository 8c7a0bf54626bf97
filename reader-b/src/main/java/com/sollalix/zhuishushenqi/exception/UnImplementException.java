/*
 * A checked exception, so every caller must catch it or declare it.
 */
package com.sollalix.zhuishushenqi.exception;

/** Thrown for an action this version of the app does not handle (e.g. an unknown inside link). */
public class UnImplementException extends Exception {
    public UnImplementException(String message) {
        super(message);
    }
}
