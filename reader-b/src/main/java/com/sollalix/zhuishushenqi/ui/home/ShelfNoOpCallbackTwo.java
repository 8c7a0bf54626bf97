/*
 * Two-button dialog cancel listener with an empty onCancel; the fragment passed in is not stored.
 */
package com.sollalix.zhuishushenqi.ui.home;

import com.sollalix.zhuishushenqi.ui.TwoButtonDialog;

final class ShelfNoOpCallbackTwo implements TwoButtonDialog.CancelListener {
    ShelfNoOpCallbackTwo(HomeShelfFragment f) {}
    public final void onCancel() {}
}
