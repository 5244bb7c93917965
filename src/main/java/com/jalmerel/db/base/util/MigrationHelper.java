package com.jalmerel.db.base.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级时保留各表的数据：先把每张表的数据存到临时表，按新的表结构删表建表，
 * 再把新旧表都有的列拷回来。
 */
public class MigrationHelper {

    /**
     * Appended to a table name to name its copy, so WEEK_PAPER_COUNT_ENTITY becomes
     * WEEK_PAPER_COUNT_ENTITY_TEMP.
     */
    private static final String TEMP_SUFFIX = "_TEMP";

    public static void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            generateTempTable(db, daoClass);
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // dropTable with true tolerates a table that did not exist before. createTable with
            // false would fail if the table were still there.
            callStatic(daoClass, "dropTable", db, true);
            callStatic(daoClass, "createTable", db, false);
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            restoreData(db, daoClass);
        }
    }

    /** 旧库里有这张表时，把它整张复制为临时表 */
    private static void generateTempTable(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        String tableName = new DaoConfig(db, daoClass).tablename;
        // A table that is missing from the old database has no columns, so no copy is made, and
        // restoreData later finds no temp table and skips it.
        if (getColumns(db, tableName).isEmpty()) {
            return;
        }
        String tempTableName = tableName + TEMP_SUFFIX;
        // Removes any copy left over from earlier, so the CREATE ... AS SELECT below does not fail
        // on an existing name.
        db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\"");
        // CREATE TABLE AS SELECT copies the rows and column names but not keys or constraints,
        // which is enough to read the rows back.
        db.execSQL("CREATE TABLE \"" + tempTableName + "\" AS SELECT * FROM \"" + tableName + "\"");
    }

    /** 把临时表中新表也有的列拷回新表；新表新增的非空列填 0 */
    private static void restoreData(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        DaoConfig daoConfig = new DaoConfig(db, daoClass);
        String tableName = daoConfig.tablename;
        String tempTableName = tableName + TEMP_SUFFIX;
        List<String> oldColumns = getColumns(db, tempTableName);
        if (oldColumns.isEmpty()) {
            return;
        }
        List<String> columns = new ArrayList<String>();
        List<String> values = new ArrayList<String>();
        for (Property property : daoConfig.properties) {
            String column = "\"" + property.columnName + "\"";
            if (oldColumns.contains(property.columnName)) {
                columns.add(column);
                values.add(column);
            } else if (property.type.isPrimitive()) {
                columns.add(column);
                values.add("0");
            }
        }
        // With old columns _id and IS_READ and a table with those two properties, this runs INSERT
        // INTO "WEEK_PAPER_COUNT_ENTITY" ("_id","IS_READ") SELECT "_id","IS_READ" FROM the _TEMP
        // table.
        if (!columns.isEmpty()) {
            db.execSQL("INSERT INTO \"" + tableName + "\" (" + TextUtils.join(",", columns) + ") SELECT "
                    + TextUtils.join(",", values) + " FROM \"" + tempTableName + "\"");
        }
        // The copy is dropped even when no column was restored.
        db.execSQL("DROP TABLE \"" + tempTableName + "\"");
    }

    /** 表的列名；表不存在时为空 */
    private static List<String> getColumns(SQLiteDatabase db, String tableName) {
        List<String> columns = new ArrayList<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
        try {
            int index = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(index));
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading throws.
            cursor.close();
        }
        return columns;
    }

    /** 调用 DAO 的静态方法 createTable / dropTable */
    private static void callStatic(Class<? extends AbstractDao<?, ?>> daoClass, String name, SQLiteDatabase db, boolean flag) {
        try {
            // Looks up a public (SQLiteDatabase, boolean) method and invokes it with a null
            // receiver, so it must be static. Any lookup or invocation failure is rethrown
            // unchecked, with the class and method name as the message.
            daoClass.getMethod(name, SQLiteDatabase.class, boolean.class).invoke(null, db, flag);
        } catch (Exception e) {
            throw new RuntimeException(daoClass.getSimpleName() + "." + name, e);
        }
    }
}
