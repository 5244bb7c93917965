/*
 * Maps TotalDataEntity objects to a SQLite table whose key is an auto-incremented "_id" column,
 * with nullable REAL and INTEGER columns for numeric totals and a TEXT user id. bindValues writes
 * each non-null field to parameter ordinal+1, and readEntity and readKey read them back from
 * column offset+ordinal. After an insert, updateKeyAfterInsert stores the row id that SQLite
 * assigned in the entity. Nulls survive a round trip because each field is bound only when it is
 * set and read only when its column is not NULL.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.TotalDataEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TOTAL_DATA_ENTITY".
*/
public class TotalDataEntityDao extends AbstractDao<TotalDataEntity, Long> {

    public static final String TABLENAME = "TOTAL_DATA_ENTITY";

    /**
     * Properties of entity TotalDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Key property mapped to the "_id" column. It is the only property here whose column name
         * does not follow the upper-case form of the field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This Float is kept in a REAL column. It is bound as a double and read back with
         * getFloat.
         */
        public final static Property Calorie = new Property(1, Float.class, "calorie", false, "CALORIE");
        public final static Property StepNum = new Property(2, Integer.class, "stepNum", false, "STEP_NUM");
        public final static Property Mileage = new Property(3, Float.class, "mileage", false, "MILEAGE");
        public final static Property TodayStepNum = new Property(4, Integer.class, "todayStepNum", false, "TODAY_STEP_NUM");
        public final static Property ExerciseTime = new Property(5, Integer.class, "exerciseTime", false, "EXERCISE_TIME");
        public final static Property RunCnt = new Property(6, Integer.class, "runCnt", false, "RUN_CNT");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
    }


    public TotalDataEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TotalDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite choose ids larger than any id the table has used, so the ids
        // of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"TOTAL_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CALORIE\" REAL," + // 1: calorie
                "\"STEP_NUM\" INTEGER," + // 2: stepNum
                "\"MILEAGE\" REAL," + // 3: mileage
                "\"TODAY_STEP_NUM\" INTEGER," + // 4: todayStepNum
                "\"EXERCISE_TIME\" INTEGER," + // 5: exerciseTime
                "\"RUN_CNT\" INTEGER," + // 6: runCnt
                "\"USER_ID\" TEXT);"); // 7: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOTAL_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TotalDataEntity entity) {
        // Clearing first makes every field skipped below for being null bind as NULL, not as the
        // value of the previous entity bound to this statement.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert binds NULL to the INTEGER PRIMARY KEY and
        // SQLite assigns the next id. A non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Float calorie = entity.getCalorie();
        if (calorie != null) {
            // The float widens to double exactly, so 2.5f binds 2.5. Reading it back narrows it
            // again with getFloat.
            stmt.bindDouble(2, calorie);
        }
 
        Integer stepNum = entity.getStepNum();
        // Integer fields are bound with bindLong, which widens them without loss.
        if (stepNum != null) {
            stmt.bindLong(3, stepNum);
        }
 
        Float mileage = entity.getMileage();
        if (mileage != null) {
            stmt.bindDouble(4, mileage);
        }
 
        Integer todayStepNum = entity.getTodayStepNum();
        if (todayStepNum != null) {
            stmt.bindLong(5, todayStepNum);
        }
 
        Integer exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindLong(6, exerciseTime);
        }
 
        Integer runCnt = entity.getRunCnt();
        if (runCnt != null) {
            stmt.bindLong(7, runCnt);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            // The last field goes to parameter 8, which matches Property ordinal 7 and the eighth
            // column of createTable.
            stmt.bindString(8, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null, not 0, when _id is NULL at this offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TotalDataEntity readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull before it is read, so a NULL column becomes a null
        // field rather than 0 or 0.0.
        TotalDataEntity entity = new TotalDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // calorie
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // stepNum
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // mileage
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // todayStepNum
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // exerciseTime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // runCnt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TotalDataEntity entity, int offset) {
        // Same mapping as the constructor form above, applied to an existing instance. Fields
        // whose columns are NULL are set back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalorie(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setStepNum(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMileage(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setTodayStepNum(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setExerciseTime(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRunCnt(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TotalDataEntity entity, long rowId) {
        // Writes the id that SQLite generated back into the entity. For example, rowId 7 makes
        // getId() return 7, so later updates and deletes by key reach that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TotalDataEntity entity) {
        if(entity != null) {
            // A null entity gives a null key instead of throwing.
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
