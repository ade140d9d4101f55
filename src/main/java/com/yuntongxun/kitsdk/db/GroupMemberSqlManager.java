package com.yuntongxun.kitsdk.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

/**
 * Local list of known group members (table "group_members"), one row per VoIP account.
 */
public class GroupMemberSqlManager {

    public static void insertGroupMembers(List<ECGroupMember> members) {
        for (ECGroupMember m : members) {
            ContentValues v = new ContentValues();
            v.put("voipAccount", m.getVoipAccount());
            GroupSqlManager.db().insertWithOnConflict("group_members", null, v, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }
}
