/*
 * Maps DailyTasksEntity objects to the DAILY_TASKS_ENTITY SQLite table for greenDAO. The static
 * methods create and drop the table, bindValues writes an entity's six fields into a prepared
 * statement, and readKey and readEntity turn cursor rows back into objects. All of them share one
 * column order: index 0 is the _id key, then TAB_ID, TAB, ITEMS, PART_ID and PART. That order
 * matches the Property ordinals, with statement bind indexes one higher. After an insert the
 * generated row ID is written back into the entity, so changing the column list means changing
 * every method together.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.DailyTasksEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DAILY_TASKS_ENTITY".
*/
public class DailyTasksEntityDao extends AbstractDao<DailyTasksEntity, Long> {

    public static final String TABLENAME = "DAILY_TASKS_ENTITY";

    /**
     * Properties of entity DailyTasksEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal, the same index that readEntity adds to offset. The
         * fourth marks the primary key, and the last is the SQL column name, so _id differs from
         * the Java name id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TabId = new Property(1, Integer.class, "tabId", false, "TAB_ID");
        public final static Property Tab = new Property(2, String.class, "tab", false, "TAB");
        public final static Property Items = new Property(3, String.class, "items", false, "ITEMS");
        public final static Property PartId = new Property(4, Integer.class, "partId", false, "PART_ID");
        public final static Property Part = new Property(5, String.class, "part", false, "PART");
    }


    public DailyTasksEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DailyTasksEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "DAILY_TASKS_ENTITY"
        // (...), which does nothing on an existing table. With false it fails when the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_TASKS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAB_ID\" INTEGER," + // 1: tabId
                "\"TAB\" TEXT," + // 2: tab
                "\"ITEMS\" TEXT," + // 3: items
                "\"PART_ID\" INTEGER," + // 4: partId
                "\"PART\" TEXT);"); // 5: part
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_TASKS_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DailyTasksEntity entity) {
        // The statement is reused from entity to entity, so the previous bindings are cleared
        // first. A null field is then simply left unbound and goes in as SQL NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets the INTEGER PRIMARY KEY AUTOINCREMENT
        // column pick a new row ID on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer tabId = entity.getTabId();
        if (tabId != null) {
            stmt.bindLong(2, tabId);
        }
 
        String tab = entity.getTab();
        if (tab != null) {
            stmt.bindString(3, tab);
        }
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(4, items);
        }
 
        Integer partId = entity.getPartId();
        if (partId != null) {
            stmt.bindLong(5, partId);
        }
 
        String part = entity.getPart();
        if (part != null) {
            stmt.bindString(6, part);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query, so
        // offset + 0 is the _id column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DailyTasksEntity readEntity(Cursor cursor, int offset) {
        // isNull is checked before every read because getLong and getInt return 0 for SQL NULL.
        // Without the check, a missing tabId would come back as 0 instead of null.
        DailyTasksEntity entity = new DailyTasksEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // tabId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tab
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // items
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // partId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // part
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DailyTasksEntity entity, int offset) {
        // Fills an existing object rather than building a new one, using the same column indexes
        // as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTabId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTab(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItems(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPartId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPart(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DailyTasksEntity entity, long rowId) {
        // Runs after an insert with the row ID that SQLite assigned. The caller's object then
        // carries its new key, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DailyTasksEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows in place, which depends on the key written back
        // after insert.
        return true;
    }
    
}
