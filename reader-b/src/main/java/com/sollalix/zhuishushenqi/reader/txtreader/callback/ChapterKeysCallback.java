/*
 * Fills the manager's purchasedKeys from a chapter key list, keyed by chapter order, and saves the
 * keys. It then posts a ChapterKeysRunner through HandlerUtils so that the first Reloadable can
 * execute. Errors are ignored and trigger no reload.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.ChapterKeysRoot;
import com.sollalix.zhuishushenqi.reader.txtreader.reload.Reloadable;
import com.peltario.txtreader.lib.utils.HandlerUtils;

final class ChapterKeysCallback implements ResultCallback {
    private ChapterManager manager;
    /**
     * Package-visible so that ChapterKeysRunner can call execute on index 0. Other elements are
     * never used.
     */
    final Reloadable[] callbacks;

    ChapterKeysCallback(ChapterManager manager, Reloadable[] callbacks) {
        this.manager = manager;
        this.callbacks = callbacks;
    }

    @Override
    public final void onSuccess(Object chapterKeysReponse) {
        ChapterKeysRoot chapterKeysRoot = (ChapterKeysRoot) chapterKeysReponse;
        if (chapterKeysRoot != null && chapterKeysRoot.isOk() && chapterKeysRoot.getKeys() != null
                && chapterKeysRoot.getKeys().length > 0) {
            for (ChapterKeysRoot.ChapterKey key : chapterKeysRoot.getKeys()) {
                String value = key.getKey();
                manager.purchasedKeys.put(key.getOrder(), value);
            }
        }
        // Saving and the reload post happen even when the response was null, not ok or had no
        // keys, so a reload still follows an unusable response.
        manager.saveChapterKeys();
        if (ChapterKeysCallback.this.callbacks != null && ChapterKeysCallback.this.callbacks.length > 0) {
            HandlerUtils.post(new ChapterKeysRunner(this));
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
    }
}
