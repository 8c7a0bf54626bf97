/*
 * Fades the whole page view in after each turn. It overrides turned to drop the view's alpha and
 * then animate it back to fully opaque, in the same way whichever direction the turn went.
 */
package com.ixverix.read.view.readview;

import android.content.Context;

import com.ixverix.read.model.ChapterModel;

import java.util.List;

/**
 * The page whose new side appears over the old one (a short fade-in).
 */
public class OverlappedWidget extends BaseReadView {
    public OverlappedWidget(Context context, String articleId, String bookName, List<ChapterModel> chapters,
                            PageEventListener listener) {
        super(context, articleId, bookName, chapters, listener);
    }

    @Override
    protected void turned(boolean forward) {
        // Alpha jumps to 0.3 first. Without this the animation would start from 1 and show
        // nothing, so each turn replays the fade from 0.3 to 1 over 250 ms.
        setAlpha(0.3f);
        animate().alpha(1f).setDuration(250).start();
    }
}
