package com.sollalix.zhuishushenqi.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The badge service puts the count it is given on the launcher icon. */
@RunWith(RobolectricTestRunner.class)
public class BadgeIntentServiceTest {

    private static void badge(int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BadgeIntentService.class).putExtra("badgeCount", count);
        Robolectric.buildIntentService(BadgeIntentService.class, intent).create().handleIntent();
    }

    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void setsTheCountItIsGiven() {
        Application app = RuntimeEnvironment.getApplication();
        badge(7);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(7, shown.get(0).number);
        Intent broadcast = lastBroadcast();
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", broadcast.getAction());
        assertEquals(7, broadcast.getIntExtra("badge_count", -1));
        assertEquals(app.getPackageName(), broadcast.getStringExtra("badge_count_package_name"));
    }

    @Test
    public void zeroOrAMissingCountClearsTheBadge() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        badge(3);
        Robolectric.buildIntentService(BadgeIntentService.class, new Intent(app, BadgeIntentService.class)).create().handleIntent();

        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals(0, lastBroadcast().getIntExtra("badge_count", -1));
    }
}
