package com.yuntongxun.kitsdk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The chat sessions (table "conversations"): whether a session is pinned to the top of the list.
 */
public class ConversationSqlManager {

    public static boolean isTop(String sessionId) {
        try (Cursor c = GroupSqlManager.db().rawQuery("SELECT isTop FROM conversations WHERE sessionId=?", new String[]{sessionId})) {
            return c.moveToFirst() && c.getInt(0) != 0;
        }
    }

    public static void updateIsTop(String sessionId, boolean isTop) {
        ContentValues v = new ContentValues();
        v.put("sessionId", sessionId);
        v.put("isTop", isTop);
        GroupSqlManager.db().insertWithOnConflict("conversations", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void delSession(String sessionId) {
        GroupSqlManager.db().delete("conversations", "sessionId=?", new String[]{sessionId});
    }
}
