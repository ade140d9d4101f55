package com.bribevan.qiaob.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bribevan.qiaob.entity.NewsDetail;
import com.bribevan.qiaob.entity.RelateNews;
import com.bribevan.qiaob.response.NewsDetailResponse;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "NEWS_DETAIL_RESPONSE" (cached news details), in greenDAO's generated shape; the
 * news and its related news are stored as JSON text through the entity's converters.
 */
public class NewsDetailResponseDao extends AbstractDao<NewsDetailResponse, String> {
    public static final String TABLENAME = "NEWS_DETAIL_RESPONSE";

    public static class Properties {
        public static final Property Id = new Property(0, String.class, "id", true, "ID");
        public static final Property Status = new Property(1, String.class, "status", false, "STATUS");
        public static final Property Count = new Property(2, String.class, "count", false, "COUNT");
        public static final Property Type = new Property(3, String.class, "type", false, "TYPE");
        public static final Property News = new Property(4, String.class, "news", false, "NEWS");
        public static final Property RelatedNews = new Property(5, String.class, "relatedNews", false, "RELATED_NEWS");
    }

    private final NewsDetailResponse.NewsDetailConverter newsConverter = new NewsDetailResponse.NewsDetailConverter();
    private final NewsDetailResponse.RelateNewListConverter relatedNewsConverter = new NewsDetailResponse.RelateNewListConverter();

    public NewsDetailResponseDao(DaoConfig config) {
        super(config);
    }

    public NewsDetailResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_DETAIL_RESPONSE\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"STATUS\" TEXT,"
                + "\"COUNT\" TEXT,\"TYPE\" TEXT,\"NEWS\" TEXT,\"RELATED_NEWS\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_DETAIL_RESPONSE\"");
    }

    private String[] values(NewsDetailResponse entity) {
        NewsDetail news = entity.getNews();
        List<RelateNews> relatedNews = entity.getRelatedNews();
        return new String[]{entity.getId(), entity.getStatus(), entity.getCount(), entity.getType(),
                news == null ? null : newsConverter.convertToDatabaseValue(news),
                relatedNews == null ? null : relatedNewsConverter.convertToDatabaseValue(relatedNews)};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsDetailResponse entity) {
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++)
            if (values[i] != null) stmt.bindString(i + 1, values[i]);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsDetailResponse entity) {
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++)
            if (values[i] != null) stmt.bindString(i + 1, values[i]);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public NewsDetailResponse readEntity(Cursor cursor, int offset) {
        NewsDetailResponse entity = new NewsDetailResponse();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewsDetailResponse entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNews(cursor.isNull(offset + 4) ? null : newsConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setRelatedNews(cursor.isNull(offset + 5) ? null : relatedNewsConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    protected final String updateKeyAfterInsert(NewsDetailResponse entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(NewsDetailResponse entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(NewsDetailResponse entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
