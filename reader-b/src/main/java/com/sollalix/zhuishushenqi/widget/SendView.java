/*
 * Binds its children once inflated, sets the button state from the field's current text, and only
 * then adds a watcher that is given this view.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * A reply box: its layout holds the text field (send_content) and the send button (commit); the
 * button is enabled only while the field holds text. (The reader's comment box is
 * reader.txtreader.widget.SendView.)
 */
public class SendView extends LinearLayout {
    EditText mSendContent;
    TextView mSendView;

    public SendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding needs the children, which exist only after inflation finishes.
        ButterKnife.bind(this);
        updateSendButton();
        mSendContent.addTextChangedListener(new SendTextWatcher(this));
    }

    final void updateSendButton() {
        // Any character counts, so a field holding only spaces enables the button.
        mSendView.setEnabled(mSendContent.getText().toString().length() > 0);
    }
}
