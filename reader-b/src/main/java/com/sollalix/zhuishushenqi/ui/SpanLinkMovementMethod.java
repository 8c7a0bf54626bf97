/*
 * Routes taps in a TextView to the span under the finger. On ACTION_UP, a ClickableSpan gets
 * onClick, or failing that an ImageClickSpan gets performClick; on ACTION_DOWN, the span's text is
 * only selected. A shared instance comes from getInstance and is created on its first call. Other
 * actions, and touches with no matching span, return false so the view can handle them.
 */
package com.sollalix.zhuishushenqi.ui;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.span.ImageClickSpan;

public final class SpanLinkMovementMethod extends LinkMovementMethod {
    
    private static SpanLinkMovementMethod instance;
    
    public static SpanLinkMovementMethod getInstance() {
        if (instance == null)
            instance = new SpanLinkMovementMethod();
        return instance;
    }
    

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP; move and cancel events fall through
        // to false.
        if (action == 1 || action == 0) {
            int x = (int) (event.getX());
            int y = (int) (event.getY());

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // getSpans with start equal to end returns the spans touching that offset. A
            // ClickableSpan takes priority over an ImageClickSpan when both are present.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            ImageClickSpan[] imageLink = buffer.getSpans(off, off, ImageClickSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
            }
            else if(imageLink.length !=0)
            {
                if (action == MotionEvent.ACTION_UP) {
                    imageLink[0].performClick();
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(imageLink[0]),
                            buffer.getSpanEnd(imageLink[0]));
                }
            }
            else
            {
                // Touching plain text drops any earlier selection.
                Selection.removeSelection(buffer);
                return false;
            }
            return true;
        }
        return false;
    }

}
