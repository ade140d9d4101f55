/*
 * Manages the SQLite database "collectdbase", whose version the caller passes in. A fresh install
 * gets the collect table in its newest layout plus the channel table. An upgrade runs the steps
 * chosen by the target version alone, whatever the old version was.
 */
package com.bribevan.qiaob.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CollectionDBUtils extends SQLiteOpenHelper {
    private String CREATE_NEW_TABLE = "create table collect ( _id integer primary key autoincrement, " +
            "title varchar(20), summary varchar(50),state int,newsid varchar(20),shareurl varchar(100), " +
            "type varchar(20),newsType int,livevideostate varchar(20))";
    private String CREATE_TEMP_TABLE = "alter table collect" +
            " rename " +
            "to " +
            "_temp_table ";
    /**
     * Copies every old row and appends '' for the added last column, so the renamed table must
     * have the same columns, in the same order, minus that one.
     */
    private String INSERT_DATA = "insert into collect select *,'' from _temp_table";
    private String DROP_TEMP_TABLE = "drop table _temp_table";
    private String DROPD_TABLE = "drop table collect";
    private String CREATE_COLLECT_TABLE = "create table collect ( _id integer primary key autoincrement, " +
            "title varchar(20), zbType varchar(50),newsid varchar(20),url varchar(100), " +
            "type varchar(20),category varchar(20),zbStatus varchar(20),collectTime varchar(20))";
    private Context mContext;
    public static final String TABLE_CHANNEL = "channel";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String ORDERID = "orderId";
    public static final String SELECTED = "selected";
    public static final String ISMAIN = "isMain";
    public static final String CHANNELCODE = "channel";
    public static final String ISHOLD = "isHold";

    /**
     * The if-not-exists clause keeps a second run from failing when the channel table is already
     * there.
     */
    private String sql = "create table if not exists "
            + TABLE_CHANNEL
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER , name TEXT , orderId INTEGER , selected SELECTED ," +
            "isMain TEXT , isHold TEXT , channel TEXT)";
    /**
     * Removes all channel rows but keeps the table itself.
     */
    private String DROP_CHANNEL_TABLE = "delete from channel";


    public CollectionDBUtils(Context context, int version) {
        super(context, "collectdbase", null, version);
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_COLLECT_TABLE);
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only targets 6 and 7 do anything; upgrading to 7 drops collect, so its saved rows are
        // lost, and empties channel; any other target leaves the schema unchanged.
        switch (newVersion) {
            case 6:
                // Renaming first frees the name collect for the new table, and the rows are then
                // copied back before the old one is dropped.
                db.execSQL(CREATE_TEMP_TABLE);
                db.execSQL(CREATE_NEW_TABLE);
                db.execSQL(INSERT_DATA);
                db.execSQL(DROP_TEMP_TABLE);
                break;
            case 7:
                db.execSQL(DROPD_TABLE);
                db.execSQL(CREATE_COLLECT_TABLE);
                db.execSQL(DROP_CHANNEL_TABLE);
                break;
        }

    }
}
