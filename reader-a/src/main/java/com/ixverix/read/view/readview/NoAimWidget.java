/*
 * Shows the next page with no turn effect at all. It overrides turned so that a turn in either
 * direction only asks the view to be drawn again with its new content.
 */
package com.ixverix.read.view.readview;

import android.content.Context;

import com.ixverix.read.model.ChapterModel;

import java.util.List;

/**
 * The page that turns with no motion: the next page just replaces the last.
 */
public class NoAimWidget extends BaseReadView {
    public NoAimWidget(Context context, String articleId, String bookName, List<ChapterModel> chapters,
                       PageEventListener listener) {
        super(context, articleId, bookName, chapters, listener);
    }

    @Override
    protected void turned(boolean forward) {
        // The forward flag is ignored, because redrawing is all a turn needs here.
        invalidate();
    }
}
