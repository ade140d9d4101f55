/*
 * Stores and reads rows of the collect table through the database helper held by the App
 * singleton. insert maps a CollectInfo to columns, the query methods map rows back to CollectInfo,
 * and the delete methods remove rows by newsid, by url or all at once. Each method opens the
 * database, does one operation and closes it again, so no cursor or connection outlives a call.
 */
package com.bribevan.qiaob.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.entity.CollectInfo;

import java.util.ArrayList;
import java.util.List;

public class CollectionDao {
    private com.bribevan.qiaob.db.CollectionDBUtils helper;

    public CollectionDao(Context context) {
        helper = App.getInstance().getSQLHelper();
    }

    /**
     * Nothing here prevents two rows with the same newsid; queryById then returns only the first,
     * while deleteById removes both.
     */
    public void insert(CollectInfo info) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The CollectInfo id is stored in the newsid column, which the by-id lookup and delete
        // match against.
        values.put("newsid", info.getId());
        values.put("title", info.getTitle());
        values.put("type", info.getType());
        values.put("category", info.getCategory());
        values.put("zbStatus", info.getZbStatus());
        values.put("url", info.getUrl());
        values.put("zbType", info.getZbType());
        values.put("collectTime", info.getCollectTime());
        db.insert("collect", null, values);
        db.close();
    }

    public List<CollectInfo> query() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // All-null arguments select every row with no ordering, so rows come back in whatever
        // order SQLite gives; an empty table yields an empty list, never null.
        Cursor cursor = db.query("collect", null, null, null, null, null, null, null);
        List<CollectInfo> list = new ArrayList<CollectInfo>();
        while (cursor.moveToNext()) {
            CollectInfo info = new CollectInfo();
            // These column names must match the collect table; getColumnIndex returns -1 for a
            // name that is missing.
            info.setId(cursor.getString(cursor.getColumnIndex("newsid")));
            info.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            info.setType(cursor.getString(cursor.getColumnIndex("type")));
            info.setCategory(cursor.getString(cursor.getColumnIndex("category")));
            info.setZbStatus(cursor.getString(cursor.getColumnIndex("zbStatus")));
            info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            info.setZbType(cursor.getString(cursor.getColumnIndex("zbType")));
            info.setCollectTime(cursor.getString(cursor.getColumnIndex("collectTime")));
            list.add(info);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns the first row whose newsid equals id, or null when none matches; the ? placeholder
     * binds id as a value instead of splicing it into the SQL.
     */
    public CollectInfo queryById(String id) {
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "select * from collect where newsid = ?";
        String[] selectionArgs = {id};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        CollectInfo info = null;
        if (cursor.moveToFirst()) {
            info = new CollectInfo();
            info.setId(cursor.getString(cursor.getColumnIndex("newsid")));
            info.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            info.setType(cursor.getString(cursor.getColumnIndex("type")));
            info.setCategory(cursor.getString(cursor.getColumnIndex("category")));
            info.setZbStatus(cursor.getString(cursor.getColumnIndex("zbStatus")));
            info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            info.setZbType(cursor.getString(cursor.getColumnIndex("zbType")));
            info.setCollectTime(cursor.getString(cursor.getColumnIndex("collectTime")));
        }
        cursor.close();
        db.close();
        return info;
    }

    /**
     * Same lookup as queryById but keyed on url, returning null when no row has that url.
     */
    public CollectInfo queryByUrl(String url) {
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "select * from collect where url = ?";
        String[] selectionArgs = {url};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        CollectInfo info = null;
        if (cursor.moveToFirst()) {
            info = new CollectInfo();
            info.setId(cursor.getString(cursor.getColumnIndex("newsid")));
            info.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            info.setType(cursor.getString(cursor.getColumnIndex("type")));
            info.setCategory(cursor.getString(cursor.getColumnIndex("category")));
            info.setZbStatus(cursor.getString(cursor.getColumnIndex("zbStatus")));
            info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            info.setZbType(cursor.getString(cursor.getColumnIndex("zbType")));
            info.setCollectTime(cursor.getString(cursor.getColumnIndex("collectTime")));
        }
        cursor.close();
        db.close();
        return info;
    }

    /**
     * Deletes every row whose newsid matches, not just the first.
     */
    public void deleteById(String id) {
        SQLiteDatabase db = helper.getReadableDatabase();
        db.delete("collect", "newsid=?", new String[]{id});
        db.close();
    }

    public void deleteByUrl(String shareurl) {
        SQLiteDatabase db = helper.getReadableDatabase();
        db.delete("collect", "url=?", new String[]{shareurl});
        db.close();
    }

    /**
     * A null where clause deletes every row of collect.
     */
    public void deleteAll() {
        SQLiteDatabase db = helper.getReadableDatabase();
        db.delete("collect", null, null);
        db.close();
    }
}
