/*
 * Stores one showNickName flag per groupId and userId pair in the xUtils table "qbgroup" through
 * the shared ECDeviceKit.dbUtils. getGroup looks the row up and, when it is missing, has save
 * insert it with showNickName true and then reads it again, so even a plain read creates the row.
 * setShowName and isShowNickName both go through getGroup. Database errors are printed and
 * swallowed, so callers see null or the default true.
 */
package com.yuntongxun.kitsdk.beans;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.yuntongxun.kitsdk.ECDeviceKit;

@Table(name = "qbgroup")
public class QBGroup {
    @Id
    public int id;
    public String groupId;
    public String userId;
    public boolean showNickName;

    public static void save(String groupId, String userId) {
        try {
            // Query directly: getGroup calls back into save when nothing is found
            QBGroup q = ECDeviceKit.dbUtils.findFirst(Selector.from(QBGroup.class).where("groupId", "=", groupId).and(WhereBuilder.b("userId", "=", userId)));
            if (null == q) {
                q = new QBGroup();
                q.groupId = groupId;
                q.userId = userId;
                // New rows start with nicknames shown, the same value isShowNickName returns when
                // no row can be read.
                q.showNickName = true;
                ECDeviceKit.dbUtils.save(q);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static QBGroup getGroup(String groupId, String userId) {
        QBGroup q = null;
        try {
            q = ECDeviceKit.dbUtils.findFirst(Selector.from(QBGroup.class).where("groupId", "=", groupId).and(WhereBuilder.b("userId", "=", userId)));
            if (q == null) {
                save(groupId, userId);
                // Reads again after the insert so the caller gets the stored row; if the insert
                // failed, q stays null.
                q = ECDeviceKit.dbUtils.findFirst(Selector.from(QBGroup.class).where("groupId", "=", groupId).and(WhereBuilder.b("userId", "=", userId)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means the query threw or the row could not be created.
        return q;
    }


    public static void setShowName(String groupId, String userId, boolean isShow) {
        // Makes sure the row exists with the default true before it is fetched and changed.
        save(groupId, userId);
        QBGroup q = getGroup(groupId, userId);
        if (q != null) {
            q.showNickName = isShow;
            try {
                // Writes only the showNickName column, so the groupId and userId keys stay as they
                // are.
                ECDeviceKit.dbUtils.update(q, "showNickName");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isShowNickName(String groupId, String userId) {
        QBGroup q = getGroup(groupId, userId);
        if (q != null) {
            return q.showNickName;
        }
        return true;
    }

}
