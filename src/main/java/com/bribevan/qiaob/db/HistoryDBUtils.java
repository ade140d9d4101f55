/*
 * Adds a reading-history record unless a row for the same id already exists whose collectTime
 * TimeUtils.isTimeCrossOneDay does not flag. Records marked zb skip the lookup, so they are always
 * inserted.
 */
package com.bribevan.qiaob.db;

import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.entity.ReadHistory;
import com.bribevan.qiaob.utils.TimeUtils;

import java.util.List;

public class HistoryDBUtils {
    private CollectionDao collectionDao;

    public HistoryDBUtils() {
        this.collectionDao = new CollectionDao();
    }

    private boolean detectLocalDB(String id, boolean zb) {
        List<ReadHistory> lists;
        if (zb) {
            // A null list makes detectLocalDB return false, so insertData always inserts zb
            // records.
            lists = null;
        } else {
            lists = collectionDao.queryById(id);
        }
        if (lists != null && lists.size() != 0) {
            for (int i = 0; i < lists.size(); i++) {
                // Returns true at the first stored row not flagged by isTimeCrossOneDay; if every
                // row is flagged, the record is inserted again.
                if (!TimeUtils.isTimeCrossOneDay(lists.get(i).getCollectTime()))
                    return true;
            }

            return false;
        } else {
            return false;
        }
    }

    public void insertData(final BaseChannelBean bean, String id, boolean zb) {
        // The record is built from bean, but the duplicate check uses the separate id argument.
        final ReadHistory mReadHistory = new ReadHistory(bean);
        if (!detectLocalDB(id, zb)) {
            collectionDao.insert(mReadHistory);
        }
    }
}
