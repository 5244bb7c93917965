/*
 * Persists QuarterDeviceData rows with an AUTOINCREMENT Long key, integer block, step and minute
 * counts, and one boolean flag. SQLite has no boolean type, so IS_WALK is an INTEGER column
 * written as 1 or 0 and read back as true for any nonzero value. The base DAO drives these
 * methods. bindValues fills its insert and update statements, readKey and the readEntity forms
 * decode cursor rows from an offset, and updateKeyAfterInsert stores the generated key on the
 * entity. Column order must match across Properties, createTable, the bind indexes and the cursor
 * offsets.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.QuarterDeviceData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "QUARTER_DEVICE_DATA".
*/
public class QuarterDeviceDataDao extends AbstractDao<QuarterDeviceData, Long> {

    /**
     * Also written as a literal in createTable and dropTable, so a rename has to change all three.
     */
    public static final String TABLENAME = "QUARTER_DEVICE_DATA";

    /**
     * Properties of entity QuarterDeviceData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Block = new Property(1, Integer.class, "block", false, "BLOCK");
        public final static Property StepNum = new Property(2, Integer.class, "stepNum", false, "STEP_NUM");
        public final static Property RunMins = new Property(3, Integer.class, "runMins", false, "RUN_MINS");
        public final static Property WalkMins = new Property(4, Integer.class, "walkMins", false, "WALK_MINS");
        /**
         * Declared Boolean.class, which allows null. A null flag is a third state kept apart from
         * false.
         */
        public final static Property IsWalk = new Property(5, Boolean.class, "isWalk", false, "IS_WALK");
    }


    public QuarterDeviceDataDao(DaoConfig config) {
        super(config);
    }
    
    public QuarterDeviceDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, calling this on a database that already has the table makes
        // execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QUARTER_DEVICE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BLOCK\" INTEGER," + // 1: block
                "\"STEP_NUM\" INTEGER," + // 2: stepNum
                "\"RUN_MINS\" INTEGER," + // 3: runMins
                "\"WALK_MINS\" INTEGER," + // 4: walkMins
                "\"IS_WALK\" INTEGER);"); // 5: isWalk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUARTER_DEVICE_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, QuarterDeviceData entity) {
        // Clears values left from the previous entity bound to this reused statement. Null fields
        // below then stay unbound and are stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite assigns the next AUTOINCREMENT id on insert.
            stmt.bindLong(1, id);
        }
 
        Integer block = entity.getBlock();
        if (block != null) {
            stmt.bindLong(2, block);
        }
 
        Integer stepNum = entity.getStepNum();
        if (stepNum != null) {
            // The counts are widened from Integer to long for binding and read back with getInt.
            stmt.bindLong(3, stepNum);
        }
 
        Integer runMins = entity.getRunMins();
        if (runMins != null) {
            stmt.bindLong(4, runMins);
        }
 
        Integer walkMins = entity.getWalkMins();
        if (walkMins != null) {
            stmt.bindLong(5, walkMins);
        }
 
        Boolean isWalk = entity.getIsWalk();
        if (isWalk != null) {
            // true is stored as 1 and false as 0. A null flag is left unbound and so stored as
            // NULL, not 0.
            stmt.bindLong(6, isWalk ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at the offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuarterDeviceData readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must follow the entity constructor's order. The last one
        // turns the stored integer back into a Boolean.
        QuarterDeviceData entity = new QuarterDeviceData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // block
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // stepNum
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // runMins
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // walkMins
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isWalk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuarterDeviceData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBlock(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setStepNum(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRunMins(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setWalkMins(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // getShort(...) != 0 maps 1 to true and 0 to false. Any other nonzero value, such as 2,
        // also reads as true, and a NULL column gives null rather than false.
        entity.setIsWalk(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(QuarterDeviceData entity, long rowId) {
        // Writes the generated row id back onto the entity. For example, the first insert into an
        // empty table sets id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuarterDeviceData entity) {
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
        // Returning true lets the base class update and refresh entities of this type.
        return true;
    }
    
}
