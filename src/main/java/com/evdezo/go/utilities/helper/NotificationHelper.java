/*
 * Posts one system notification per generateNotification call and makes sure the notification
 * channel exists first on Android 8.0 and later. Every notification uses the same channel id.
 * Tapping a notification opens the app's launch activity through a PendingIntent.
 */
package com.evdezo.go.utilities.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.evdezo.go.R;

/**
 * Shows push messages as system notifications; tapping one opens the app.
 */
public class NotificationHelper {

    /**
     * The one channel id for every notification, so on Android 8.0 and later the user's settings
     * for this channel apply to all of them.
     */
    private static final String CHANNEL_ID = "GO";

    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Each notification gets its own id, so a new one does not replace the one before.
     */
    public void generateNotification(String title, String body) {
        // This runs on every call. Creating a channel whose id already exists does not reset the
        // user's settings for it, so repeating it does no harm.
        createChannel();

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // If there is no launch intent, the content intent is null and a tap only dismisses the
        // notification. Request code 0 with FLAG_UPDATE_CURRENT makes all notifications share one
        // PendingIntent.
        PendingIntent pendingIntent = intent == null ? null : PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        // The id is the current time in milliseconds cast to int, which keeps only the low 32
        // bits, so the id can be negative.
        NotificationManagerCompat.from(context).notify((int) System.currentTimeMillis(), builder.build());
    }

    private void createChannel() {
        // Channels exist only from API 26. Older versions ignore the channel id and use the
        // builder's priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
