package com.sollalix.zhuishushenqi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.SplashActivity;
import com.sollalix.zhuishushenqi.ui.UserPreferenceActivity;
import com.sollalix.zhuishushenqi.ui.UserPreferenceBookActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A user's start of the program from the launcher, on a fresh install: the splash, the first run's
 * taste pick (the first category) and its offered books, then home. The test points the program at
 * its server first.
 */
public final class Launcher {
    private static final String[] START_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private Launcher() {
    }

    /** Starts from the launcher and follows the program to home, declining the offered books. */
    public static HomeActivity home() throws Exception {
        Activity screen = start(false);
        assertTrue("the start ended on " + screen.getClass().getSimpleName(), screen instanceof HomeActivity);
        return (HomeActivity) screen;
    }

    /** Starts from the launcher and follows the program screen by screen; returns the last screen. */
    public static Activity start(boolean takeBooks) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(START_PERMISSIONS);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity current = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null && firstRunChoice(current, takeBooks)) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            current = Robolectric.buildActivity(type, next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return current;
    }

    /** The first start asks for a taste and offers books: pick the first category, take or decline the books. */
    private static boolean firstRunChoice(Activity current, boolean takeBooks) throws InterruptedException {
        View content = current.findViewById(R.id.content);
        for (int i = 0; content != null && i < 100 && content.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (current instanceof UserPreferenceActivity) {
            RecyclerView tags = (RecyclerView) current.findViewById(R.id.tag_list);
            UserTap.tap(tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.normal_tv));
            UserTap.tap(current, R.id.tv_start_read);
            return true;
        }
        if (current instanceof UserPreferenceBookActivity) {
            UserTap.tap(current, takeBooks ? R.id.need_book : R.id.no_need_book);
            return true;
        }
        return false;
    }
}
