/*
 * Handles touches for TextViews that mix links with tappable images. On press it selects the range
 * of the span under the finger; on release it fires the link's onClick or the image's notifyClick.
 * One shared instance is created lazily.
 */
package com.quavatra.base.forum.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanLinkMovementMethod extends LinkMovementMethod {
    private static SpanLinkMovementMethod instance;
    public static SpanLinkMovementMethod getInstance(){
        if(instance == null ){
            instance = new SpanLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {

            // Touch coordinates are relative to the view. Removing padding and adding scroll gives
            // layout coordinates: a touch at y=50 with top padding 10 and scrollY 200 maps to
            // layout y=240.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout _layout = widget.getLayout();
            int line = _layout.getLineForVertical(y);
            int off = _layout.getOffsetForHorizontal(line, x);

            // Both lookups use the single character offset under the touch, and a ClickableSpan
            // found there wins over an image span at the same spot.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            ImageClickSpan[] image = buffer.getSpans(off, off, ImageClickSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return false;
            }
            if (image.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    image[0].notifyClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(image[0]),
                            buffer.getSpanEnd(image[0]));
                }
                return false;
            }

                // A press or release outside any span clears the selection. Every path returns
                // false, so the event is reported as not consumed.
                Selection.removeSelection(buffer);
                return false;

        }

        return false;
    }
}
