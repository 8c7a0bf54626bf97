/*
 * Holds only the fragment and calls its reload on every tap, so repeated taps call reload again
 * each time.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

/**
 * A tap on the load error hint loads the sources again.
 */
final class ErrorHintClickListener implements View.OnClickListener {
    private final ReaderResourceFragment fragment;

    ErrorHintClickListener(ReaderResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.reload();
    }
}
