// Plain stand-in for the Yuntongxun ECSDK: a received message, parcelable so it can travel in an intent; the service delivers none.
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.im.ECTextMessageBody;

public class ECMessage implements Parcelable {
    private Type type;
    private ECMessageBody body;
    private String form, sessionId, userData;

    ECMessage() {}

    public static ECMessage createECMessage(Type type) {
        ECMessage m = new ECMessage();
        m.type = type;
        return m;
    }

    public void setForm(String form) { this.form = form; }

    public Type getType() { return type; }

    public ECMessageBody getBody() { return body; }

    public String getForm() { return form; }

    public String getSessionId() { return sessionId; }

    public String getUserData() { return userData; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(form);
        dest.writeString(sessionId);
        dest.writeString(userData);
        dest.writeString(body instanceof ECTextMessageBody ? ((ECTextMessageBody) body).getMessage() : null);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<ECMessage> CREATOR = new Creator<ECMessage>() {
        @Override
        public ECMessage createFromParcel(Parcel in) {
            ECMessage m = new ECMessage();
            int t = in.readInt();
            m.type = t < 0 ? null : Type.values()[t];
            m.form = in.readString();
            m.sessionId = in.readString();
            m.userData = in.readString();
            String text = in.readString();
            if (text != null) m.body = new ECTextMessageBody(text);
            return m;
        }

        @Override
        public ECMessage[] newArray(int size) { return new ECMessage[size]; }
    };

    public enum Type { TXT, IMAGE, VOICE, FILE }
}
