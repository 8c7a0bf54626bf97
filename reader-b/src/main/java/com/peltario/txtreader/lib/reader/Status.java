/*
 * Three values: started, succeeded and failed.
 */
package com.peltario.txtreader.lib.reader;

/**
 * State of opening a book, reported through IReaderListener.onOpenBookStatus.
 */
public enum Status {
    START,
    SUCCESS,
    FAIL
}
