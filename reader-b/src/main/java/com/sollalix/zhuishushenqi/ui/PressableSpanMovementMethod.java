/*
 * Tracks a press on a TouchableSpan inside a TextView. On touch-down, the span under the finger is
 * marked pressed and its text is selected. Moving off that span, lifting, or cancelling clears the
 * press and the selection. Only a gesture that ends without leaving the span passes its final
 * event on to LinkMovementMethod's own handling. The pressed span is kept in one field between
 * events, so one instance follows one gesture at a time.
 */
package com.sollalix.zhuishushenqi.ui;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.span.TouchableSpan;

public final class PressableSpanMovementMethod extends LinkMovementMethod {
    /**
     * The span marked pressed by the last ACTION_DOWN; null when no press is under way.
     */
    private TouchableSpan pressedSpan;

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findPressedSpan(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                Selection.setSelection(buffer,
                        buffer.getSpanStart(pressedSpan),
                        buffer.getSpanEnd(pressedSpan));
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            TouchableSpan touchedSpan = findPressedSpan(widget, buffer,
                    event);
            // Leaving the span cancels the press, so the later lift is never passed to the
            // superclass.
            if (pressedSpan != null && touchedSpan != pressedSpan) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
                return false;
            }
        } else {
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                super.onTouchEvent(widget, buffer, event);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        return false;
    }

    private static TouchableSpan findPressedSpan(TextView widget,
            Spannable buffer, MotionEvent event) {
        TouchableSpan pressedSpan = null;

        // Maps the touch point into layout coordinates. For example, a touch at x=50 with 10 px of
        // left padding and no scroll lands at x=40.
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        TouchableSpan[] touchedSpans = buffer.getSpans(off, off,
        		TouchableSpan.class);

        if (touchedSpans.length > 0) {
            pressedSpan = touchedSpans[0];
        }
        return pressedSpan;
    }
}
