/*
 * Stores PlanInfo objects in the PLAN_INFO table through greenDAO's AbstractDao. One column order
 * is shared throughout: Properties ordinals 0 to 12, bind indexes 1 to 13, and cursor offsets 0 to
 * 12. bindValues fills the insert statement and updateKeyAfterInsert copies the new row id back;
 * readKey and the two readEntity methods turn cursor rows back into objects. The only column that
 * is neither integer nor text is oneStepRunAvgSpeed, a Float kept in a REAL column.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.PlanInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PLAN_INFO".
*/
public class PlanInfoDao extends AbstractDao<PlanInfo, Long> {

    /**
     * Must match the quoted name used in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "PLAN_INFO";

    /**
     * Properties of entity PlanInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal, the first Property argument, is the column's position. Id at 0 is the only
         * primary key and maps to "_id"; the others are plain nullable columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Week = new Property(1, Integer.class, "week", false, "WEEK");
        public final static Property JoggingTime = new Property(2, Integer.class, "joggingTime", false, "JOGGING_TIME");
        public final static Property OneStepRunTime = new Property(3, Integer.class, "oneStepRunTime", false, "ONE_STEP_RUN_TIME");
        /**
         * A Float property maps to a REAL column, so it is bound with bindDouble and read with
         * getFloat instead of the long and int calls used for Integer fields.
         */
        public final static Property OneStepRunAvgSpeed = new Property(4, Float.class, "oneStepRunAvgSpeed", false, "ONE_STEP_RUN_AVG_SPEED");
        public final static Property Start_time = new Property(5, Long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(6, Long.class, "end_time", false, "END_TIME");
        public final static Property State = new Property(7, Integer.class, "state", false, "STATE");
        public final static Property CompleteDuration = new Property(8, Integer.class, "completeDuration", false, "COMPLETE_DURATION");
        public final static Property MaxOneDuration = new Property(9, Integer.class, "maxOneDuration", false, "MAX_ONE_DURATION");
        public final static Property MaxOneAvg = new Property(10, Integer.class, "maxOneAvg", false, "MAX_ONE_AVG");
        /**
         * time is a String in a TEXT column, unlike the Long time columns; this class neither
         * parses nor checks its format.
         */
        public final static Property Time = new Property(11, String.class, "time", false, "TIME");
        public final static Property SaveTime = new Property(12, Long.class, "saveTime", false, "SAVE_TIME");
    }


    /**
     * AbstractDao takes the table and column details from the config; this constructor has no
     * session.
     */
    public PlanInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is handed to AbstractDao along with the config.
     */
    public PlanInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals. AUTOINCREMENT means a NULL _id on
        // insert gets a new row id that is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WEEK\" INTEGER," + // 1: week
                "\"JOGGING_TIME\" INTEGER," + // 2: joggingTime
                "\"ONE_STEP_RUN_TIME\" INTEGER," + // 3: oneStepRunTime
                "\"ONE_STEP_RUN_AVG_SPEED\" REAL," + // 4: oneStepRunAvgSpeed
                "\"START_TIME\" INTEGER," + // 5: start_time
                "\"END_TIME\" INTEGER," + // 6: end_time
                "\"STATE\" INTEGER," + // 7: state
                "\"COMPLETE_DURATION\" INTEGER," + // 8: completeDuration
                "\"MAX_ONE_DURATION\" INTEGER," + // 9: maxOneDuration
                "\"MAX_ONE_AVG\" INTEGER," + // 10: maxOneAvg
                "\"TIME\" TEXT," + // 11: time
                "\"SAVE_TIME\" INTEGER);"); // 12: saveTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The IF EXISTS variant makes dropping a missing table a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PlanInfo entity) {
        // Clearing first makes every null field skipped below go in as NULL instead of the value
        // left from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite assigns the key and updateKeyAfterInsert later
        // stores it in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer week = entity.getWeek();
        if (week != null) {
            stmt.bindLong(2, week);
        }
 
        Integer joggingTime = entity.getJoggingTime();
        if (joggingTime != null) {
            stmt.bindLong(3, joggingTime);
        }
 
        Integer oneStepRunTime = entity.getOneStepRunTime();
        if (oneStepRunTime != null) {
            stmt.bindLong(4, oneStepRunTime);
        }
 
        // The Float is widened to double for bindDouble, so 0.1f is stored as 0.10000000149011612.
        // getFloat in readEntity narrows it back to 0.1f, so the float value survives the round
        // trip even though the stored REAL is not exactly 0.1.
        Float oneStepRunAvgSpeed = entity.getOneStepRunAvgSpeed();
        if (oneStepRunAvgSpeed != null) {
            stmt.bindDouble(5, oneStepRunAvgSpeed);
        }
 
        Long start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindLong(6, start_time);
        }
 
        Long end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindLong(7, end_time);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(8, state);
        }
 
        Integer completeDuration = entity.getCompleteDuration();
        if (completeDuration != null) {
            stmt.bindLong(9, completeDuration);
        }
 
        Integer maxOneDuration = entity.getMaxOneDuration();
        if (maxOneDuration != null) {
            stmt.bindLong(10, maxOneDuration);
        }
 
        Integer maxOneAvg = entity.getMaxOneAvg();
        if (maxOneAvg != null) {
            stmt.bindLong(11, maxOneAvg);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(12, time);
        }
 
        // saveTime is the last parameter, 13, matching the 13 columns in createTable.
        Long saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindLong(13, saveTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key so AbstractDao can check for an already loaded object. A NULL _id is
        // returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlanInfo readEntity(Cursor cursor, int offset) {
        // Builds a new object from 13 columns starting at offset: with offset 2, id is read from
        // column 2 and saveTime from column 14. NULL columns become null fields.
        PlanInfo entity = new PlanInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // week
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // joggingTime
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // oneStepRunTime
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // oneStepRunAvgSpeed
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // start_time
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // end_time
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // state
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // completeDuration
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // maxOneDuration
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // maxOneAvg
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // time
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // saveTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlanInfo entity, int offset) {
        // Overwrites every field of an existing object from the row, including resetting fields to
        // null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWeek(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setJoggingTime(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOneStepRunTime(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setOneStepRunAvgSpeed(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setStart_time(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEnd_time(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setState(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCompleteDuration(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMaxOneDuration(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMaxOneAvg(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSaveTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlanInfo entity, long rowId) {
        // Stores the row id from the insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlanInfo entity) {
        // A null entity, or one whose id has not been set, gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows AbstractDao to write changes to loaded PlanInfo objects back to the table.
        return true;
    }
    
}
