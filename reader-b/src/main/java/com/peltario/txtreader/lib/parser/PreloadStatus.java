/*
 * Four values: PRELOAD_NORMAL, plus one each for started, succeeded and failed.
 */
package com.peltario.txtreader.lib.parser;

/**
 * State of preloading the next or previous chapter.
 */
public enum PreloadStatus {
    PRELOAD_NORMAL,
    PRELOAD_START,
    PRELOAD_SUCCESS,
    PRELOAD_FAIL
}
