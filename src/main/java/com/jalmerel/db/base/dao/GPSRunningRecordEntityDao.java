/*
 * Maps GPSRunningRecordEntity objects to rows of one SQLite table through greenDAO's AbstractDao,
 * with the Long "_id" column as key. Field positions are fixed in three places: the Properties
 * ordinals, the column order in createTable, and the cursor indexes in the readEntity methods.
 * bindValues uses ordinal + 1 because statement parameters start at 1. Float fields are stored in
 * REAL columns. An insert without an id receives one from SQLite, and updateKeyAfterInsert writes
 * it back to the entity.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.GPSRunningRecordEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GPSRUNNING_RECORD_ENTITY".
*/
public class GPSRunningRecordEntityDao extends AbstractDao<GPSRunningRecordEntity, Long> {

    /**
     * Must match the quoted name in createTable and dropTable. Those strings do not reference this
     * constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "GPSRUNNING_RECORD_ENTITY";

    /**
     * Properties of entity GPSRunningRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal, the position both readEntity methods read at offset +
         * ordinal. Only Id is the primary key, and it maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GpsRecordId = new Property(1, Integer.class, "gpsRecordId", false, "GPS_RECORD_ID");
        public final static Property StartTime = new Property(2, String.class, "startTime", false, "START_TIME");
        public final static Property ExerciseTime = new Property(3, Integer.class, "exerciseTime", false, "EXERCISE_TIME");
        /**
         * Float-typed property. Its column is REAL, so the value is written as a double and read
         * back with getFloat.
         */
        public final static Property Mileage = new Property(4, Float.class, "mileage", false, "MILEAGE");
        public final static Property Calorie = new Property(5, Float.class, "calorie", false, "CALORIE");
        public final static Property AvgPace = new Property(6, Integer.class, "avgPace", false, "AVG_PACE");
        public final static Property AvgSpeed = new Property(7, Float.class, "avgSpeed", false, "AVG_SPEED");
        public final static Property IsUpdate = new Property(8, Integer.class, "isUpdate", false, "IS_UPDATE");
        public final static Property Type = new Property(9, Integer.class, "type", false, "TYPE");
        public final static Property MapType = new Property(10, Integer.class, "mapType", false, "MAP_TYPE");
        public final static Property RunType = new Property(11, Integer.class, "runType", false, "RUN_TYPE");
        public final static Property SumDistanceInThisMonth = new Property(12, Float.class, "sumDistanceInThisMonth", false, "SUM_DISTANCE_IN_THIS_MONTH");
        public final static Property Year = new Property(13, Integer.class, "year", false, "YEAR");
        public final static Property Month = new Property(14, Integer.class, "month", false, "MONTH");
        /**
         * This is the last ordinal, 15, so the table has 16 columns and bindValues uses parameters
         * 1 through 16.
         */
        public final static Property ShowTime = new Property(15, String.class, "showTime", false, "SHOW_TIME");
    }


    public GPSRunningRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GPSRunningRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false, the statement fails in SQLite if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order defines the cursor positions used by readEntity. Adding a column
        // anywhere but the end would shift every later position and parameter number.
        db.execSQL("CREATE TABLE " + constraint + "\"GPSRUNNING_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GPS_RECORD_ID\" INTEGER," + // 1: gpsRecordId
                "\"START_TIME\" TEXT," + // 2: startTime
                "\"EXERCISE_TIME\" INTEGER," + // 3: exerciseTime
                "\"MILEAGE\" REAL," + // 4: mileage
                "\"CALORIE\" REAL," + // 5: calorie
                "\"AVG_PACE\" INTEGER," + // 6: avgPace
                "\"AVG_SPEED\" REAL," + // 7: avgSpeed
                "\"IS_UPDATE\" INTEGER," + // 8: isUpdate
                "\"TYPE\" INTEGER," + // 9: type
                "\"MAP_TYPE\" INTEGER," + // 10: mapType
                "\"RUN_TYPE\" INTEGER," + // 11: runType
                "\"SUM_DISTANCE_IN_THIS_MONTH\" REAL," + // 12: sumDistanceInThisMonth
                "\"YEAR\" INTEGER," + // 13: year
                "\"MONTH\" INTEGER," + // 14: month
                "\"SHOW_TIME\" TEXT);"); // 15: showTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, SQLite raises an error if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPSRUNNING_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GPSRunningRecordEntity entity) {
        // Only non-null fields are bound below. Clearing first makes every skipped parameter NULL,
        // rather than a value left over from a previous entity bound on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL and the AUTOINCREMENT primary key assigns a
        // fresh row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer gpsRecordId = entity.getGpsRecordId();
        if (gpsRecordId != null) {
            stmt.bindLong(2, gpsRecordId);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }
 
        Integer exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindLong(4, exerciseTime);
        }
 
        Float mileage = entity.getMileage();
        if (mileage != null) {
            // bindDouble widens the float to a double exactly, and getFloat narrows it back, so a
            // value written from a Float returns as the same Float. A REAL value written by other
            // means with more precision would be rounded when read.
            stmt.bindDouble(5, mileage);
        }
 
        Float calorie = entity.getCalorie();
        if (calorie != null) {
            stmt.bindDouble(6, calorie);
        }
 
        Integer avgPace = entity.getAvgPace();
        if (avgPace != null) {
            stmt.bindLong(7, avgPace);
        }
 
        Float avgSpeed = entity.getAvgSpeed();
        if (avgSpeed != null) {
            stmt.bindDouble(8, avgSpeed);
        }
 
        Integer isUpdate = entity.getIsUpdate();
        if (isUpdate != null) {
            // Worked example: IS_UPDATE has ordinal 8, so it is bound here as parameter 9 and read
            // back from cursor column offset + 8.
            stmt.bindLong(9, isUpdate);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }
 
        Integer mapType = entity.getMapType();
        if (mapType != null) {
            stmt.bindLong(11, mapType);
        }
 
        Integer runType = entity.getRunType();
        if (runType != null) {
            stmt.bindLong(12, runType);
        }
 
        Float sumDistanceInThisMonth = entity.getSumDistanceInThisMonth();
        if (sumDistanceInThisMonth != null) {
            stmt.bindDouble(13, sumDistanceInThisMonth);
        }
 
        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(14, year);
        }
 
        Integer month = entity.getMonth();
        if (month != null) {
            stmt.bindLong(15, month);
        }
 
        String showTime = entity.getShowTime();
        if (showTime != null) {
            // Parameter 16 is the last placeholder and matches ordinal 15, SHOW_TIME.
            stmt.bindString(16, showTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, returning null when the column is NULL instead of the 0 that
        // getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GPSRunningRecordEntity readEntity(Cursor cursor, int offset) {
        // isNull is tested before every getter because getInt and getFloat return 0 for a NULL
        // column. Without the check, missing values would come back as zeros. Arguments are
        // positional, so their order must match the column order.
        GPSRunningRecordEntity entity = new GPSRunningRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // gpsRecordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // startTime
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // exerciseTime
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // mileage
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // calorie
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // avgPace
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // avgSpeed
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // isUpdate
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // mapType
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // runType
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // sumDistanceInThisMonth
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // year
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // month
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // showTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GPSRunningRecordEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, including setting a field to
        // null when its column is NULL, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGpsRecordId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExerciseTime(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMileage(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setCalorie(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setAvgPace(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAvgSpeed(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setIsUpdate(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMapType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRunType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSumDistanceInThisMonth(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setYear(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setMonth(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setShowTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GPSRunningRecordEntity entity, long rowId) {
        // Copies the SQLite row id into the entity right after insert, so later updates and
        // deletes address that row. The id is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GPSRunningRecordEntity entity) {
        // Returns null both for a null entity and for an entity whose id has not been set yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks the entity as mutable for AbstractDao. The setter calls in updateKeyAfterInsert
        // and the refilling readEntity depend on that.
        return true;
    }
    
}
