/*
 * Maps SyncTimeEntity objects to the SYNC_TIME_ENTITY table for greenDAO. Each row holds an
 * autoincrement id, two Long values and an Integer step count. bindValues writes the fields at
 * bind index ordinal plus one, and readEntity reads them at cursor offset plus ordinal.
 * updateKeyAfterInsert stores the generated id back, so an entity inserted without an id has one
 * afterwards. Null fields are written as SQL NULL and read back as null.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.SyncTimeEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SYNC_TIME_ENTITY".
*/
public class SyncTimeEntityDao extends AbstractDao<SyncTimeEntity, Long> {

    public static final String TABLENAME = "SYNC_TIME_ENTITY";

    /**
     * Properties of entity SyncTimeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SyncTime = new Property(1, Long.class, "syncTime", false, "SYNC_TIME");
        /**
         * The underscore is kept in the Java name; the column becomes SYNC_TIME_MIN.
         */
        public final static Property SyncTime_min = new Property(2, Long.class, "syncTime_min", false, "SYNC_TIME_MIN");
        public final static Property StepNum = new Property(3, Integer.class, "stepNum", false, "STEP_NUM");
    }


    public SyncTimeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SyncTimeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite INTEGER columns hold 64-bit values, so both Long fields keep their full range.
        // "_id" is the rowid and is filled by AUTOINCREMENT when left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"SYNC_TIME_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SYNC_TIME\" INTEGER," + // 1: syncTime
                "\"SYNC_TIME_MIN\" INTEGER," + // 2: syncTime_min
                "\"STEP_NUM\" INTEGER);"); // 3: stepNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists decides whether a missing table is skipped or execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYNC_TIME_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SyncTimeEntity entity) {
        // Clearing first stops values from an earlier entity on the reused statement from filling
        // fields that are null now.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The Long values go straight to bindLong, while stepNum is widened from Integer.
        Long syncTime = entity.getSyncTime();
        if (syncTime != null) {
            stmt.bindLong(2, syncTime);
        }
 
        Long syncTime_min = entity.getSyncTime_min();
        if (syncTime_min != null) {
            stmt.bindLong(3, syncTime_min);
        }
 
        Integer stepNum = entity.getStepNum();
        if (stepNum != null) {
            stmt.bindLong(4, stepNum);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL key as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SyncTimeEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, syncTime is column 1, syncTime_min column 2 and stepNum column 3. Each
        // NULL becomes a null field.
        SyncTimeEntity entity = new SyncTimeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // syncTime
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // syncTime_min
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // stepNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SyncTimeEntity entity, int offset) {
        // Overwrites all four fields of an existing entity from the row, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSyncTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSyncTime_min(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStepNum(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SyncTimeEntity entity, long rowId) {
        // The rowId equals _id because _id is the rowid alias; copying it in gives a newly
        // inserted entity its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SyncTimeEntity entity) {
        // Returns null for a null entity or an unset id.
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
