/*
 * Maps RunningGestureDetectionEntity objects to rows of one SQLite table and back for greenDAO.
 * createTable and dropTable manage the schema. bindValues copies the eleven entity fields into a
 * prepared statement for writing. The two readEntity overloads copy a cursor row into a new entity
 * or into an existing one. Four places share one column order and must agree: the Property
 * ordinals, the CREATE TABLE column list, the 1-based bind indexes (ordinal plus one) and the
 * cursor offsets (offset plus ordinal). Every column is nullable, and a null field is stored as
 * SQL NULL and read back as null.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.RunningGestureDetectionEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RUNNING_GESTURE_DETECTION_ENTITY".
*/
public class RunningGestureDetectionEntityDao extends AbstractDao<RunningGestureDetectionEntity, Long> {

    /**
     * This name matches the quoted literal in createTable and dropTable, so a rename must change
     * this constant and both SQL strings together.
     */
    public static final String TABLENAME = "RUNNING_GESTURE_DETECTION_ENTITY";

    /**
     * Properties of entity RunningGestureDetectionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal. Id is ordinal 0 and the only primary key
         * (fourth argument true), and it maps to the lower-case "_id" column rather than an
         * upper-case name like the rest.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AvgBupin = new Property(1, Integer.class, "avgBupin", false, "AVG_BUPIN");
        public final static Property SumStepCount = new Property(2, Integer.class, "sumStepCount", false, "SUM_STEP_COUNT");
        public final static Property NepaqzyCount = new Property(3, Integer.class, "nepaqzyCount", false, "NEPAQZY_COUNT");
        public final static Property Normal = new Property(4, Integer.class, "normal", false, "NORMAL");
        public final static Property NgapaqzyCount = new Property(5, Integer.class, "ngapaqzyCount", false, "NGAPAQZY_COUNT");
        public final static Property ForefootCount = new Property(6, Integer.class, "forefootCount", false, "FOREFOOT_COUNT");
        public final static Property Zhongzu = new Property(7, Integer.class, "zhongzu", false, "ZHONGZU");
        public final static Property RearwardfootCount = new Property(8, Integer.class, "rearwardfootCount", false, "REARWARDFOOT_COUNT");
        /**
         * StartTime is the only String property here and the only TEXT column; every other field
         * is Integer-typed and stored as INTEGER.
         */
        public final static Property StartTime = new Property(9, String.class, "startTime", false, "START_TIME");
        public final static Property UsedTime = new Property(10, Integer.class, "usedTime", false, "USED_TIME");
    }


    public RunningGestureDetectionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RunningGestureDetectionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement gains IF NOT EXISTS, so running it on a database that
        // already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring "_id" as INTEGER PRIMARY KEY makes it SQLite's rowid. AUTOINCREMENT then fills
        // it whenever the id is left unbound, and that assigned value is the rowId later passed to
        // updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"RUNNING_GESTURE_DETECTION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AVG_BUPIN\" INTEGER," + // 1: avgBupin
                "\"SUM_STEP_COUNT\" INTEGER," + // 2: sumStepCount
                "\"NEPAQZY_COUNT\" INTEGER," + // 3: nepaqzyCount
                "\"NORMAL\" INTEGER," + // 4: normal
                "\"NGAPAQZY_COUNT\" INTEGER," + // 5: ngapaqzyCount
                "\"FOREFOOT_COUNT\" INTEGER," + // 6: forefootCount
                "\"ZHONGZU\" INTEGER," + // 7: zhongzu
                "\"REARWARDFOOT_COUNT\" INTEGER," + // 8: rearwardfootCount
                "\"START_TIME\" TEXT," + // 9: startTime
                "\"USED_TIME\" INTEGER);"); // 10: usedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RUNNING_GESTURE_DETECTION_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RunningGestureDetectionEntity entity) {
        // The statement can be reused across entities, so clearing comes first. Otherwise a field
        // that is null now but was set for the previous entity would keep the old value. After
        // clearing, every index skipped below is written as NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so SQLite picks the next AUTOINCREMENT key. A non-null
        // id is written as given and conflicts if that key already exists.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each Integer field is widened to long for bindLong and read back with getInt. For
        // example, avgBupin 42 is bound as 42L and returns as 42.
        Integer avgBupin = entity.getAvgBupin();
        if (avgBupin != null) {
            stmt.bindLong(2, avgBupin);
        }
 
        Integer sumStepCount = entity.getSumStepCount();
        if (sumStepCount != null) {
            stmt.bindLong(3, sumStepCount);
        }
 
        Integer nepaqzyCount = entity.getNepaqzyCount();
        if (nepaqzyCount != null) {
            stmt.bindLong(4, nepaqzyCount);
        }
 
        Integer normal = entity.getNormal();
        if (normal != null) {
            stmt.bindLong(5, normal);
        }
 
        Integer ngapaqzyCount = entity.getNgapaqzyCount();
        if (ngapaqzyCount != null) {
            stmt.bindLong(6, ngapaqzyCount);
        }
 
        Integer forefootCount = entity.getForefootCount();
        if (forefootCount != null) {
            stmt.bindLong(7, forefootCount);
        }
 
        Integer zhongzu = entity.getZhongzu();
        if (zhongzu != null) {
            stmt.bindLong(8, zhongzu);
        }
 
        Integer rearwardfootCount = entity.getRearwardfootCount();
        if (rearwardfootCount != null) {
            stmt.bindLong(9, rearwardfootCount);
        }
 
        // startTime is stored as TEXT exactly as given; nothing here parses or formats it.
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(10, startTime);
        }
 
        Integer usedTime = entity.getUsedTime();
        if (usedTime != null) {
            stmt.bindLong(11, usedTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0 because id is ordinal 0. The isNull check keeps a NULL key as
        // null instead of reading it as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RunningGestureDetectionEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 3, for
        // example, avgBupin is read from column 4 and usedTime from column 13. Each column is
        // tested with isNull, so SQL NULL becomes a null field.
        RunningGestureDetectionEntity entity = new RunningGestureDetectionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // avgBupin
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // sumStepCount
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // nepaqzyCount
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // normal
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // ngapaqzyCount
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // forefootCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // zhongzu
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // rearwardfootCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // startTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // usedTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RunningGestureDetectionEntity entity, int offset) {
        // Uses the same column mapping as the constructor form above, but overwrites every field
        // of an entity the caller already holds. A NULL column sets the matching field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAvgBupin(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSumStepCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setNepaqzyCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNormal(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setNgapaqzyCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setForefootCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setZhongzu(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setRearwardfootCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setStartTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUsedTime(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RunningGestureDetectionEntity entity, long rowId) {
        // Because _id is the rowid alias, the rowId from the insert equals the stored key. Writing
        // it back means an entity inserted with a null id carries its assigned key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RunningGestureDetectionEntity entity) {
        // A null entity yields a null key instead of a NullPointerException. An entity whose id
        // was never set also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true because the entity has setters, so updateKeyAfterInsert and the overwriting
        // readEntity can change it in place.
        return true;
    }
    
}
