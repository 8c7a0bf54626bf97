/*
 * Carries an action code fixed at construction. views is public and mutable, so it can be set
 * after the event is built, and it stays null until then.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.event;

import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderToggleViews;

/**
 * A reader setting changed: action is the kind of change (see ReaderEventActions), views the
 * setting views of the book it belongs to.
 */
public class ReaderEvent {
    public final int action;
    public ReaderToggleViews views;

    public ReaderEvent(int action) {
        this.action = action;
    }
}
