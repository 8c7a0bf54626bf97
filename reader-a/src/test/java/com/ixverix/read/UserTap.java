/*
 * Test helpers that act on a view only when a real user could. tap asserts that the view shows,
 * has a size, is enabled and can be scrolled into the window, naming the view by its id entry in
 * each failure; then it clicks and runs the main looper. screenshot draws an activity's decor view
 * into a PNG file.
 */
package com.ixverix.read;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * What a user does on a screen: taps a control that shows (scrolled into view first, as a user
 * scrolls to it), and looks at the screen (saved as a PNG under target/screens/).
 */
public final class UserTap {
    private UserTap() {
    }

    /** Taps the view as a user would: it must show, be enabled, have a size and come into the window. */
    public static void tap(View view) {
        // Idling first lets pending layout and posted work land, so the checks see the current
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name(view) + " is not shown", view.isShown());
        assertTrue(name(view) + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name(view) + " is not enabled", view.isEnabled());
        // With immediate set to true, scrolling parents move the view into sight without an
        // animation.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        // getGlobalVisibleRect is false when no part of the view lies inside the window after the
        // scroll.
        assertTrue(name(view) + " can't be brought into the window", view.getGlobalVisibleRect(new Rect()));
        // performClick calls the click listener directly; no touch events are sent.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with this id on the activity's screen. */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id + " on " + activity.getClass().getSimpleName(), view != null);
        tap(view);
    }

    /** Saves what the activity's window shows as target/screens/NAME.png (needs GraphicsMode NATIVE). */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps both sides at least 1, since createBitmap rejects a zero size before
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /**
     * getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for a view
     * without an id entry such as NO_ID; the class name is used instead.
     */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }
}
