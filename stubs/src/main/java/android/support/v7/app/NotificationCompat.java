// Stand-in for android.support.v7.app.NotificationCompat (gone from appcompat-v7 28.0.0): the v4
// NotificationCompat under the old name, its Builder(Context) posting to a default channel
// (created on Android 8+ so that the notification shows).
package android.support.v7.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {
    static final String CHANNEL_ID = "default";

    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {
        public Builder(Context context) {
            super(context, CHANNEL_ID);
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                    nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Default",
                            NotificationManager.IMPORTANCE_LOW));
                }
            }
        }
    }
}
