/*
 * A comment bar that starts on a read-only display line and, once that line is tapped, swaps to an
 * editor with a send button and an emoji panel toggled by the view in replyButton. Tapping a panel
 * cell turns the cell's view id back into a name "emoji_N", and insertEmoji writes the serialized
 * tag text for it into the editor with an image span over it. The view does not listen for keys
 * itself, so handleBackKey must be fed back-key events from outside to return to the display line.
 * isComment, set through setIsComment, decides which buttons that return restores.
 */
package com.quavatra.base.forum.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavatra.base.AppContext;
import com.quavatra.base.R;
import com.quavatra.base.util.DisplayUtil;
import com.quavatra.base.util.DrawableUtil;
import com.quavatra.base.util.KeyboardAdjuster;

import java.util.ArrayList;

/**
 * Comment bar that switches between a read-only display line and an editor with an emoji panel.
 */
public class EmojiEditText extends LinearLayout implements TextWatcher, View.OnClickListener {
    /**
     * Shown only while editing; onTextChanged recolours it according to whether the editor holds
     * any non-blank text.
     */
    private TextView sendButton;
    private ImageView saveButton;
    private EditText editText;
    private TextView displayText;
    /**
     * Read by handleBackKey to choose whether the reply, save and count views come back.
     */
    private boolean isComment = false;

    /**
     * Holds rows of eight emoji cells; it starts hidden and opens or closes only through the view
     * in replyButton or setKeyListener.
     */
    private ListView emojiListView;
    private ImageView replyButton;
    private TextView replyCountView;


    /**
     * Every findViewById lookup expects the inflated layout to contain that id, and all of them
     * finish before any listener that uses the views is attached.
     */
    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.forum_emoji_edittext, this);
        editText = (EditText) findViewById(R.id.edit);
        displayText = (TextView) findViewById(R.id.text);
        emojiListView = (ListView) findViewById(R.id.emoji_listview);

        replyCountView = (TextView) findViewById(R.id.replyCount);

        // Despite its name, this view is the toggle for the emoji panel.
        replyButton = (ImageView) findViewById(R.id.reply);
        sendButton = (TextView) findViewById(R.id.send);
        replyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null key listener means editing is disabled, so the panel only ever closes in
                // that state.
                if (editText.getKeyListener() == null || emojiListView.getVisibility() != View.GONE) {
                    emojiListView.setVisibility(View.GONE);
                } else {
                    // The panel is shown 100ms later so the soft keyboard has time to hide first;
                    // opening both at once would make the layout jump.
                    AppContext.runOnUiThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            emojiListView.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                    // The keyboard is hidden at once, while the panel appears only after the
                    // delayed runnable runs.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        });

        // The panel starts hidden, so the first tap on the toggle opens it.
        emojiListView.setVisibility(GONE);
        emojiListView.setAdapter(new EmojiAdapter());
        // Both selector states are transparent, so tapping a whole row shows no highlight and only
        // the per-cell backgrounds react to presses.
        emojiListView.setSelector(DrawableUtil.createStateDrawable(new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(Color.TRANSPARENT)));

        saveButton = (ImageView) findViewById(R.id.save);
        // Visible while on the display line; showEditor hides it and handleBackKey shows it again
        // outside comment mode.
        saveButton.setVisibility(VISIBLE);
        // This view is its own text watcher, but only onTextChanged does any work.
        editText.addTextChangedListener(this);
        // Tapping the display line reaches onClick below, which opens the editor.
        displayText.setOnClickListener(this);
        // Requires the context to be an Activity, or this cast throws.
        new KeyboardAdjuster(((Activity) getContext()), this).attach();
    }

    /**
     * Focus is requested before the keyboard is asked for, and SHOW_IMPLICIT is only a request.
     * The emoji panel's visibility is left unchanged.
     */
    public void showEditor() {
        displayText.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        replyButton.setVisibility(GONE);
        saveButton.setVisibility(GONE);
        replyCountView.setVisibility(GONE);
        sendButton.setVisibility(VISIBLE);
    }

    /**
     * Any key other than back is ignored. The method returns nothing, so it cannot tell the caller
     * whether it handled the event, and it leaves the emoji panel as it is.
     */
    public void handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.setVisibility(GONE);
            displayText.setVisibility(VISIBLE);
            // In comment mode the reply, save and count views stay hidden after back.
            if (!isComment) {
                replyButton.setVisibility(VISIBLE);
                saveButton.setVisibility(VISIBLE);
                replyCountView.setVisibility(VISIBLE);
                // An empty reply count is hidden rather than shown blank.
                if (TextUtils.isEmpty(replyCountView.getText())) {
                    replyCountView.setVisibility(GONE);
                }
            }

            // Hidden in both modes, because sending happens only from the editor.
            sendButton.setVisibility(GONE);
        }
    }

    public void insertEmoji(String emojiName) {
        int emojiResource = getResources().getIdentifier(emojiName, "drawable", getContext().getPackageName());
        Drawable drawable = getResources().getDrawable(emojiResource);
        drawable.setBounds(0, 0, DisplayUtil.dpToPx(25), DisplayUtil.dpToPx(25));
        ImageSpan imageSpan = new ImageSpan(drawable);
        SpannableString spannableString = new SpannableString("<img src=\"drawable://" + emojiName + "\"/>");
        spannableString.setSpan(imageSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Editable text = editText.getEditableText();
        // getSelectionStart returns -1 when the editor has no selection or cursor.
        int index = editText.getSelectionStart();
        // With the cursor at the end or none, it appends; otherwise it inserts at the cursor.
        if (index < 0 || index >= text.length()) {
            text.append(spannableString);
        } else {
            // Only the selection start is used, so any selected text stays in place and the tag
            // goes before it.
            text.insert(index, spannableString);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public EditText getEditText() {
        return editText;
    }

    public View getEmojiListView() {
        return emojiListView;
    }

    /**
     * Null means the editor is read-only, the state that setKeyListener(null) creates.
     */
    public KeyListener getKeyListener() {
        return editText.getKeyListener();
    }

    public ImageView getSaveBtn() {
        return saveButton;
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * Registered only on displayText, so it runs only when the display line is tapped.
     */
    @Override
    public void onClick(View v) {
        // Clearing the tag drops any earlier target before a new edit starts.
        setTag(null);
        showEditor();
    }

    /**
     * Reads the editor's full text instead of s; the two match because this watcher is added only
     * to that editor.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text counts as empty for the send button colour.
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            sendButton.setTextColor(getResources().getColor(R.color.title_bg_color));
        } else {
            sendButton.setTextColor(getResources().getColor(R.color.main_text_color_gray));
        }
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    /**
     * Passing false hides nothing and shows nothing; the views come back at the next handleBackKey
     * call.
     */
    public void setIsComment(boolean isComment) {
        this.isComment = isComment;
        if (isComment) {
            replyButton.setVisibility(GONE);
            saveButton.setVisibility(GONE);
            replyCountView.setVisibility(GONE);
        }
    }

    /**
     * A null listener makes the text read-only and also hides the emoji button and panel.
     */
    public void setKeyListener(KeyListener input) {
        // Disabling input also closes an open panel, so no emoji can be inserted into read-only
        // text.
        if (input == null) {
            replyButton.setVisibility(GONE);
            emojiListView.setVisibility(GONE);

        } else {
            replyButton.setVisibility(VISIBLE);
        }

        editText.setKeyListener(input);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    /**
     * Lays emojis out eight per row; resources are found by name "emoji_1", "emoji_2", ... until
     * the first missing number.
     */
    private class EmojiAdapter extends BaseAdapter implements OnClickListener {

        /**
         * Resource ids in name order, so index i holds emoji_(i+1); bindEmojiCell and onClick
         * depend on this mapping.
         */
        private ArrayList<Integer> emojiIds = new ArrayList<Integer>();

        /**
         * Runs once, while the outer view's constructor builds the adapter; getContext is the
         * outer view's context.
         */
        public EmojiAdapter() {
            int i = 1;
            while (true) {
                int emojiResource = getContext().getResources().getIdentifier("emoji_" + i, "drawable",
                    getContext().getPackageName());
                // Stops at the first gap, so emoji_5 is never loaded if emoji_4 is missing.
                if (emojiResource == 0) {
                    break;
                }
                emojiIds.add(emojiResource);
                i++;
            }
        }

        /**
         * Cells past the end become INVISIBLE rather than GONE, so the last row keeps its eight
         * slots in place. Any exception is printed and the cell keeps whatever state it had.
         */
        private void bindEmojiCell(ImageView imageView, ArrayList<Integer> emojiIds, int position) {
            try {
                if (emojiIds.size() <= position) {
                    imageView.setVisibility(View.INVISIBLE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(emojiIds.get(position));
                }

                // The view id is position + 1 so the click handler can rebuild the name "emoji_N";
                // this only holds while ids in the list are consecutive from 1.
                imageView.setId(position + 1);
                imageView.setOnClickListener(this);
                imageView.setBackgroundDrawable(DrawableUtil.createStateDrawable(new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(0x88E0E0E0)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Example: 20 emojis give 20 / 8 + 1 = 3 rows; the third row shows indexes 16 to 19 and
         * hides slots 20 to 23.
         */
        @Override
        public int getCount() {
            if (emojiIds == null) {
                return 0;
            }
            // Rows are always one more than a full division: 16 emojis give 3 rows, the last all
            // invisible.
            return emojiIds.size() / 8 + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Each call rebinds all eight cells, so a recycled row never keeps images, ids or
         * visibility from the row it showed before.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EmojiViewHolder holder;
            if (convertView == null) {
                holder = new EmojiViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.emoji_panel_adapter, null);
                holder.emoji1 = (ImageView) convertView.findViewById(R.id.img1);
                holder.emoji2 = (ImageView) convertView.findViewById(R.id.img2);
                holder.emoji3 = (ImageView) convertView.findViewById(R.id.img3);
                holder.emoji4 = (ImageView) convertView.findViewById(R.id.img4);
                holder.emoji5 = (ImageView) convertView.findViewById(R.id.img5);
                holder.emoji6 = (ImageView) convertView.findViewById(R.id.img6);
                holder.emoji7 = (ImageView) convertView.findViewById(R.id.img7);
                holder.emoji8 = (ImageView) convertView.findViewById(R.id.img8);
                convertView.setTag(holder);
            } else {
                holder = (EmojiViewHolder) convertView.getTag();
            }

            // Row r covers list indexes 8r to 8r + 7.
            bindEmojiCell(holder.emoji1, emojiIds, position * 8);
            bindEmojiCell(holder.emoji2, emojiIds, position * 8 + 1);
            bindEmojiCell(holder.emoji3, emojiIds, position * 8 + 2);
            bindEmojiCell(holder.emoji4, emojiIds, position * 8 + 3);
            bindEmojiCell(holder.emoji5, emojiIds, position * 8 + 4);
            bindEmojiCell(holder.emoji6, emojiIds, position * 8 + 5);
            bindEmojiCell(holder.emoji7, emojiIds, position * 8 + 6);
            bindEmojiCell(holder.emoji8, emojiIds, position * 8 + 7);
            return convertView;
        }

        /**
         * The id is the list index plus one, so the second cell of row 1 (index 9) has id 10 and
         * inserts "emoji_10".
         */
        @Override
        public void onClick(View v) {
            String emojiName = "emoji_" + v.getId();
            insertEmoji(emojiName);
        }

        /**
         * Caches the eight cell views per row so a recycled row skips the findViewById lookups.
         */
        class EmojiViewHolder {
            ImageView emoji1;
            ImageView emoji2;
            ImageView emoji3;
            ImageView emoji4;
            ImageView emoji5;
            ImageView emoji6;
            ImageView emoji7;
            ImageView emoji8;
        }
    }
}
