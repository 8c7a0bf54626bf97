/*
 * A ClickableSpan whose drawing depends on one pressed flag. Subclasses pass three colours and
 * implement onClick.
 */
package com.sollalix.zhuishushenqi.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span that shows a pressed background while a finger is on it
 * (PressableSpanMovementMethod sets and clears the pressed state).
 */
public abstract class TouchableSpan extends ClickableSpan {
    private boolean pressed;
    private final int normalTextColor;
    private final int pressedTextColor;
    private final int pressedBackgroundColor;

    public TouchableSpan(int normalTextColor, int pressedTextColor, int pressedBackgroundColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
    }

    /**
     * Only stores the flag; the new look appears when the text is next drawn.
     */
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super runs first because it sets the link colour and underline, which the next lines
        // then replace.
        super.updateDrawState(ds);
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        // Zero is a fully transparent colour, so no background shows when the span is not pressed.
        ds.bgColor = pressed ? pressedBackgroundColor : 0;
        ds.setUnderlineText(false);
    }
}
