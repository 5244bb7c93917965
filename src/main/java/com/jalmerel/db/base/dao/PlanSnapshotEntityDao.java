/*
 * Stores PlanSnapshotEntity objects in a six-column table keyed by a primitive long id, with
 * nullable user, plan, start-time and snapshot columns. The base DAO calls bindValues to fill its
 * insert and update statements, and readKey and readEntity to rebuild keys and objects from cursor
 * rows. Unlike an AUTOINCREMENT key, this id is always bound, so the caller supplies it and SQLite
 * never chooses one. Column order in Properties, createTable, the bind indexes and the cursor
 * offsets must match.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.PlanSnapshotEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PLAN_SNAPSHOT_ENTITY".
*/
public class PlanSnapshotEntityDao extends AbstractDao<PlanSnapshotEntity, Long> {

    /**
     * Also written out as a literal in createTable and dropTable, so all three must change
     * together.
     */
    public static final String TABLENAME = "PLAN_SNAPSHOT_ENTITY";

    /**
     * Properties of entity PlanSnapshotEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key type is primitive long, so the id has no unset state. An id left at 0 is stored
         * as key 0.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        /**
         * Integer.class on an INTEGER column lets this value be null. It is written with bindLong
         * and read back with getInt.
         */
        public final static Property UserJoggingPlanId = new Property(2, Integer.class, "userJoggingPlanId", false, "USER_JOGGING_PLAN_ID");
        public final static Property PlanId = new Property(3, Integer.class, "planId", false, "PLAN_ID");
        public final static Property StartTime = new Property(4, String.class, "startTime", false, "START_TIME");
        public final static Property Snapshot = new Property(5, String.class, "snapshot", false, "SNAPSHOT");
    }


    public PlanSnapshotEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PlanSnapshotEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is a plain NOT NULL primary key with no AUTOINCREMENT. Inserting a second row with
        // an id that already exists violates the key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_SNAPSHOT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USER_JOGGING_PLAN_ID\" INTEGER," + // 2: userJoggingPlanId
                "\"PLAN_ID\" INTEGER," + // 3: planId
                "\"START_TIME\" TEXT," + // 4: startTime
                "\"SNAPSHOT\" TEXT);"); // 5: snapshot
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_SNAPSHOT_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PlanSnapshotEntity entity) {
        // Clearing first matters because the statement is reused. Any null field below stays
        // unbound and is stored as NULL.
        stmt.clearBindings();
 
        // Bound without a null check because getId returns a primitive. Index 1 is ordinal 0 plus
        // one, since SQLite parameters count from 1.
        stmt.bindLong(1, entity.getId());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        Integer userJoggingPlanId = entity.getUserJoggingPlanId();
        if (userJoggingPlanId != null) {
            // bindLong widens the Integer, and getInt reads it back unchanged.
            stmt.bindLong(3, userJoggingPlanId);
        }
 
        Integer planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindLong(4, planId);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }
 
        String snapshot = entity.getSnapshot();
        if (snapshot != null) {
            stmt.bindString(6, snapshot);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no isNull check because the column is declared NOT NULL, so rows of this table
        // always carry a key.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlanSnapshotEntity readEntity(Cursor cursor, int offset) {
        // Arguments are positional, so their order must follow the entity constructor's
        // parameters. The nullable columns check isNull first instead of relying on what getInt
        // returns for NULL.
        PlanSnapshotEntity entity = new PlanSnapshotEntity( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userJoggingPlanId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // planId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // startTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // snapshot
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlanSnapshotEntity entity, int offset) {
        // Refreshes an existing instance in place. It reads the same offsets as the constructor
        // form, and a NULL column overwrites the old field value with null.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserJoggingPlanId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPlanId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStartTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSnapshot(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlanSnapshotEntity entity, long rowId) {
        // The id was bound explicitly, and _id is the row id, so the returned rowId equals that
        // id. For example, inserting id 42 gives rowId 42, and this assignment leaves it
        // unchanged.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlanSnapshotEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            // A null entity yields a null key instead of an exception.
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
