package com.bribevan.qiaob.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bribevan.qiaob.entity.NewsSqlBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWS_SQL_BEAN" (the news already read), in greenDAO's generated shape.
 */
public class NewsSqlBeanDao extends AbstractDao<NewsSqlBean, String> {
    public static final String TABLENAME = "NEWS_SQL_BEAN";

    public static class Properties {
        public static final Property Id = new Property(0, String.class, "id", true, "ID");
        public static final Property Type = new Property(1, String.class, "type", false, "TYPE");
    }

    public NewsSqlBeanDao(DaoConfig config) {
        super(config);
    }

    public NewsSqlBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_SQL_BEAN\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"TYPE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_SQL_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsSqlBean entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) stmt.bindString(1, id);
        String type = entity.getType();
        if (type != null) stmt.bindString(2, type);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsSqlBean entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) stmt.bindString(1, id);
        String type = entity.getType();
        if (type != null) stmt.bindString(2, type);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public NewsSqlBean readEntity(Cursor cursor, int offset) {
        return new NewsSqlBean(cursor.isNull(offset) ? null : cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, NewsSqlBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(NewsSqlBean entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(NewsSqlBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(NewsSqlBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
