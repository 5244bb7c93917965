/*
 * Maps DayOverviewEntity objects to rows of the DAY_OVERVIEW_ENTITY table for greenDAO.
 * createTable and dropTable manage the table, bindValues writes the entity's nine fields into a
 * statement, and readKey and both readEntity methods turn cursor columns back into fields. Column
 * order is shared by the Properties ordinals, the CREATE TABLE text, the bind indexes (ordinal
 * plus one) and the cursor offsets, so changing one requires changing all of them. After an
 * insert, updateKeyAfterInsert gives the entity its new row id.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.DayOverviewEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "DAY_OVERVIEW_ENTITY".
*/
public class DayOverviewEntityDao extends AbstractDao<DayOverviewEntity, Long> {

    public static final String TABLENAME = "DAY_OVERVIEW_ENTITY";

    /**
     * Properties of entity DayOverviewEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first number is the ordinal, which is also the cursor offset; the bind index is one
         * higher. The true flag marks "_id" as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as an INTEGER of epoch milliseconds, not as text, so queries on this property
         * compare numbers.
         */
        public final static Property Date = new Property(1, Date.class, "date", false, "DATE");
        public final static Property PlanStepNum = new Property(2, Integer.class, "planStepNum", false, "PLAN_STEP_NUM");
        public final static Property Intensity = new Property(3, Float.class, "intensity", false, "INTENSITY");
        public final static Property Calorie = new Property(4, Integer.class, "calorie", false, "CALORIE");
        public final static Property Step = new Property(5, Integer.class, "step", false, "STEP");
        public final static Property RunMileage = new Property(6, Float.class, "runMileage", false, "RUN_MILEAGE");
        public final static Property RunTime = new Property(7, Integer.class, "runTime", false, "RUN_TIME");
        public final static Property QuaterDataJson = new Property(8, String.class, "quaterDataJson", false, "QUATER_DATA_JSON");
    }


    public DayOverviewEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DayOverviewEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix is inserted between CREATE TABLE and the quoted name, giving CREATE TABLE IF
        // NOT EXISTS "DAY_OVERVIEW_ENTITY" when it is set.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_OVERVIEW_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"PLAN_STEP_NUM\" INTEGER," + // 2: planStepNum
                "\"INTENSITY\" REAL," + // 3: intensity
                "\"CALORIE\" INTEGER," + // 4: calorie
                "\"STEP\" INTEGER," + // 5: step
                "\"RUN_MILEAGE\" REAL," + // 6: runMileage
                "\"RUN_TIME\" INTEGER," + // 7: runTime
                "\"QUATER_DATA_JSON\" TEXT);"); // 8: quaterDataJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_OVERVIEW_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DayOverviewEntity entity) {
        // Clears values left from the previous entity on a reused statement. Any field skipped
        // below because it is null is then bound as SQL NULL rather than keeping an old value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null the first slot stays NULL, so SQLite's AUTOINCREMENT assigns the next
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date date = entity.getDate();
        if (date != null) {
            // Example: a Date whose getTime() is 86400000 is written as the integer 86400000. The
            // readEntity methods rebuild it with new Date(86400000).
            stmt.bindLong(2, date.getTime());
        }
 
        Integer planStepNum = entity.getPlanStepNum();
        if (planStepNum != null) {
            stmt.bindLong(3, planStepNum);
        }
 
        Float intensity = entity.getIntensity();
        if (intensity != null) {
            // The Float is widened to double for the REAL column. Reading it back with getFloat
            // narrows it again, so the value round-trips at float precision.
            stmt.bindDouble(4, intensity);
        }
 
        Integer calorie = entity.getCalorie();
        if (calorie != null) {
            stmt.bindLong(5, calorie);
        }
 
        Integer step = entity.getStep();
        if (step != null) {
            stmt.bindLong(6, step);
        }
 
        Float runMileage = entity.getRunMileage();
        if (runMileage != null) {
            stmt.bindDouble(7, runMileage);
        }
 
        Integer runTime = entity.getRunTime();
        if (runTime != null) {
            stmt.bindLong(8, runTime);
        }
 
        String quaterDataJson = entity.getQuaterDataJson();
        if (quaterDataJson != null) {
            stmt.bindString(9, quaterDataJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key column at the given offset, letting the framework look up an
        // entity without building the whole object.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DayOverviewEntity readEntity(Cursor cursor, int offset) {
        // Offset is the position of this entity's first column in the cursor, so the same code
        // works when these columns start later in a joined query. Each column that is NULL becomes
        // a null field, not 0.
        DayOverviewEntity entity = new DayOverviewEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // date
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // planStepNum
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // intensity
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // calorie
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // step
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // runMileage
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // runTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // quaterDataJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DayOverviewEntity entity, int offset) {
        // Fills an existing object in place with the same per-column rules as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setPlanStepNum(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIntensity(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setCalorie(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStep(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRunMileage(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setRunTime(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setQuaterDataJson(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DayOverviewEntity entity, long rowId) {
        // Example: inserting an entity with a null id that SQLite stores as row 7 sets id to 7 and
        // returns 7 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DayOverviewEntity entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the framework update existing rows of this table, not only insert
        // them.
        return true;
    }
    
}
