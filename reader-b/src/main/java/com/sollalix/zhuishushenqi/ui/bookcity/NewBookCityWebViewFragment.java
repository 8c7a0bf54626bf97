/*
 * Returns layout id 0, and its loadData does nothing.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

public class NewBookCityWebViewFragment extends BookCityWebViewBaseFragment {
    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final void loadData() {
    }
}
