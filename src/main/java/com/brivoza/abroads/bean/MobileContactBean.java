/*
 * Reads the device call log into beans, newest call first. getRecordList queries the call log
 * provider and copies the name, number, type, date, duration and new flag of each row. It stops
 * once the list holds more than 200 records, and it closes the cursor on every return path.
 */
package com.brivoza.abroads.bean;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;

import java.util.ArrayList;

/**
 * 最近通话记录;
 */
public class MobileContactBean {
    /**
     * 姓名
     */
    public String name;

    /**
     * 电话号码
     */
    public String number;

    /**
     * 通话类型
     */
    public int type;

    /**
     * 一个long型数据， 代表着当前通话记录的时间。
     */
    long lDate;
    /**
     * 通话时长
     */
    long duration;
    /**
     * Copies the call log NEW column as an int; it has no accessor in this class.
     */
    int _new;

    public static ArrayList<MobileContactBean> getRecordList(Activity mActivity) {
        ContentResolver cr = mActivity.getContentResolver();
        Cursor cursor = null;
        ArrayList<MobileContactBean> mRecordList = new ArrayList<MobileContactBean>();

        try {
            // Sorting by "date desc" puts the newest calls first, so the cap below keeps the most
            // recent records.
            cursor = cr.query(CallLog.Calls.CONTENT_URI, null, null, null, "date desc");
            if (null == cursor) {
                // A null cursor makes the method return null rather than an empty list, so callers
                // must check for both.
                return null;
            }
            while (cursor.moveToNext()) {
                MobileContactBean record = new MobileContactBean();
                record.name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                record.number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                record.type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                record.lDate = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                record.duration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
                record._new = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.NEW));

                mRecordList.add(record);
                // The check runs after the add, so the list returned here holds 201 records, not
                // 200.
                if (mRecordList.size() > 200) {
                    return mRecordList;
                }
            }
        } finally {
            // The finally block runs on the early return above as well, so the cursor is closed on
            // every path.
            if (null != cursor) {
                cursor.close();
            }
        }
        return mRecordList;
    }
}
