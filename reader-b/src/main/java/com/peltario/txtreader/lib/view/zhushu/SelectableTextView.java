/*
 * Keeps its text in a SpannableString, so one BackgroundColorSpan can mark the selected paragraph.
 * All touches go to a GestureDetector whose listener is given this view. onSingleTapUp and
 * onLongPress do the work, and they set and clear mSelectedText and mSelectionSpan together.
 */
package com.peltario.txtreader.lib.view.zhushu;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import com.peltario.txtreader.lib.utils.StringUtils;
import com.peltario.txtreader.lib.view.AbsViewLayout;

/**
 * Page text of the view-pager reader: a tap goes to the reader layout (menu), a long press selects
 * the paragraph under the finger.
 */
public class SelectableTextView extends TextView {

    private final GestureDetector mGestureDetector;
    private AbsViewLayout mViewLayout;
    private BackgroundColorSpan mSelectionSpan;
    private String mSelectedText;

    public SelectableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new TextGestureDetector(this));
    }

    public void setAbsViewLayout(AbsViewLayout viewLayout) {
        mViewLayout = viewLayout;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        mSelectedText = null;
        mSelectionSpan = null;
        // Forcing SPANNABLE lets onLongPress cast getText() to Spannable. The old selection is
        // dropped because its span belonged to the replaced text.
        super.setText(text == null ? null : new SpannableString(text), BufferType.SPANNABLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Returning true consumes every event, ACTION_DOWN included, so the detector sees the
        // whole gesture.
        return true;
    }

    public boolean onSingleTapUp(MotionEvent e) {
        // With a selection, a tap only clears it and is consumed; the layout gets taps only when
        // nothing is selected.
        if (mSelectedText != null) {
            clearSelection();
            return true;
        }
        // Without a layout, the tap is reported as not handled.
        return mViewLayout != null && mViewLayout.onSingleTapConfirmed(e);
    }

    public void onLongPress(MotionEvent e) {
        CharSequence text = getText();
        if (text == null || text.length() == 0) {
            return;
        }
        int[] range = StringUtils.findParagraph(text.toString(), getOffsetForPosition(e.getX(), e.getY()));
        // The range is used as start inclusive, end exclusive; a null or empty range leaves any
        // old selection in place.
        if (range == null || range[1] <= range[0]) {
            return;
        }
        // Clearing first keeps at most one selection span on the text.
        clearSelection();
        Spannable spannable = (Spannable) getText();
        mSelectionSpan = new BackgroundColorSpan(Color.parseColor("#6633B5E5"));
        spannable.setSpan(mSelectionSpan, range[0], range[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSelectedText = text.subSequence(range[0], range[1]).toString();
    }

    public String getSelectedText() {
        return mSelectedText;
    }

    public void clearSelection() {
        if (mSelectionSpan != null && getText() instanceof Spannable) {
            ((Spannable) getText()).removeSpan(mSelectionSpan);
        }
        mSelectionSpan = null;
        mSelectedText = null;
    }
}
