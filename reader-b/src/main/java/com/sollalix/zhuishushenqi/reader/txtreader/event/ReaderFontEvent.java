/*
 * Holds only the font name, in a public mutable field that subclasses such as FontChangedEvent
 * reuse.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.event;

/**
 * The reader's font changed to the font file named fontName (in the font folder).
 */
public class ReaderFontEvent {
    public String fontName;

    public ReaderFontEvent(String fontName) {
        this.fontName = fontName;
    }
}
