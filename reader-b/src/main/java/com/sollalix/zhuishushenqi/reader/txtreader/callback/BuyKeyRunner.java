/*
 * Runnable posted by BuyKeyCallback that hands the purchase response to the parent's first
 * callback.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import com.sollalix.zhuishushenqi.model.AdvertBuyKeyBean;

final class BuyKeyRunner implements Runnable {

    private BuyKeyCallback parent;
    private AdvertBuyKeyBean bean;

    BuyKeyRunner(BuyKeyCallback cb, AdvertBuyKeyBean bean) {
        this.parent = cb;
        this.bean = bean;
    }

    @Override
    public final void run() {
        // Index 0 exists because the parent posts this runner only for a non-empty callbacks
        // array.
        this.parent.callbacks[0].onSuccess(this.bean);
    }
}
