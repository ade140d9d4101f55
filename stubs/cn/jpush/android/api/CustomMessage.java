// Plain stand-in for the JPush SDK: a custom (pass-through) push message.
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
