/*
 * Serializable bookmark with chapter, start and end positions and title; desc defaults to empty,
 * not null.
 */
package com.quavatra.base.manager.support;

import java.io.Serializable;

/**
 * 描述：书签
 */
public class BookMark implements Serializable {
    public int chapter;
    public int startPos;
    public int endPos;
    public String title;
    public String desc = "";
}
