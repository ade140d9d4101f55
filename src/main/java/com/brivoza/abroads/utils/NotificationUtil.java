package com.brivoza.abroads.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Message notifications. From Android 8 sound and vibration belong to the channel, so there is
 * one channel for each set of defaults (DEFAULT_SOUND, DEFAULT_VIBRATE, …).
 */
public class NotificationUtil {

    public static Notification buildNotification(Context context, int icon, int defaults, boolean noSound, String ticker,
                                                 String title, String content, Bitmap largeIcon, PendingIntent intent) {
        String channelId = "message_" + defaults + (noSound ? "_silent" : "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId, "消息", NotificationManager.IMPORTANCE_HIGH);
                if (noSound || (defaults & Notification.DEFAULT_SOUND) == 0) channel.setSound(null, null);
                channel.enableVibration((defaults & Notification.DEFAULT_VIBRATE) != 0);
                manager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setDefaults(defaults)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setLargeIcon(largeIcon)
                .setContentIntent(intent)
                .setWhen(System.currentTimeMillis());
        if (noSound) builder.setSound(null);
        return builder.build();
    }
}
