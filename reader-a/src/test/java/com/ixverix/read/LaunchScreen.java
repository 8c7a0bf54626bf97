/*
 * Walks the app's start the way a new reader does. It builds SplashActivity, then repeatedly takes
 * the next intent Robolectric recorded, builds that activity itself and makes it current, until a
 * HomeActivity is current or ten hops have passed. A screen that starts nothing gets the
 * first-start taps from tapThrough. A screen started for a result is built, has its permission
 * request granted by answerPermissionRequest and hands its result back to its caller, which stays
 * current. Finally the current screen's shown texts are printed through collectTexts and its
 * window is drawn into a PNG.
 */
package com.ixverix.read;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixverix.read.activity.HomeActivity;
import com.ixverix.read.activity.SplashActivity;
import com.ixverix.read.getuser.CategoryActivity;
import com.ixverix.read.getuser.UserGetActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start command (see README): starts the replacement book server and points the app at it, runs
 * the launcher with the real Application, follows the program's own start from screen to screen
 * (allowing the permissions and tapping through the first-start screens as a new reader does),
 * prints the screen it reaches and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen {

    /**
     * Before start runs, this rule has the server up and its address published under
     * NovelApi.URL_PROPERTY, so the splash's first requests go to it.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        // If the names never arrive, waitFor fails the test with "timed out" rather than walking
        // on without them.
        ServerRule.waitFor(() -> !com.ixverix.read.session.StringCache.sortNames.isEmpty()); // the categories a first start offers
        // Ten hops bound the walk; if HomeActivity is never reached the loop still ends, and the
        // last screen it reached is printed and saved.
        for (int i = 0; i < 10 && !(current instanceof HomeActivity); i++) {
            // 30 rounds give about 3 s of looper time plus short real sleeps, so delayed starts
            // and answers from request threads have landed.
            ServerRule.settle(30);
            // getNextStartedActivity removes the intent from the recorded queue, so one intent is
            // never followed twice.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                // The screen waits for the reader: tap through it as a first-time reader would.
                tapThrough(current);
                ServerRule.settle(5);
                next = shadowOf(current).getNextStartedActivity();
            }
            // An intent without a component cannot be turned into a class, so the walk stops on
            // the current screen.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // startActivityForResult is also recorded in the for-result queue. When its head is
            // this same intent it is popped too, keeping the two queues in step. filterEquals
            // compares action, data, type, class and categories, not extras.
            ShadowActivity.IntentForResult forResult = shadowOf(current).peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent.filterEquals(next)) {
                shadowOf(current).getNextStartedActivityForResult();
            }
            // Activity.startActivity goes through startActivityForResult with code -1, so a
            // negative code marks a plain start that is treated as ordinary navigation.
            if (forResult != null && forResult.requestCode < 0) {
                forResult = null;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Building from the recorded intent hands its extras to the new screen; visible()
            // attaches the window so views get the sizes UserTap checks.
            Activity started = Robolectric.buildActivity(type, next).setup().visible().get();
            // Here started answers its caller and current stays the same, so the next round looks
            // for what the caller starts after receiving the result.
            if (forResult != null) {
                answerPermissionRequest(started);
                // The screen answers its caller and closes; the caller goes on.
                shadowOf(current).receiveResult(next, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
            } else {
                current = started;
            }
        }
        // Two more seconds of looper time let the final screen finish its posted work before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = current.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("SCREEN " + current.getClass().getName() + "\n" + texts);
        // Without a layout the decor view may measure 0, and Bitmap.createBitmap rejects a zero
        // size, so 480 by 800 is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The system property screen.png chooses the file; by default it is target/screen.png,
        // relative to the working directory.
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + png.getAbsolutePath());
    }

    /** The reader allows what the system permission dialog asks for. */
    private static void answerPermissionRequest(Activity activity) {
        // Only the last request the activity made is answered; with none, the recorded queues are
        // left untouched.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        // the system's dialog
        shadowOf(activity).getNextStartedActivity();
        // The dialog's start is recorded in both queues, so both are popped and the walk never
        // follows it.
        shadowOf(activity).getNextStartedActivityForResult();
        // Granting in the shadow application makes later permission checks report granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int[] is all zeros and PERMISSION_GRANTED is 0, so every requested permission
        // comes back granted, one entry per permission.
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The taps of a first start: Enter on the welcome pager, sex and age, one category. */
    private static void tapThrough(Activity screen) {
        // Each branch covers one first-start screen. Any other screen gets no tap, and if it still
        // starts nothing the walk ends there.
        if (screen instanceof SplashActivity) {
            UserTap.tap(screen, R.id.btnGoin);
        } else if (screen instanceof UserGetActivity) {
            UserTap.tap(screen, R.id.rbMale);
            // The age group's third child, index 2, is tapped directly as a view.
            UserTap.tap(((ViewGroup) screen.findViewById(R.id.rgAge)).getChildAt(2));
            UserTap.tap(screen, R.id.btnNext);
        } else if (screen instanceof CategoryActivity) {
            GridView grid = (GridView) screen.findViewById(R.id.gridCategory);
            // performItemClick needs the grid laid out, since getChildAt(0) is null until its
            // cells exist; it runs the item listener for position 0.
            grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
            UserTap.tap(screen, R.id.btnEnterHome);
        }
    }

    /**
     * Visits views depth first in child order. An unshown view cuts off its whole subtree, and
     * empty texts are left out; each text goes on its own line, indented two spaces.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
