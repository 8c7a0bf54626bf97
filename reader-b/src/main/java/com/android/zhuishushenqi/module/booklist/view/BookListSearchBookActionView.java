/*
 * A search bar made of an editable field, a search button, a clear button and a back icon, which
 * reports searches, back taps and text edits through optional listeners. setListeners opens the
 * soft keyboard and then wires the text watcher, focus listener and editor-action listener on the
 * field, plus click handling on the three buttons. afterTextChanged and onFocusChange both go
 * through updateButtons, which keeps the search and clear buttons in step with whether the field
 * holds text and whether it has focus. Both search paths pass the trimmed text on and hide the
 * keyboard.
 */
package com.android.zhuishushenqi.module.booklist.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.android.base.BaseLayout;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.widget.SearchEditText;

public class BookListSearchBookActionView extends BaseLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    @BindView(R.id.search_input_edit)
    SearchEditText inputEdit;
    @BindView(R.id.search)
    View searchText;
    @BindView(R.id.search_input_clean)
    View cleanView;
    @BindView(R.id.iv_search_back)
    View backView;
    private SearchListener searchListener;

    /**
     * The constructor keeps this context because the keyboard helpers need an Activity. With any
     * other context only the focus change happens.
     */
    private Context context;
    /**
     * This reuses the back interface of BookListAddBookShelfActionView, so one handler can serve
     * both bars.
     */
    private BookListAddBookShelfActionView.BackClickListener backClickListener;
    private UserInputListener userInputListener;
    @Override
    protected final int getLayoutId() {
        return R.layout.book_list_search_book_action;
    }

    @Override
    protected final void setListeners() {
        // The focus is requested before the focus listener is attached, so gaining focus at this
        // point does not run updateButtons. The buttons keep their layout state until the text or
        // the focus changes again.
        showKeyboard();
        inputEdit.addTextChangedListener(this);
        inputEdit.setOnFocusChangeListener(this);
        inputEdit.setOnEditorActionListener(this);
        searchText.setOnClickListener(this);
        cleanView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    public BookListSearchBookActionView(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void setTextByCode(String keyword) {
        inputEdit.setTextByCode(keyword);
    }

    public interface SearchListener {
        void onSearch(String keyword);
    }

    public interface UserInputListener {
        void onUserInput();
    }

    /**
     * The result is trimmed, so "  abc " comes back as "abc". Both search paths and onFocusChange
     * use this value.
     */
    public final String getInputText() {
        return inputEdit.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search) {
            if (searchListener != null) {
                searchListener.onSearch(getInputText());
            }
            hideKeyboard();
        } else if (id == R.id.search_input_clean) {
            // Clearing the text fires afterTextChanged, which disables both buttons and hides the
            // clear button, before the keyboard and focus are restored.
            inputEdit.setText("");
            showKeyboard();
        } else if (id == R.id.iv_search_back) {
            if (backClickListener != null) {
                backClickListener.onBackClick();
            }
            hideKeyboard();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text change, including setText("") from the clear button, is reported when a user
        // input listener has been set.
        if (userInputListener != null) {
            userInputListener.onUserInput();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This tests the raw, untrimmed text, unlike onFocusChange, which tests getInputText().
        updateButtons(!AdvertHelper.isEmpty(s.toString()));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateButtons(!AdvertHelper.isEmpty(getInputText()));
    }

    /**
     * Any editor action is consumed by returning true, even with no search listener set. In that
     * case the keyboard also stays open.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (searchListener != null) {
            searchListener.onSearch(getInputText());
            hideKeyboard();
        }
        return true;
    }

    private void showKeyboard() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            AdvertHelper.showKeyboard(activity, inputEdit, imm);
        }
        inputEdit.requestFocus();
    }

    /**
     * clearFocus fires onFocusChange with no focus, so updateButtons runs again and the clear
     * button becomes GONE.
     */
    private void hideKeyboard() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            AdvertHelper.hideKeyboard(activity, inputEdit);
        }
        inputEdit.clearFocus();
    }

    /**
     * For example, with text present and the field unfocused, search and clear are both enabled,
     * but clear is GONE. The clear button is visible only when there is text and the field has
     * focus.
     */
    private void updateButtons(boolean input) {
        searchText.setEnabled(input);
        cleanView.setEnabled(input);
        cleanView.setVisibility(input && inputEdit.isFocused() ? View.VISIBLE : View.GONE);
    }

    public void setOnBackClickListener(BookListAddBookShelfActionView.BackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }


    public void setOnSearchClickListener(SearchListener searchClickListener) {
        this.searchListener = searchClickListener;
    }

    public void setOnUserInputListener(UserInputListener userInputListener) {
        this.userInputListener = userInputListener;
    }
}
