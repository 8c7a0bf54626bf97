/*
 * Turns taps and clicks into showing or hiding a menu view, built from the activity's root layout
 * and book info and wired to the reader callback. Whether the menu is up is read from the view
 * itself, not from a flag: a menu view that has a parent counts as showing.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import android.view.MotionEvent;

import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.reload.ReaderCallback;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.MenuLayoutReaderView;

/**
 * The reader's top/bottom menu: shown over the reader's root layout by a tap in the middle of
 * the page or the menu key, hidden by the next tap or key.
 */
public final class ReaderMenu {
    private final ReaderNewActivity activity;
    private final ReaderCallback callback;
    private MenuLayoutReaderView menuView;

    public ReaderMenu(ReaderNewActivity activity, ReaderCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final boolean isShowing() {
        // menuView stays set after a hide, so this becomes false again only once the view has left
        // its parent.
        return this.menuView != null && this.menuView.getParent() != null;
    }

    public final void show() {
        // Guards against building a second menu view while one is still attached.
        if (isShowing()) {
            return;
        }
        // A new view is made on every show; the previous one, already detached by then, is simply
        // replaced.
        this.menuView = MenuLayoutReaderView.create(this.activity.rootLayout, this.activity.bookInfo.bookId,
                this.activity.bookInfo.bookTitle).setCallback(this.callback);
    }

    public final void hide() {
        if (isShowing()) {
            // Until the view is detached, isShowing stays true, so further taps keep going to hide
            // instead of show.
            this.menuView.hideMenu();
        }
    }

    /** A click on the error page: shows the menu, or hides it when it is up. */
    public final void open() {
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }

    /**
     * A tap on the page: with the menu up any tap hides it; otherwise a tap in the middle third of
     * the screen (both ways) shows it. With 点击屏幕翻页 on, a tap in the left third turns back and
     * one in the right third turns forward.
     */
    public final void onTap(MotionEvent event) {
        if (isShowing()) {
            hide();
            return;
        }
        // The thirds are taken from the root layout's size, so event coordinates must be relative
        // to that layout.
        int width = this.activity.rootLayout.getWidth();
        int height = this.activity.rootLayout.getHeight();
        float x = event.getX();
        float y = event.getY();
        // Example on a 1080 x 1920 layout: the menu zone is x in (360, 720) and y in (640, 1280),
        // bounds excluded. With isSavedFlagFive set, a tap at (200, 900) turns back and one at
        // (900, 100) turns forward. A tap at (500, 100) lies in the middle column but outside the
        // zone, so it does nothing. x exactly 360 falls to the turn-back branch.
        if (x > width / 3f && x < width * 2 / 3f && y > height / 3f && y < height * 2 / 3f) {
            show();
        } else if (ReaderSettingController.isSavedFlagFive() && x <= width / 3f) {
            this.activity.txtReaderView.prevPager();
        } else if (ReaderSettingController.isSavedFlagFive() && x >= width * 2 / 3f) {
            this.activity.txtReaderView.nextPager();
        }
    }
}
