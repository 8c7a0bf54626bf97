/*
 * Plays a whole first run with mounted storage and granted permissions: the splash, the enter
 * button, user info, one category, then the splash again, which makes the Book folder and goes
 * Home. Each hop reads the started intent and builds that activity through next, so the screens
 * form one chain whose finishing state is checked at the end. Home's update dialog is accepted and
 * the APK must appear in the folder. Two Back presses must then finish every screen, and a later
 * launcher start must go straight home.
 */
package com.ixverix.read.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.ixverix.read.getuser.CategoryActivity;
import com.ixverix.read.getuser.UserGetActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 16: on a fresh install, after the first run's picks, Home's version check finds the server's
 * newer version, offers the update and saves the APK in the app folder. Home's Back, Back then leaves
 * the program (no first-run screen stays under Home) and the next start goes to Home.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void newerVersionIsOffered() throws Exception {
        // A phone with its storage mounted; from the launcher: 进入, sex and age, one category.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        ServerRule.settle(25);
        ServerRule.waitFor(() -> "仙侠".equals(com.ixverix.read.session.StringCache.sortNames.get("3"))); // the categories the pick screen shows
        UserTap.tap(splash, R.id.btnGoin);
        UserGetActivity user = (UserGetActivity) next(splash);
        UserTap.tap(user, R.id.rbMale);
        // Child 2 of the age group is its third option.
        UserTap.tap(((ViewGroup) user.findViewById(R.id.rgAge)).getChildAt(2));
        UserTap.tap(user, R.id.btnNext);
        CategoryActivity categories = (CategoryActivity) next(user);
        GridView grid = (GridView) categories.findViewById(R.id.gridCategory);
        assertTrue(grid.getChildAt(0).isShown());
        // The adapter's own id for row 0 is passed, so a listener that reads ids sees the real
        // one.
        grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        UserTap.tap(categories, R.id.btnEnterHome);
        // The splash's start goes on from there: the app folder, then Home.
        SplashActivity again = (SplashActivity) next(categories);
        ServerRule.settle(25);
        File folder = new File(Environment.getExternalStorageDirectory(), "Book");
        assertTrue(folder.isDirectory());
        Activity home = next(again);
        assertTrue(home instanceof HomeActivity);

        // The update check answers after Home is up, so the dialog is polled for rather than read
        // at once.
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The shadow holds the title and message the dialog was built with.
        ShadowAlertDialog shadow = org.robolectric.shadow.api.Shadow.extract(dialog);
        assertEquals("阅读A升级", shadow.getTitle().toString());
        assertTrue(shadow.getMessage().toString().contains("修复已知问题"));

        UserTap.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ServerRule.waitFor(() -> "开始下载".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file must be named update_, digits, .apk, so a second download would fail
        // the check.
        ServerRule.waitFor(() -> folder.list((dir, name) -> name.matches("update_\\d+\\.apk")).length == 1);

        // Back, Back on Home leaves the program: no screen of the first run is left under it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both presses go straight to onKeyDown; the loop then checks all five screens, first run
        // included.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        for (Activity screen : new Activity[]{splash, user, categories, again, home}) {
            assertTrue(screen.getClass().getSimpleName() + " is left open", screen.isFinishing());
        }
        // The next start from the launcher goes straight to Home.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity start = Robolectric.buildActivity(SplashActivity.class, launcher).setup().visible().get();
        // The splash must finish by itself, having found the first run's picks.
        ServerRule.waitFor(() -> start.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen that this one started, opened. */
    private static Activity next(Activity screen) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each screen's next can be taken
        // only once.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup and visible run the whole create, start and resume path and attach the window, so
        // the screen returned can be tapped.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }
}
