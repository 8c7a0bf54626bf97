/*
 * Forwards a tap on the shelf header to HomeActivity.onShelfHeaderClicked. The cast requires that
 * the fragment is hosted by a HomeActivity.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.view.View;

final class ShelfHeaderClickListener implements View.OnClickListener {
    private HomeShelfFragment fragment;
    ShelfHeaderClickListener(HomeShelfFragment f) {
        fragment = f;
    }
    public final void onClick(View v) {
        ((HomeActivity) fragment.getActivity()).onShelfHeaderClicked();
    }
}
