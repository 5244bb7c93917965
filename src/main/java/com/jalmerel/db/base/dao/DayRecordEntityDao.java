/*
 * Maps DayRecordEntity objects, an auto-incremented Long id plus an optional start time, to the
 * DAY_RECORD_ENTITY table through greenDAO's AbstractDao. bindValues writes entities into reused
 * statements, and readKey and readEntity rebuild them from cursor rows. updateKeyAfterInsert
 * copies the database-assigned id back onto the entity after an insert. START_TIME holds a Date as
 * epoch milliseconds.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.DayRecordEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "DAY_RECORD_ENTITY".
*/
public class DayRecordEntityDao extends AbstractDao<DayRecordEntity, Long> {

    public static final String TABLENAME = "DAY_RECORD_ENTITY";

    /**
     * Properties of entity DayRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is named _id; ordinal 0 is its cursor offset and, plus one, its bind
         * index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartTime = new Property(1, Date.class, "startTime", false, "START_TIME");
    }


    public DayRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DayRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before in this table, so
        // ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_TIME\" INTEGER);"); // 1: startTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DayRecordEntity entity) {
        // Clearing the reused statement is what leaves skipped null fields as SQL NULL instead of
        // values from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next id; a non-null id is
        // inserted with that exact value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date startTime = entity.getStartTime();
        if (startTime != null) {
            // Stored as getTime() milliseconds; a null start time is skipped, stays NULL and reads
            // back as null.
            stmt.bindLong(2, startTime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column can come back NULL here, so it is read through isNull rather than getLong
        // alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DayRecordEntity readEntity(Cursor cursor, int offset) {
        DayRecordEntity entity = new DayRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)) // startTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DayRecordEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DayRecordEntity entity, long rowId) {
        // Writes the rowid returned by the insert onto the entity and returns it as the key; if
        // the insert returns 7, the entity's id becomes 7, so later updates and deletes by key
        // find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DayRecordEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
