// Plain stand-in for the JPush SDK: no push service; an intent carrying JPushInterface.EXTRA_EXTRA is delivered to onMessage as a custom message.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(JPushInterface.EXTRA_EXTRA)) return;
        CustomMessage m = new CustomMessage();
        m.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        onMessage(context, m);
    }

    public void onMessage(Context context, CustomMessage message) {}

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {}

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {}
}
