/*
 * Forwards the share type picked in the menu to ReaderSlideEndPageActivity.access$4700 for the
 * holder's activity.
 */
package com.sollalix.zhuishushenqi.ui;

final class ShareSelectionListener implements ShareMenuDialog.ShareCallback {
    private ShareClickListener holder;
    
    ShareSelectionListener(ShareClickListener holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onSelected(int type) {
        ReaderSlideEndPageActivity.access$4700(holder.activity, type);
    }
}
