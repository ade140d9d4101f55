package com.yuntongxun.kitsdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivoza.abroads.App;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.List;

/**
 * Local copy of the IM groups (table "groups"), keyed by group id.
 */
public class GroupSqlManager {
    private static SQLiteDatabase db;

    static synchronized SQLiteDatabase db() {
        if (db == null) {
            db = App.getInstance().openOrCreateDatabase("eckit.db", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS groups (groupId TEXT PRIMARY KEY, name TEXT, owner TEXT, isNotice INTEGER, isJoin INTEGER, isDiscussion INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS group_members (voipAccount TEXT PRIMARY KEY)");
            db.execSQL("CREATE TABLE IF NOT EXISTS conversations (sessionId TEXT PRIMARY KEY, isTop INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS im_message (msgId INTEGER PRIMARY KEY AUTOINCREMENT, sessionId TEXT, sender TEXT, content TEXT, createTime INTEGER)");
        }
        return db;
    }

    /** Returns null when the group is not stored. */
    public static ECGroup getECGroup(String groupId) {
        try (Cursor c = db().rawQuery("SELECT groupId, name, owner, isNotice FROM groups WHERE groupId=?", new String[]{groupId})) {
            if (!c.moveToFirst()) return null;
            ECGroup g = new ECGroup();
            g.setGroupId(c.getString(0));
            g.setName(c.getString(1));
            g.setOwner(c.getString(2));
            g.setIsNotice(c.getInt(3) != 0);
            return g;
        }
    }

    public static void insertGroup(ECGroup group, boolean isJoin, boolean isDiscussion) {
        ContentValues v = values(group);
        v.put("groupId", group.getGroupId());
        v.put("isJoin", isJoin);
        v.put("isDiscussion", isDiscussion);
        db().insertWithOnConflict("groups", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores each group; join 1 marks them as groups the user belongs to. */
    public static void insertGroupInfos(List<ECGroup> groups, int join) {
        if (groups == null) return;
        for (ECGroup g : groups) insertGroup(g, join == 1, false);
    }

    public static void updateGroup(ECGroup group) {
        db().update("groups", values(group), "groupId=?", new String[]{group.getGroupId()});
    }

    public static void delGroup(String groupId) {
        db().delete("groups", "groupId=?", new String[]{groupId});
    }

    private static ContentValues values(ECGroup group) {
        ContentValues v = new ContentValues();
        v.put("name", group.getName());
        v.put("owner", group.getOwner());
        v.put("isNotice", group.isNotice());
        return v;
    }
}
