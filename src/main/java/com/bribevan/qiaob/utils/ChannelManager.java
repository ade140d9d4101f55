package com.bribevan.qiaob.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bribevan.qiaob.db.CollectionDBUtils;
import com.bribevan.qiaob.entity.ChannelItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The news channels in the channel table: the user's channels (selected 1) and the others
 * (selected 0), each kept in list order (orderId).
 */
public class ChannelManager {
    private static ChannelManager channelManager;
    private final SQLiteOpenHelper helper;

    private ChannelManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static synchronized ChannelManager getManage(SQLiteOpenHelper helper) {
        if (channelManager == null) channelManager = new ChannelManager(helper);
        return channelManager;
    }

    public List<ChannelItem> getUserChannel() throws SQLException {
        return getChannel(1);
    }

    public List<ChannelItem> getOtherChannel() throws SQLException {
        return getChannel(0);
    }

    public void deleteAllChannel() throws SQLException {
        save(new ArrayList<ChannelItem>(), null, true);
    }

    public void saveUserChannel(List<ChannelItem> list) throws SQLException {
        save(list, 1, false);
    }

    public void saveOtherChannel(List<ChannelItem> list) throws SQLException {
        save(list, 0, false);
    }

    //整表换成list，各栏目保留自己的selected
    public void saveChangedChannel(List<ChannelItem> list) throws SQLException {
        save(list, null, true);
    }

    private List<ChannelItem> getChannel(int selected) throws SQLException {
        ArrayList<ChannelItem> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(CollectionDBUtils.TABLE_CHANNEL, null,
                CollectionDBUtils.SELECTED + "=?", new String[]{String.valueOf(selected)}, null, null, CollectionDBUtils.ORDERID)) {
            while (c.moveToNext()) {
                list.add(new ChannelItem(c.getInt(c.getColumnIndexOrThrow(CollectionDBUtils.ID)),
                        c.getString(c.getColumnIndexOrThrow(CollectionDBUtils.NAME)),
                        c.getInt(c.getColumnIndexOrThrow(CollectionDBUtils.ORDERID)), selected,
                        c.getString(c.getColumnIndexOrThrow(CollectionDBUtils.CHANNELCODE)),
                        c.getString(c.getColumnIndexOrThrow(CollectionDBUtils.ISMAIN)),
                        c.getString(c.getColumnIndexOrThrow(CollectionDBUtils.ISHOLD))));
            }
        } catch (android.database.SQLException e) {
            throw new SQLException(e);
        }
        return list;
    }

    private void save(List<ChannelItem> list, Integer selected, boolean clear) throws SQLException {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                if (clear) db.delete(CollectionDBUtils.TABLE_CHANNEL, null, null);
                for (int i = 0; i < list.size(); i++) {
                    ChannelItem item = list.get(i);
                    ContentValues values = new ContentValues();
                    values.put(CollectionDBUtils.ID, item.id);
                    values.put(CollectionDBUtils.NAME, item.title);
                    values.put(CollectionDBUtils.ORDERID, i);
                    values.put(CollectionDBUtils.SELECTED, selected != null ? selected : item.selected);
                    values.put(CollectionDBUtils.ISMAIN, item.getIsMain());
                    values.put(CollectionDBUtils.ISHOLD, item.getIsHold());
                    values.put(CollectionDBUtils.CHANNELCODE, item.getChannel());
                    db.insertOrThrow(CollectionDBUtils.TABLE_CHANNEL, null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (android.database.SQLException e) {
            throw new SQLException(e);
        }
    }
}
