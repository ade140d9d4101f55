// Stand-in for xUtils 2's DbUtils: keeps @Table classes in an Android SQLite database, one column
// per String/number/boolean field, created on first use; values go as ? parameters.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {
    private static DbUtils instance;
    private final SQLiteDatabase db;
    private final Set<Class<?>> created = new HashSet<>();

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /** The app's database "xUtils.db", opened once per process. */
    public static synchronized DbUtils create(Context context) {
        if (instance == null)
            instance = new DbUtils(context.getApplicationContext().openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T findFirst(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        WhereBuilder w = selector.getWhereBuilder();
        try (Cursor c = db.rawQuery("SELECT * FROM \"" + table(type) + "\"" + (w == null ? "" : " WHERE " + w) + " LIMIT 1",
                w == null ? null : w.getArgs())) {
            if (!c.moveToFirst()) return null;
            Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object entity = ctor.newInstance();
            for (Field f : columns(type)) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0 || c.isNull(i)) continue;
                Class<?> t = f.getType();
                f.set(entity, t == String.class ? c.getString(i)
                        : t == boolean.class || t == Boolean.class ? (Object) (c.getLong(i) != 0)
                        : t == int.class || t == Integer.class ? (Object) c.getInt(i)
                        : t == long.class || t == Long.class ? (Object) c.getLong(i)
                        : t == float.class || t == Float.class ? (Object) c.getFloat(i) : (Object) c.getDouble(i));
            }
            return (T) entity;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public synchronized void save(Object entity) throws DbException {
        try {
            String table = table(entity.getClass());
            StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
            List<Object> args = new ArrayList<>();
            Field autoId = null;
            for (Field f : columns(entity.getClass())) {
                Object v = value(f, entity);
                if (f.isAnnotationPresent(Id.class) && (v == null || v instanceof Number && ((Number) v).longValue() == 0)) {
                    autoId = f;
                    continue;
                }
                cols.append(cols.length() == 0 ? "\"" : ",\"").append(f.getName()).append('"');
                marks.append(marks.length() == 0 ? "?" : ",?");
                args.add(v);
            }
            try (SQLiteStatement s = db.compileStatement("INSERT INTO \"" + table + "\" (" + cols + ") VALUES (" + marks + ")")) {
                for (int i = 0; i < args.size(); i++) DatabaseUtils.bindObjectToProgram(s, i + 1, args.get(i));
                long rowId = s.executeInsert();
                if (autoId != null) autoId.set(entity, autoId.getType() == long.class || autoId.getType() == Long.class ? (Object) rowId : (Object) (int) rowId);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Writes the named columns (all when none is named) of the row with the entity's id. */
    public synchronized void update(Object entity, String... updateColumnNames) throws DbException {
        try {
            String table = table(entity.getClass());
            List<String> only = Arrays.asList(updateColumnNames);
            StringBuilder set = new StringBuilder();
            List<Object> args = new ArrayList<>();
            for (Field f : columns(entity.getClass())) {
                if (f.isAnnotationPresent(Id.class) || !only.isEmpty() && !only.contains(f.getName())) continue;
                set.append(set.length() == 0 ? "\"" : ",\"").append(f.getName()).append("\"=?");
                args.add(value(f, entity));
            }
            Field id = idField(entity.getClass());
            args.add(value(id, entity));
            db.execSQL("UPDATE \"" + table + "\" SET " + set + " WHERE \"" + id.getName() + "\"=?", args.toArray());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public synchronized void deleteById(Class<?> entityType, Object idValue) throws DbException {
        try {
            db.execSQL("DELETE FROM \"" + table(entityType) + "\" WHERE \"" + idField(entityType).getName() + "\"=?", new Object[]{idValue});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private String table(Class<?> type) {
        Table t = type.getAnnotation(Table.class);
        String name = t != null ? t.name() : type.getName().replace('.', '_');
        if (!created.contains(type)) {
            StringBuilder sql = new StringBuilder();
            for (Field f : columns(type)) {
                String sqlType = sqlType(f.getType());
                sql.append(sql.length() == 0 ? "\"" : ",\"").append(f.getName()).append("\" ").append(sqlType);
                if (f.isAnnotationPresent(Id.class)) sql.append("INTEGER".equals(sqlType) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                if (f.isAnnotationPresent(Unique.class)) sql.append(" UNIQUE");
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + name + "\" (" + sql + ")");
            created.add(type);
        }
        return name;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> l = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
            f.setAccessible(true);
            l.add(f);
        }
        return l;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class || t == Boolean.class)
            return "INTEGER";
        return null;
    }

    private static Field idField(Class<?> type) {
        for (Field f : columns(type)) if (f.isAnnotationPresent(Id.class)) return f;
        throw new IllegalArgumentException(type + " has no @Id");
    }

    private static Object value(Field f, Object entity) throws IllegalAccessException {
        Object v = f.get(entity);
        return v instanceof Boolean ? (Object) ((Boolean) v ? 1L : 0L) : v;
    }
}
