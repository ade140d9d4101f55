// Plain stand-in for the JPush SDK: a notification push message.
package cn.jpush.android.api;

public class NotificationMessage {
}
