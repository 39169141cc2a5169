/*
 * Stand-in for LitePal, which no registry here serves (README, "Stand-ins"): the query that
 * LitePal.where(...) starts. The where clause's values go to SQLite as bound arguments.
 */
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    /** The matching rows as new model objects, in a list the caller may change. */
    public <T> List<T> find(Class<T> modelClass) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = Tables.db(modelClass).query(Tables.table(modelClass), null,
                Tables.clause(conditions), Tables.args(conditions), null, null, orderBy)) {
            Field id = modelClass.getDeclaredField("id");
            id.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                id.setInt(row, cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                for (Field field : Tables.columns(modelClass)) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    if (field.getType() == String.class) {
                        field.set(row, cursor.getString(column));
                    } else {
                        field.setLong(row, cursor.getLong(column));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
