// Stand-in for xUtils 2's Selector: which rows of an entity's table DbUtils.findFirst reads.
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(WhereBuilder w) {
        if (where == null) {
            where = w;
        } else {
            where.sql.insert(0, '(').append(") AND (").append(w.sql).append(')');
            where.args.addAll(w.args);
        }
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE condition, or null for all rows. */
    public WhereBuilder getWhereBuilder() {
        return where;
    }
}
