/*
 * Maps DayPlanData objects to rows of the DAY_PLAN_DATA table through greenDAO's AbstractDao,
 * keyed by a java.util.Date stored as epoch milliseconds. createTable and dropTable manage the
 * schema. The base class then calls bindValues to write an entity into a reused insert or update
 * statement, and readKey and the two readEntity methods to turn cursor rows back into objects. It
 * uses getKey and updateKeyAfterInsert to track identity. Column order in Properties, the CREATE
 * TABLE text, the bind indexes and the cursor offsets must all agree.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.DayPlanData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "DAY_PLAN_DATA".
*/
public class DayPlanDataDao extends AbstractDao<DayPlanData, Date> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable, which repeat it as
     * literals rather than using this constant.
     */
    public static final String TABLENAME = "DAY_PLAN_DATA";

    /**
     * Properties of entity DayPlanData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position: it is the cursor offset read in readEntity
         * and one less than the 1-based bind index in bindValues, so Date is column 0 and is bound
         * at 1; the true flag marks the primary key.
         */
        public final static Property Date = new Property(0, Date.class, "date", true, "DATE");
        public final static Property JoggingTime = new Property(1, Integer.class, "joggingTime", false, "JOGGING_TIME");
        public final static Property OneStepRunTime = new Property(2, Integer.class, "oneStepRunTime", false, "ONE_STEP_RUN_TIME");
        public final static Property OneStepRunAvgSpeed = new Property(3, Float.class, "oneStepRunAvgSpeed", false, "ONE_STEP_RUN_AVG_SPEED");
    }


    public DayPlanDataDao(DaoConfig config) {
        super(config);
    }
    
    public DayPlanDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DATE is declared INTEGER PRIMARY KEY, so in SQLite it is the rowid itself: a Date whose
        // getTime() is 5000 is stored as 5000 and is also that row's rowid, and two plans with the
        // same millisecond value collide on the key.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_PLAN_DATA\" (" + //
                "\"DATE\" INTEGER PRIMARY KEY NOT NULL ," + // 0: date
                "\"JOGGING_TIME\" INTEGER," + // 1: joggingTime
                "\"ONE_STEP_RUN_TIME\" INTEGER," + // 2: oneStepRunTime
                "\"ONE_STEP_RUN_AVG_SPEED\" REAL);"); // 3: oneStepRunAvgSpeed
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_PLAN_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DayPlanData entity) {
        // The statement is reused across entities, so clearing first makes every null field
        // skipped below go in as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Bound unconditionally, so the entity's date must be non-null because getTime() is called
        // on it directly.
        stmt.bindLong(1, entity.getDate().getTime());
 
        Integer joggingTime = entity.getJoggingTime();
        if (joggingTime != null) {
            stmt.bindLong(2, joggingTime);
        }
 
        Integer oneStepRunTime = entity.getOneStepRunTime();
        if (oneStepRunTime != null) {
            stmt.bindLong(3, oneStepRunTime);
        }
 
        Float oneStepRunAvgSpeed = entity.getOneStepRunAvgSpeed();
        if (oneStepRunAvgSpeed != null) {
            // The Float is widened to double for the REAL column and narrowed again by getFloat
            // when read back.
            stmt.bindDouble(4, oneStepRunAvgSpeed);
        }
    }

    /** @inheritdoc */
    @Override
    public Date readKey(Cursor cursor, int offset) {
        // Read without an isNull check, unlike the Long-keyed DAOs, because the DATE column is NOT
        // NULL.
        return new Date(cursor.getLong(offset + 0));
    }    

    /** @inheritdoc */
    @Override
    public DayPlanData readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the row may start
        // after other columns; each nullable column is tested with isNull so that SQL NULL reaches
        // the entity as a null wrapper rather than a number.
        DayPlanData entity = new DayPlanData( //
            new Date(cursor.getLong(offset + 0)), // date
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // joggingTime
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // oneStepRunTime
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3) // oneStepRunAvgSpeed
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DayPlanData entity, int offset) {
        // Overwrites every field of an existing instance in place, key included, using the same
        // column positions as the constructing readEntity.
        entity.setDate(new Date(cursor.getLong(offset + 0)));
        entity.setJoggingTime(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOneStepRunTime(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOneStepRunAvgSpeed(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Date updateKeyAfterInsert(DayPlanData entity, long rowId) {
        // rowId is ignored because the key is the caller-supplied date, which was already written
        // as the rowid by the insert.
        return entity.getDate();
    }
    
    /** @inheritdoc */
    @Override
    public Date getKey(DayPlanData entity) {
        if(entity != null) {
            return entity.getDate();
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
