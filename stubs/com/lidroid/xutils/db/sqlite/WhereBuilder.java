// Stand-in for xUtils 2's WhereBuilder: a WHERE condition on a column, its value a ? parameter.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    final StringBuilder sql = new StringBuilder();
    final List<String> args = new ArrayList<>();

    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder w = new WhereBuilder();
        w.sql.append('"').append(columnName).append("\" ");
        if (value == null) {
            w.sql.append("=".equals(op) ? "IS NULL" : "IS NOT NULL");
        } else {
            w.sql.append(op).append(" ?");
            w.args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value.toString());
        }
        return w;
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
