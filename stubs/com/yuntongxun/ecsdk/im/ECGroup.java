// Plain stand-in for the Yuntongxun ECSDK: a group, parcelable so it can travel in a Bundle.
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;
import android.os.Parcelable;

public class ECGroup implements Parcelable {
    private String groupId, name, owner;
    private boolean isNotice = true;

    public ECGroup() {}

    public String getGroupId() { return groupId; }

    public void setGroupId(String groupId) { this.groupId = groupId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getOwner() { return owner; }

    public void setOwner(String owner) { this.owner = owner; }

    public boolean isNotice() { return isNotice; }

    public void setIsNotice(boolean isNotice) { this.isNotice = isNotice; }

    public void setScope(Scope scope) {}

    public void setPermission(Permission permission) {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(name);
        dest.writeString(owner);
        dest.writeInt(isNotice ? 1 : 0);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<ECGroup> CREATOR = new Creator<ECGroup>() {
        @Override
        public ECGroup createFromParcel(Parcel in) {
            ECGroup g = new ECGroup();
            g.groupId = in.readString();
            g.name = in.readString();
            g.owner = in.readString();
            g.isNotice = in.readInt() != 0;
            return g;
        }

        @Override
        public ECGroup[] newArray(int size) { return new ECGroup[size]; }
    };

    public enum Scope { TEMP }

    public enum Permission { NONE }
}
