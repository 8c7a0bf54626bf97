/*
 * Stores a chapter key bought for one chapter index. The key from a successful response is
 * decrypted with CryptoUtil and put into purchasedKeys under chapterIndex, and the keys are saved.
 * callbacks[0] is then informed through a BuyKeyRunner posted with HandlerUtils. Errors go
 * straight to callbacks[0] without that posting.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.AdvertBuyKeyBean;
import com.sollalix.zhuishushenqi.util.CryptoUtil;
import com.peltario.txtreader.lib.utils.HandlerUtils;

final class BuyKeyCallback implements ResultCallback {
    private ChapterManager manager;
    /**
     * Package-visible so that BuyKeyRunner can reach callbacks[0].
     */
    final ResultCallback[] callbacks;
    private int chapterIndex;

    BuyKeyCallback(ChapterManager manager, ResultCallback[] callbacks, int chapterIndex) {
        this.manager = manager;
        this.callbacks = callbacks;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public final void onSuccess(Object adChapterObj) {
        AdvertBuyKeyBean advertBuyKeyBean = (AdvertBuyKeyBean) adChapterObj;
        if (advertBuyKeyBean != null && advertBuyKeyBean.isOk()) {
            String value = advertBuyKeyBean.getKey();
            String decodeKey = CryptoUtil.decrypt("CHAPTER_KEY_SECRET_PLACEHOLDER", value);
            this.manager.purchasedKeys.put(this.chapterIndex, decodeKey);
        }
        // Saving runs whether or not the response succeeded.
        this.manager.saveKeysQuietly();
        if (this.callbacks != null && this.callbacks.length > 0) {
            // The posted runner passes the raw bean, which may be null or not ok, so the receiver
            // must check it itself.
            HandlerUtils.post(new BuyKeyRunner(this, advertBuyKeyBean));
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        if (this.callbacks != null && this.callbacks.length > 0) {
            this.callbacks[0].onError(error);
        }
    }
}
