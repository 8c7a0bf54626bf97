/*
 * Holds a chapter's title, body, content-provider text, id, vip flag and currency, and exposes
 * only the body and the text to show.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/** The text of one chapter as the server sends it (kept in the chapter cache). */
public class Chapter implements Serializable {
    private String title;
    private String body;
    private String cpContent;
    private String id;
    private boolean isVip;
    private int currency;

    public String getBody() {
        return body;
    }

    /** The text to show: the content-provider text when the server sent one, else the body. */
    public String getContent() {
        // An empty cpContent counts as absent, e.g. cpContent "" with body "abc" gives "abc". When
        // both are null the result is null.
        return cpContent != null && cpContent.length() > 0 ? cpContent : body;
    }
}
