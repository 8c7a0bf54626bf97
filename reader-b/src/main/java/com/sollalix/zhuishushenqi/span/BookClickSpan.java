/*
 * A clickable span that builds the detail intent from the book's id when tapped. It attaches
 * source-tracking extras and, when given, exposure extras, then starts the screen from the context
 * it was built with. It also restyles its own text.
 */
package com.sollalix.zhuishushenqi.span;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookDetailRange;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

/**
 * A <<book title>> link in a post: opens the book's detail page, carrying where the click came
 * from (page, tag, reference, 1-based position) for the source tracking.
 */
public class BookClickSpan extends ClickableSpan {
    private final Context context;
    private final BookDetailRange book;
    private final String sourcePage;
    private final String sourceTag;
    private final String sourceRef;
    private final String position;
    private final String exposurePage;
    private final String exposureType;
    private final String extra;

    public BookClickSpan(Context context, BookDetailRange book, String sourcePage, String sourceTag,
                         String sourceRef, String position, String exposurePage, String exposureType,
                         String extra) {
        this.context = context;
        this.book = book;
        this.sourcePage = sourcePage;
        this.sourceTag = sourceTag;
        this.sourceRef = sourceRef;
        this.position = position;
        this.exposurePage = exposurePage;
        this.exposureType = exposureType;
        this.extra = extra;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = NewBookInfoActivity.createIntent(context, book.getBookId());
        // Source extras are added only when sourcePage is set. A null reference, tag or extra
        // becomes "-1", the fourth slot is always "-1", and position is passed as given, even when
        // null.
        if (sourcePage != null) {
            ExposureTracker.putExposureExtras(intent, sourcePage, sourceRef == null ? "-1" : sourceRef,
                    sourceTag == null ? "-1" : sourceTag, "-1", position, extra == null ? "-1" : extra);
        }
        // Both exposure values must be non-null; otherwise neither extra is put on the intent.
        if (exposurePage != null && exposureType != null) {
            intent.putExtra("exposure_page", exposurePage);
            intent.putExtra("exposure_type", exposureType);
        }
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so ClickableSpan's default link colour and underline never apply.
        // The colour is looked up from resources on each draw.
        ds.setColor(ContextCompat.getColor(context, R.color.span_link_color));
        ds.setUnderlineText(false);
    }
}
