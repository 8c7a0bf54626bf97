/*
 * Checked exception that carries an ErrorCode next to the optional message and cause; each
 * constructor takes the code, and getErrorCode returns it as stored.
 */
package com.peltario.txtreader.lib.Exception;

public class ReaderException extends Exception {
    private ErrorCode errorCode;

    public ReaderException(ErrorCode errorCode) {
        this.errorCode = errorCode;

    }

    public ReaderException(ErrorCode errorCode,Throwable throwable) {
        super(throwable);
        this.errorCode = errorCode;

    }

    public ReaderException(ErrorCode errorCode,String msg,Throwable throwable) {
        super(msg,throwable);
        this.errorCode = errorCode;

    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
