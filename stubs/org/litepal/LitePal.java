/*
 * Stand-in for LitePal, which no registry here serves (README, "Stand-ins"): a small ORM over
 * Android's SQLite with only the members this app calls (how rows are stored: Tables).
 */
package org.litepal;

import android.content.Context;
import android.database.DatabaseUtils;

public class LitePal {

    public static void initialize(Context appContext) {
        Tables.open(appContext);
    }

    public static int count(Class<?> modelClass) {
        return (int) DatabaseUtils.queryNumEntries(Tables.db(modelClass), Tables.table(modelClass));
    }

    /** conditions[0] is the where clause; the rest fill its "?" in turn. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Tables.db(modelClass).delete(Tables.table(modelClass), Tables.clause(conditions), Tables.args(conditions));
    }
}
