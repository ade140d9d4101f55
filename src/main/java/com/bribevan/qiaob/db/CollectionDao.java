/*
 * Reads and writes reading-history rows in the histroy table through the app's shared SQLite
 * helper. Each ReadHistory field maps to one column: id to newsid, status to zbStatus, h5url to
 * url, and the rest by name. Insert stamps collectTime itself. The query methods rebuild
 * ReadHistory objects column by column, and the deletes match on newsid, on url, or on every row.
 */
package com.bribevan.qiaob.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.entity.ReadHistory;
import com.bribevan.qiaob.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionDao {
    private CollectionDBUtils helper;
    public CollectionDao() {
        // The helper comes from the App instance, so every DAO works on the same database.
        helper = App.getInstance().getSQLHelper();
    }

    public void insert(ReadHistory collectionInfo) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("newsid", collectionInfo.getId());
        values.put("title", collectionInfo.getTitle());
        values.put("type", collectionInfo.getType());
        values.put("category", collectionInfo.getCategory());
        values.put("zbStatus", collectionInfo.getStatus());
        values.put("url", collectionInfo.getH5url());
        values.put("zbType", collectionInfo.getZbType());
        // The timestamp is taken at insert time, not from the record; HistoryDBUtils later checks
        // it with TimeUtils.isTimeCrossOneDay.
        values.put("collectTime", TimeUtils.getCurrentTime());
        // The table has no unique constraint on newsid, so the same id can be stored many times.
        db.insert("histroy", null, values);
    }

    public List<ReadHistory> query() {
        List<ReadHistory> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // No selection and no ordering, so all rows come back in whatever order SQLite returns
        // them; an empty table gives an empty list.
        Cursor cursor = db.query("histroy", null, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            ReadHistory In = new ReadHistory();
            In.setId(cursor.getString(cursor.getColumnIndex("newsid")));
            In.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            In.setType(cursor.getString(cursor.getColumnIndex("type")));
            In.setCategory(cursor.getString(cursor.getColumnIndex("category")));
            In.setStatus(cursor.getString(cursor.getColumnIndex("zbStatus")));
            In.setH5url(cursor.getString(cursor.getColumnIndex("url")));
            In.setZbType(cursor.getString(cursor.getColumnIndex("zbType")));
            In.setCollectTime(cursor.getString(cursor.getColumnIndex("collectTime")));
            list.add(In);
        }
        cursor.close();
        return list;
    }

    public List<ReadHistory> queryById(String id) {
        List<ReadHistory> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // If the query throws, the stack trace is printed and the null cursor leads to an
            // empty list below.
            cursor = db.query("histroy", null, "newsid = ?", new String[]{id}, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            return list;
        }

        // Every row with this newsid is returned, so the list can hold several entries for one id.
        while (cursor.moveToNext()) {
            ReadHistory In = new ReadHistory();
            In.setId(cursor.getString(cursor.getColumnIndex("newsid")));
            In.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            In.setType(cursor.getString(cursor.getColumnIndex("type")));
            In.setCategory(cursor.getString(cursor.getColumnIndex("category")));
            In.setStatus(cursor.getString(cursor.getColumnIndex("zbStatus")));
            In.setH5url(cursor.getString(cursor.getColumnIndex("url")));
            In.setZbType(cursor.getString(cursor.getColumnIndex("zbType")));
            In.setCollectTime(cursor.getString(cursor.getColumnIndex("collectTime")));
            list.add(In);
        }
        cursor.close();
        return list;
    }

    public ReadHistory queryByUrl(String url) {
        ReadHistory In = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from histroy where url = ?",new String[]{url});
        // Only the first matching row is read; with no match the method returns null.
        if (cursor.moveToFirst()){
            In=new ReadHistory();

            In.setId(cursor.getString(cursor.getColumnIndex("newsid")));
            In.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            In.setType(cursor.getString(cursor.getColumnIndex("type")));
            In.setCategory(cursor.getString(cursor.getColumnIndex("category")));
            In.setStatus(cursor.getString(cursor.getColumnIndex("zbStatus")));
            In.setH5url(cursor.getString(cursor.getColumnIndex("url")));
            In.setZbType(cursor.getString(cursor.getColumnIndex("zbType")));
            In.setCollectTime(cursor.getString(cursor.getColumnIndex("collectTime")));
        }
        cursor.close();
        return In;

    }

    public void deleteById(String id) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Removes every row with this newsid, not just one.
        db.delete("histroy"
                , "newsid=?"
                , new String[]{id});
    }

    public void deleteByUrl(String shareurl) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Matches the url column, which holds the record's h5url.
        db.delete("histroy"
                , "url=?"
                , new String[]{shareurl});
    }

    public void deleteAll() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // A null where clause deletes every row; the table itself stays.
        db.delete("histroy"
                , null
                , null);
    }
}
