/*
 * Retry text action for CustomSearchActivity: each onAction passes the stored activity to
 * CustomSearchActivity.access$3800.
 */
package com.sollalix.zhuishushenqi.ui;

final class CustomSearchRetryListener implements BaseActivity.TextActionListener {

    private CustomSearchActivity activity;

    CustomSearchRetryListener(CustomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {

        CustomSearchActivity.access$3800(activity);
    }

}
