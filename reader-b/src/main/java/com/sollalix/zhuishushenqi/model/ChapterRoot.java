/*
 * Wraps the result of a chapter request: an ok flag, a message and the Chapter whose getContent
 * gives the text to show.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** Answer of loading one chapter. */
public class ChapterRoot implements Serializable {
    private boolean ok;
    private String message;
    private Chapter chapter;

    public boolean isOk() {
        return ok;
    }

    public String getMessage() {
        return message;
    }

    public Chapter getChapter() {
        return chapter;
    }
}
