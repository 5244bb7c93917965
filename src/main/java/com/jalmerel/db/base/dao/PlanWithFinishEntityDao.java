/*
 * Persists PlanWithFinishEntity records in eight columns: two integer plan ids, a plan name, start
 * and end times stored as text, an integer reason and a text completion value. The key is a
 * nullable Long on an AUTOINCREMENT column. Inserting an entity whose id is null lets SQLite
 * assign the next row id, and updateKeyAfterInsert then writes it back. bindValues feeds fields
 * into the base class's prepared statements by position, and the two readEntity forms read them
 * back from a cursor starting at a given offset. All of these list columns in the same order and
 * must be changed together.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.PlanWithFinishEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PLAN_WITH_FINISH_ENTITY".
*/
public class PlanWithFinishEntityDao extends AbstractDao<PlanWithFinishEntity, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so a rename touches all three.
     */
    public static final String TABLENAME = "PLAN_WITH_FINISH_ENTITY";

    /**
     * Properties of entity PlanWithFinishEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 7 are also the cursor offsets from the row start, and each bind index
         * is one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserJoggingPlanId = new Property(1, Integer.class, "userJoggingPlanId", false, "USER_JOGGING_PLAN_ID");
        public final static Property PlanId = new Property(2, Integer.class, "planId", false, "PLAN_ID");
        public final static Property PlanName = new Property(3, String.class, "planName", false, "PLAN_NAME");
        /**
         * Start and end times are TEXT columns, so SQL comparisons or ordering on them are by
         * string value.
         */
        public final static Property StartTime = new Property(4, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, String.class, "endTime", false, "END_TIME");
        public final static Property Reason = new Property(6, Integer.class, "reason", false, "REASON");
        public final static Property CompleteDegree = new Property(7, String.class, "completeDegree", false, "COMPLETE_DEGREE");
    }


    public PlanWithFinishEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PlanWithFinishEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps ids increasing and never reuses the id of a deleted row, which a
        // plain INTEGER PRIMARY KEY may do.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_WITH_FINISH_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_JOGGING_PLAN_ID\" INTEGER," + // 1: userJoggingPlanId
                "\"PLAN_ID\" INTEGER," + // 2: planId
                "\"PLAN_NAME\" TEXT," + // 3: planName
                "\"START_TIME\" TEXT," + // 4: startTime
                "\"END_TIME\" TEXT," + // 5: endTime
                "\"REASON\" INTEGER," + // 6: reason
                "\"COMPLETE_DEGREE\" TEXT);"); // 7: completeDegree
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_WITH_FINISH_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PlanWithFinishEntity entity) {
        // The base class reuses this statement, so stale values are cleared first. Each null field
        // below then stays unbound and is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so SQLite generates the key on insert. A set id is stored
            // as given.
            stmt.bindLong(1, id);
        }
 
        Integer userJoggingPlanId = entity.getUserJoggingPlanId();
        if (userJoggingPlanId != null) {
            // Integer fields are widened to long for binding and read back with getInt, so values
            // round-trip unchanged.
            stmt.bindLong(2, userJoggingPlanId);
        }
 
        Integer planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindLong(3, planId);
        }
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(4, planName);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(6, endTime);
        }
 
        Integer reason = entity.getReason();
        if (reason != null) {
            // reason follows the same Integer-to-long path and is NULL when the entity holds null.
            stmt.bindLong(7, reason);
        }
 
        String completeDegree = entity.getCompleteDegree();
        if (completeDegree != null) {
            // Index 8 is the last parameter, matching COMPLETE_DEGREE at ordinal 7. A new column
            // would need index 9 here and offset 8 in both readers.
            stmt.bindString(8, completeDegree);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at the offset is NULL, instead of reading a number from
        // it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlanWithFinishEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so NULL becomes a null field. The
        // arguments are positional and must follow the entity constructor's parameter order.
        PlanWithFinishEntity entity = new PlanWithFinishEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userJoggingPlanId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // planId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // planName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // startTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // endTime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // reason
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // completeDegree
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlanWithFinishEntity entity, int offset) {
        // Overwrites every field of an existing instance, including the id. A NULL column
        // therefore clears the old value instead of keeping it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserJoggingPlanId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPlanId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPlanName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReason(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCompleteDegree(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlanWithFinishEntity entity, long rowId) {
        // Stores the generated row id on the entity so that later update or delete calls can find
        // it by key. For example, the first row in an empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlanWithFinishEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            // A null entity gives a null key instead of throwing.
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh for this entity type.
        return true;
    }
    
}
