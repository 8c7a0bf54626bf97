/*
 * Adds no state of its own; a handler can tell it from a plain ReaderFontEvent only by its class.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.event;

/**
 * Posted when a downloaded font is chosen in the font list; being a ReaderFontEvent, the open
 * reader's setting controller applies it.
 */
public class FontChangedEvent extends ReaderFontEvent {

    public FontChangedEvent(String fontName) {
        super(fontName);
    }
}
