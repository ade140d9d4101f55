/*
 * SQLite helper for the "collectdbase" database. On first creation, onCreate builds the history,
 * channel and publish tables. onUpgrade runs a single migration chosen by the target version. The
 * collect table is touched only by upgrade steps and never by onCreate. Column names are public
 * constants, so other code can build queries that match these schemas.
 */
package com.bribevan.qiaob.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CollectionDBUtils extends SQLiteOpenHelper {
    private Context mContext;
    /**
     * Nine columns, with livevideostate last so the version-6 copy can fill it with a trailing
     * constant.
     */
    private String CREATE_NEW_TABLE = "create table if not exists collect ( _id integer primary key autoincrement, title varchar(20)," +
            " summary varchar(50),state int,newsid varchar(20),shareurl varchar(100), type varchar(20)," +
            "newsType int,livevideostate varchar(20))";

    private String CREATE_TEMP_TABLE = "alter table collect rename to _temp_table ";
    /**
     * "select *,''" copies every column of the renamed table and appends an empty string. The old
     * table must therefore hold exactly eight columns in the same order as the new table's first
     * eight, and every copied row gets '' for livevideostate.
     */
    private String INSERT_DATA = "insert into collect select *,'' from _temp_table";
    private String DROP_TEMP_TABLE = "drop table _temp_table";
    private String DROPD_TABLE = "drop table collect";
    /**
     * The table name is spelled "histroy" here, in HISTROY_TABLE and in every CollectionDao query,
     * and all of these must stay the same.
     */
    private String CREATE_HISTROY_TABLE = "create table if not exists histroy ( _id integer primary key autoincrement, title varchar(20)," +
            " zbType varchar(50),newsid varchar(20),url varchar(100), type varchar(20)," +
            "category varchar(20),zbStatus varchar(20),collectTime varchar(20))";

    public static String ID = "id";
    public static String NAME = "name";
    public static String ORDERID = "orderId";
    public static String SELECTED = "selected";
    public static String ISMAIN = "isMain";
    public static String ISHOLD = "isHold";
    public static String CHANNELCODE = "channel";

    public static final String HISTROY_TABLE = "histroy";

    public static String TABLE_CHANNEL = "channel";

    private final String CREATE_CHANNEL_TABLE = "create table if not exists " + TABLE_CHANNEL + "("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, " + ID + " INTEGER , "
            + NAME + " TEXT , "
            + ORDERID + " INTEGER , "
            + SELECTED + " SELECTED ,"
            + ISMAIN + " TEXT , "
            + ISHOLD + " TEXT , "
            + CHANNELCODE + " TEXT)";

    /**
     * Deletes every row but keeps the channel table.
     */
    private final String DROP_CHANNEL_TABLE = "delete from " + TABLE_CHANNEL;

    public static final String PUBLISH_TABLE_NAME = "publish_table";
    public static final String PUBLISH_KEY = "publish_key";
    public static final String PUBLISH_CONTENT = "publish_content";
    public static final String PUBLISH_CUSTOMER_KEY = "customer_key";

    public static final String CREATE_PUBLISH_TABLE_SQL = "create table if not exists publish_table" +
            "(publish_key TEXT , publish_content TEXT)";

    public Context getContext() {
        return mContext;
    }

    /**
     * SQLiteOpenHelper calls onCreate for a new database file and onUpgrade when the stored
     * version is lower than this one.
     */
    public CollectionDBUtils(Context context, int version) {
        super(context, "collectdbase", null, version);
        this.mContext = context;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_HISTROY_TABLE);
        db.execSQL(CREATE_CHANNEL_TABLE);
        db.execSQL(CREATE_PUBLISH_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Switches only on newVersion, so only the target version's step runs. For example, an
        // upgrade from 6 to 9 runs just case 9, and targets outside 6 to 9 change nothing.
        switch (newVersion) {
            case 6: //旧表改名为临时表、创建新表、插入数据、删除临时表
                // Order matters: rename first so the create builds a fresh collect table, copy the
                // rows across, then drop the renamed copy.
                db.execSQL(CREATE_TEMP_TABLE);
                db.execSQL(CREATE_NEW_TABLE);
                db.execSQL(INSERT_DATA);
                db.execSQL(DROP_TEMP_TABLE);
                break;
            case 7: //删除旧表、创建新表、清空频道表
                // Drops collect entirely, then ensures histroy exists and empties the channel
                // table.
                db.execSQL(DROPD_TABLE);
                db.execSQL(CREATE_HISTROY_TABLE);
                db.execSQL(DROP_CHANNEL_TABLE);
                break;
            case 8:
                db.execSQL(DROPD_TABLE);
                db.execSQL(CREATE_HISTROY_TABLE);
                break;
            case 9:
                // Both statements use "if not exists", so they do nothing when the tables are
                // already there.
                db.execSQL(CREATE_HISTROY_TABLE);
                db.execSQL(CREATE_PUBLISH_TABLE_SQL);
                break;
            default:

                break;
        }

    }
}
