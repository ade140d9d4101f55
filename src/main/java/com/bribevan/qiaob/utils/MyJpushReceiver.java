/*
 * Receives JPush callbacks and turns each custom message into a system notification. The message
 * extra is parsed as a BaseChannelBean, which supplies the title, summary, click target and
 * optional image. The notification is posted at once, or after the first image finishes loading so
 * that image can serve as the large icon.
 */
package com.bribevan.qiaob.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class MyJpushReceiver extends JPushMessageReceiver {
    /**
     * Every notification uses this one id, so each new push replaces the one currently shown
     * instead of stacking.
     */
    private final int pushId = 1;


    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        handleCustomMessage(context, customMessage);
    }

    /**
     * Arrived and opened notifications are left to the superclass; in this class, only custom
     * messages lead to a posted notification.
     */
    @Override
    public void onNotifyMessageArrived(final Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
    }


    public void handleCustomMessage(final Context context, CustomMessage customMessage) {
        if (customMessage == null) return;
        try {
            final BaseChannelBean bean = JSON.parseObject(customMessage.extra, BaseChannelBean.class);
            // Request code 0 is reused for every push, and FLAG_CANCEL_CURRENT drops the earlier
            // PendingIntent so a tap opens the latest message's target. FLAG_IMMUTABLE is required
            // for apps targeting Android 12 and later.
            PendingIntent pi = PendingIntent.getActivity(context, 0, ClickEventUtils.getClickIntent(context, bean), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            final NotificationCompat.Builder builder;
            String title = "", summary = "";
            // A missing bean or an empty field falls back to an empty string, so the builder never
            // receives null text.
            title = (bean == null || TextUtils.isEmpty(bean.getTitle())) ? "" : bean.getTitle();
            summary = (bean == null || TextUtils.isEmpty(bean.getSummary())) ? "" : bean.getSummary();

            // Android 8.0 and later require a channel. Creating one with an existing id on each
            // message keeps the user's channel settings as they are.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "default";
                String channelName = "jpush";
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(context, channelId);
            } else {
                builder = new NotificationCompat.Builder(context);
            }

            builder.setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setColor(Color.GRAY)
                    .setContentTitle(title)
                    .setContentText(summary)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.logo)
                    .setContentIntent(pi);
            // Images arrive as a |-separated list and only the first is used, so a.jpg|b.jpg loads
            // a.jpg. The literal value imgs counts as no image.
            if (!TextUtils.isEmpty(bean.getImgs()) && !"imgs".equals(bean.getImgs())) {
                // Loading is asynchronous, so the notification is posted from the listener once
                // loading completes or fails, not before.
                ImageLoader.getInstance().loadImage(bean.getImgs().split("\\|")[0], new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        // On failure the app logo serves as the large icon, so the notification
                        // still appears.
                        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo));
                        Notification notification = builder.build();
                        manager.notify(pushId, notification);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        builder.setLargeIcon(loadedImage);
                        Notification notification = builder.build();
                        manager.notify(pushId, notification);
                    }
                });
            } else {
                manager.notify(pushId, builder.build());
            }
        } catch (Exception e) {
            // An exception raised in this method ends here: it logs a format error and posts
            // nothing.
            LogUtil.e("推送格式错误");
        }
    }

}
