/*
 * An ImageSpan that draws the given bitmap over the text it covers. Through performClick it opens
 * the book's detail screen with the same source extras as BookClickSpan, but without exposure
 * extras.
 */
package com.sollalix.zhuishushenqi.span;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

import com.sollalix.zhuishushenqi.model.BookDetailRange;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

/**
 * A rendered book card set as an image over its {{type:book,...}} tag. It is not a ClickableSpan:
 * SpanLinkMovementMethod calls performClick() when the card is tapped, which opens the book.
 */
public class ImageClickSpan extends ImageSpan {
    private final Context context;
    private final BookDetailRange book;
    private final String sourcePage;
    private final String sourceTag;
    private final String sourceRef;
    private final String position;

    public ImageClickSpan(Context context, Bitmap bitmap, BookDetailRange book, String sourcePage,
                          String sourceTag, String sourceRef, String position) {
        // The bitmap is handed to ImageSpan, which draws it in place of the spanned characters.
        super(context, bitmap);
        this.context = context;
        this.book = book;
        this.sourcePage = sourcePage;
        this.sourceTag = sourceTag;
        this.sourceRef = sourceRef;
        this.position = position;
    }

    public void performClick() {
        Intent intent = NewBookInfoActivity.createIntent(context, book.getBookId());
        // Without sourcePage no tracking extras are added. Otherwise a null tag or reference
        // becomes "-1", position passes through unchanged, and both remaining slots are fixed at
        // "-1".
        if (sourcePage != null) {
            ExposureTracker.putExposureExtras(intent, sourcePage, sourceRef == null ? "-1" : sourceRef,
                    sourceTag == null ? "-1" : sourceTag, "-1", position, "-1");
        }
        context.startActivity(intent);
    }
}
