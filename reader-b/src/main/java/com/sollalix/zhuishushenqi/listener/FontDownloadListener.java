/*
 * Connects a font list to its screen through two pairs of methods whose defaults call each other.
 * An implementation must therefore override at least one method of each pair it uses, or a call
 * would keep bouncing between the two defaults.
 */
package com.sollalix.zhuishushenqi.listener;

/**
 * What a font list asks of its screen: download a font, and use (select) a saved font. The
 * screens implement one of two name pairs, onItemDownload/onResult or downloadFont/onFontSaved;
 * each name of a pair falls back to the other, so callers may use either.
 */
public interface FontDownloadListener {
    default void downloadFont(Object font, int position) {
        onItemDownload(font, position);
    }

    default void onItemDownload(Object font, int position) {
        downloadFont(font, position);
    }

    default void onFontSaved(String fontName) {
        onResult(fontName);
    }

    default void onResult(String fontName) {
        onFontSaved(fontName);
    }

    /** The font list's "use" button: the font saved under saveName becomes the one in use. */
    default void useFont(String saveName) {
        onResult(saveName);
    }
}
