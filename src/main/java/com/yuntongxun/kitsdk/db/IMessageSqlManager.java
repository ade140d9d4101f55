package com.yuntongxun.kitsdk.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat messages kept on the device (table "im_message"), one row per message of a session.
 */
public class IMessageSqlManager {

    /** The session's messages, oldest first, as "sender: text"; keyword "" matches every message. */
    public static List<String> queryMessages(String sessionId, String keyword) {
        List<String> list = new ArrayList<>();
        try (Cursor c = GroupSqlManager.db().rawQuery("SELECT sender, content FROM im_message WHERE sessionId=? AND content LIKE ? ORDER BY createTime, msgId",
                new String[]{sessionId, "%" + keyword + "%"})) {
            while (c.moveToNext()) list.add(c.getString(0) + ": " + c.getString(1));
        }
        return list;
    }

    public static void deleteAllBySession(String sessionId) {
        GroupSqlManager.db().delete("im_message", "sessionId=?", new String[]{sessionId});
    }
}
