package com.peltario.txtreader.lib.Exception;

/**
 * Why opening or loading a book failed.
 */
public enum ErrorCode {
    /** the book's file is missing */
    FILE_NOT_EXIST,
    /** the book's text could not be loaded or paged */
    BOOK_LOAD_FAIL
}
