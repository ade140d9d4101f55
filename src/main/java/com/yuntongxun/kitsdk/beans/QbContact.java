/*
 * Keeps a local cache of contact profiles in the xUtils table "qbContact" through the shared
 * ECDeviceKit.dbUtils. Rows are found by qbNumber through getInfo and findBy, and the instance
 * save falls back to uid. The static save overloads and the instance save act as upserts: they
 * insert when no row matches, otherwise they copy the stored id and update only nickName and
 * headImg, plus isNotify in two of them. The updateX methods change one column of an existing row
 * and do nothing for unknown contacts. findBy returns null on a database error, so a failure looks
 * the same as a missing contact.
 */
package com.yuntongxun.kitsdk.beans;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.yuntongxun.kitsdk.ECDeviceKit;

import java.io.Serializable;

@Table(name = "qbContact")
public class QbContact implements Serializable {
    @Id
    public int id;
    /**
     * Both qbNumber and uid carry a unique constraint, so a second insert with the same value
     * fails and is only printed.
     */
    @Unique
    public String qbNumber;//联系人
    @Unique
    public String uid;
    public String account;
    public String nickName;
    public String headImg;
    public String telephone;
    public String createTime;
    public String typeId;
    public String background;
    public String myWords;
    public String remarkName;
    public String addStatus;
    //1 等于1是好友，其他不是
    public String isFriend;
    public String address;
    public String distance;
    /**
     * Defaults to on; isNotice also reports true for contacts that are not stored.
     */
    public boolean isNotify = true;
    public boolean isSelect;
    public boolean fixedSelected;
    public String managerType = "normal";

    public String getShowName() {
        // A null or empty remark falls back to nickName, for example remarkName "" with nickName
        // "Ann" gives "Ann".
        return remarkName  != null && remarkName.length() > 0 ? remarkName : nickName;//这里要显示备注名
    }

    public boolean isMyFriend(){
        // Comparing from the literal stays null-safe, so a null isFriend counts as not a friend.
        return "1".equals(isFriend);
    }

    public static void save(String qbNumber, String nickName, String headImg) {
        QbContact contact = new QbContact();
        contact.qbNumber = qbNumber;
        contact.nickName = nickName;
        contact.headImg = headImg;
        contact.isNotify = true;
        try {
            QbContact others = getInfo(qbNumber);
            if (null == others) {
                ECDeviceKit.dbUtils.save(contact);
            } else {
                // The copied id makes update hit the stored row. Only nickName and headImg are
                // written, so remarkName, isNotify and the other columns keep their stored values.
                contact.id = others.id;
                ECDeviceKit.dbUtils.update(contact, "nickName", "headImg");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void updateNickName(String qbNumber, String nickName) {
        try {
            QbContact contact = getInfo(qbNumber);
            if (contact != null) {
                contact.nickName = nickName;
                // Only the nickName column is written; all other stored fields stay untouched.
                ECDeviceKit.dbUtils.update(contact, "nickName");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新备注名字
     * @param qbNumber
     * @param nickName
     */
    public static void updateRemarkName (String qbNumber, String nickName){
        try {
            QbContact contact = getInfo(qbNumber);
            if (contact != null) {
                // The nickName parameter is stored as the remark, which getShowName then prefers
                // over the nickname.
                contact.remarkName = nickName;
                ECDeviceKit.dbUtils.update(contact, "remarkName");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void updateHeadImg(String qbNumber, String headImg) {
        try {
            QbContact contact = getInfo(qbNumber);
            if (contact != null) {
                contact.headImg = headImg;
                ECDeviceKit.dbUtils.update(contact, "headImg");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void updateNotice(String qbNumber, boolean isNotice) {
        try {
            QbContact contact = getInfo(qbNumber);
            if (contact != null) {
                contact.isNotify = isNotice;
                // Writes only the isNotify column, and only when the contact is already stored.
                ECDeviceKit.dbUtils.update(contact, "isNotify");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static boolean isNotice(String qbNumber) {

        QbContact contact = getInfo(qbNumber);
        if (contact != null) {
            return contact.isNotify;
        } else {
            // Unknown contacts default to notifications on.
            return true;
        }
    }

    public static void save(String qbNumber, String nickName, String headImg, boolean isNotify) {
        QbContact contact = new QbContact();
        contact.qbNumber = qbNumber;
        contact.nickName = nickName;
        contact.headImg = headImg;
        contact.isNotify = isNotify;
        try {
            QbContact others = getInfo(qbNumber);
            if (null == others) {
                ECDeviceKit.dbUtils.save(contact);
            } else {
                contact.id = others.id;
                // Unlike the three-argument save, this one also overwrites isNotify on an existing
                // row.
                ECDeviceKit.dbUtils.update(contact, "nickName", "headImg", "isNotify");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void save() {
        // Falls back to uid as the lookup key, matched against the uid column.
        QbContact others = qbNumber == null ? findBy("uid", uid) : getInfo(qbNumber);
        try {
            if (null == others) {
                // A new row is inserted with every field of this object, including uid and
                // managerType.
                ECDeviceKit.dbUtils.save(this);
            } else {
                // Takes the stored id so the update targets that row; fields of this object other
                // than the three listed are not written.
                id = others.id;
                ECDeviceKit.dbUtils.update(this, "nickName", "headImg", "isNotify");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static QbContact getInfo(String qbNumber) {
        return findBy("qbNumber", qbNumber);
    }

    private static QbContact findBy(String column, String value) {
        try {
            return ECDeviceKit.dbUtils.findFirst(Selector.from(QbContact.class).where(column, "=", value));
        } catch (DbException e) {
            e.printStackTrace();
            // A failed query returns null, the same result as no match.
            return null;
        }
    }

    public static void delete(String qbNumber) {
        QbContact ct = getInfo(qbNumber);
        if (ct != null) {
            try {
                // Deletes by the primary key of the row found by qbNumber.
                ECDeviceKit.dbUtils.deleteById(QbContact.class, ct.id);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
