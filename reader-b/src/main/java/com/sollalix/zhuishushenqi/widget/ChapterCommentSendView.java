/*
 * A comment input bar made of an EditText and a send view that ButterKnife finds after inflation.
 * onFinishInflate binds the fields, sets the button's enabled state from the current text, and
 * then attaches a watcher that repeats that check on every edit.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ChapterCommentSendView extends LinearLayout {

    @BindView(2131494567)
    EditText mSendContent;
    @BindView(2131493272)
    TextView mSendView;

    public ChapterCommentSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Must run first: both fields stay null until they are bound, and updateSendButton reads
        // them.
        ButterKnife.bind(this);

        // The button state must be set before the watcher is added, so it matches any text
        // inflated into the field.
        updateSendButton();
        mSendContent.addTextChangedListener(new ChapterCommentSendTextWatcher(this));
    }

    final void updateSendButton() {
        // Send is enabled only for non-empty text; whitespace still counts.
        mSendView.setEnabled(mSendContent.getText().toString().length() > 0);
    }

    /**
     * Returns the bound field, or null before onFinishInflate has run.
     */
    public final EditText getSendContent() {
        return mSendContent;
    }

    public void setSendContent(EditText mSendContent) {
        this.mSendContent = mSendContent;
    }

    public void setSendView(TextView mSendView) {
        this.mSendView = mSendView;
    }
}
