/*
 * Stand-in for LitePal, which no registry here serves (README, "Stand-ins"): the base of the
 * stored models. save() inserts the object as a new row and sets its "id"; update(id) writes its
 * fields over that row.
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.Tables;

import java.lang.reflect.Field;

public class LitePalSupport {

    public boolean save() {
        long rowId = Tables.db(getClass()).insert(Tables.table(getClass()), null, values());
        try {
            Field id = getClass().getDeclaredField("id");
            id.setAccessible(true);
            id.setInt(this, (int) rowId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rowId != -1;
    }

    public int update(long id) {
        return Tables.db(getClass()).update(Tables.table(getClass()), values(), "id = ?",
                new String[]{String.valueOf(id)});
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : Tables.columns(getClass())) {
                if (field.getType() == String.class) {
                    values.put(field.getName(), (String) field.get(this));
                } else {
                    values.put(field.getName(), field.getLong(this));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
