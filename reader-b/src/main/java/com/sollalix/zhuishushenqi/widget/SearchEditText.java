/*
 * An EditText that passes every text change to a SearchTextWatcher built with this view.
 * setTextByCode raises programmaticEdit, and access$3900 is the static setter for that flag.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.android.zhuishushenqi.module.booklist.view.BookListSearchBookActionView;

public class SearchEditText extends EditText {

    // true while the text is being set by setTextByCode
    boolean programmaticEdit;
    BookListSearchBookActionView.UserInputListener inputListener;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addListeners();
    }

    public SearchEditText(Context context) {
        super(context);
        addListeners();
    }

    public void setTextByCode(String text) {
        if (text != null) {
            // The flag is raised before setText because TextWatcher callbacks run inside setText.
            // Null text leaves both the flag and the text unchanged.
            programmaticEdit = true;
            setText(text);
            // Puts the cursor after the last character of the new text.
            setSelection(text.length());
        }
    }

    private void addListeners() {
        addTextChangedListener(new SearchTextWatcher(this));
    }

    /** The form SearchTextWatcher calls to clear the programmatic-edit flag. */
    static void access$3900(SearchEditText view, boolean programmaticEdit) {
        view.programmaticEdit = programmaticEdit;
    }

    public void setOnUserInputListener(BookListSearchBookActionView.UserInputListener listener) {
        inputListener = listener;
    }
}
