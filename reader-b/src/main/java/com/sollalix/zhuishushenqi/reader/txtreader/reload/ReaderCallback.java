/*
 * Ten abstract handlers form the contract. The default methods map the menu buttons' names onto
 * them, so an implementer writes each action once and every button reaches it.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.reload;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

/**
 * What the reader's menus ask of the reader screen (ReaderNewActivity implements it).
 */
public interface ReaderCallback {

    void cacheChapters();

    void showSettings();

    void openBookInfo();

    void onBookTopicClick();

    void checkActivityState();

    void addToShelf();

    void removeFromShelf();

    void showTocDialog();

    void reloadToc();

    void onChangeBook();

    // The names under which MenuLayoutReaderView's buttons call the handlers above.
    default void onCatalogClick() {
        // Each default only forwards. Overriding one changes that button alone and leaves the
        // handler it called untouched.
        showTocDialog();
    }

    default void onDownloadClick() {
        cacheChapters();
    }

    default void onSettingClick() {
        showSettings();
    }

    default void onBookDetailClick() {
        openBookInfo();
    }

    default void onHoverClick() {
        onBookTopicClick();
    }

    default void onAddToShelf() {
        addToShelf();
    }

    default void onRemoveFromShelf() {
        removeFromShelf();
    }

    /** Read aloud starts, as the online menu's button does. */
    default void onTtsClick() {
        // Unlike the other defaults, this calls no handler of the interface; it only sets
        // AdvertHelper's TTS flag.
        AdvertHelper.setTtsStarted(true);
    }
}
