/*
 * Declares cache access for channel data: add a ChannelItem, delete, update through ContentValues
 * and a where clause, read one or many rows as string maps, and clear the feed table.
 */
package com.bribevan.qiaob.interfaces;

import android.content.ContentValues;

import com.bribevan.qiaob.entity.ChannelItem;

import java.util.List;
import java.util.Map;

/**
 * 数据库访问接口
 *
 */
public interface ChanneDaoInterface {
    boolean addCache(ChannelItem _id);
    boolean deleteCache(String sql,String[] condition);
    boolean updateCache(ContentValues cv, String where, String[] condition);
    Map<String, String> viewCache(String sql,String[] condition);
    List<Map<String, String>> listCache(String sql,String[] condition);
    void clearFeedTable();
}
