/*
 * Click handler for the mixed table-of-contents entry in ReaderMixActivity. When mixing is enabled
 * and the current host is not already "mix", it matches the TOC to the book, saves read mode 5,
 * posts ProgressEvent(1) and switches to the mix source. The activity then closes in either case.
 * When mixing is off, it only shows a toast saying this source is invalid.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ProgressEvent;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.AccountUtils;

final class MixTocClickListener
        implements View.OnClickListener {

    private ReaderMixActivity activity;

    MixTocClickListener(ReaderMixActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.mixEnabled) {
            // Choosing mix while already on it just closes the screen without reloading anything.
            if (!"mix".equals(this.activity.currentHost)) {
                ZSReaderSDK.instance().setTocMatchBook(this.activity.bookId);
                AccountUtils.saveReadMode(this.activity.bookId, 5);
                EventBusHolder.getBus().post(new ProgressEvent(1));
                this.activity.switchToSource("MIX_TOC_ID");
            }
            this.activity.finish();
        } else {
            ActivityStackManager.showToast(this.activity, "此源无效请切换到其他源");
        }
    }

}
