/*
 * Keeps a character counter next to the comment field showing the current length out of 200.
 * onTextChanged stores the field's text, and afterTextChanged writes its length into the counter
 * view.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

final class CommentLengthWatcher implements TextWatcher {
    private TextView counterView;
    private CharSequence text;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    CommentLengthWatcher(BookListDetailAdapter bookListDetailAdapter, TextView textView) {
        counterView = textView;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        text = charSequence;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Example: 37 characters shows "37/200". If afterTextChanged runs with no stored text, the
        // exception is caught and printed and the counter keeps its previous text.
        try {
            TextView textView = counterView;
            StringBuilder sb = new StringBuilder();
            sb.append(text.length());
            sb.append("/200");
            textView.setText(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
