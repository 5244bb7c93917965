/*
 * Maps GPSRunningUnexpectedExitEntity objects to and from one SQLite table through greenDAO's
 * AbstractDao, keyed by the Long "_id" column. bindValues, readKey and both readEntity methods
 * locate each column by its position, so the Properties ordinals, the createTable column order and
 * the parameter numbers (ordinal + 1) must stay aligned. Besides Integer, Float and String fields,
 * this table holds Long values in INTEGER columns and one Boolean, which is stored as 1 or 0 and
 * read back as true for any nonzero value. Inserted entities receive their SQLite row id through
 * updateKeyAfterInsert.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.GPSRunningUnexpectedExitEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GPSRUNNING_UNEXPECTED_EXIT_ENTITY".
*/
public class GPSRunningUnexpectedExitEntityDao extends AbstractDao<GPSRunningUnexpectedExitEntity, Long> {

    /**
     * Kept separately from the quoted names inside createTable and dropTable, so all three must be
     * changed together.
     */
    public static final String TABLENAME = "GPSRUNNING_UNEXPECTED_EXIT_ENTITY";

    /**
     * Properties of entity GPSRunningUnexpectedExitEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each first argument is the column position used when reading, at offset + ordinal. It is
         * one less than the parameter number in bindValues. Id alone is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartTime = new Property(1, String.class, "startTime", false, "START_TIME");
        public final static Property ExerciseTime = new Property(2, Integer.class, "exerciseTime", false, "EXERCISE_TIME");
        public final static Property Mileage = new Property(3, Float.class, "mileage", false, "MILEAGE");
        public final static Property Calorie = new Property(4, Float.class, "calorie", false, "CALORIE");
        public final static Property AvgPace = new Property(5, Integer.class, "avgPace", false, "AVG_PACE");
        public final static Property AvgSpeed = new Property(6, Float.class, "avgSpeed", false, "AVG_SPEED");
        public final static Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        public final static Property LocationArrJson = new Property(8, String.class, "locationArrJson", false, "LOCATION_ARR_JSON");
        public final static Property PaceArrJson = new Property(9, String.class, "paceArrJson", false, "PACE_ARR_JSON");
        public final static Property PictureArr = new Property(10, String.class, "pictureArr", false, "PICTURE_ARR");
        /**
         * A Long property stored in an INTEGER column. It is bound with bindLong and read with
         * getLong, so the full 64-bit value survives the round trip.
         */
        public final static Property FristTime = new Property(11, Long.class, "fristTime", false, "FRIST_TIME");
        public final static Property FristDistance = new Property(12, Float.class, "fristDistance", false, "FRIST_DISTANCE");
        public final static Property Peisu_time_start = new Property(13, Long.class, "peisu_time_start", false, "PEISU_TIME_START");
        public final static Property Peisu_fristDistance = new Property(14, Float.class, "peisu_fristDistance", false, "PEISU_FRIST_DISTANCE");
        public final static Property CalInt = new Property(15, Integer.class, "calInt", false, "CAL_INT");
        /**
         * The last ordinal is 16, so the table has 17 columns and 17 statement parameters. This
         * Boolean has no boolean column type and is kept in an INTEGER column.
         */
        public final static Property IsLastCalCalled = new Property(16, Boolean.class, "isLastCalCalled", false, "IS_LAST_CAL_CALLED");
    }


    public GPSRunningUnexpectedExitEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the session on to AbstractDao.
     */
    public GPSRunningUnexpectedExitEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false, SQLite rejects the CREATE if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals, because the readEntity methods
        // read by position. For example, FRIST_TIME is the twelfth column and is read at offset +
        // 11.
        db.execSQL("CREATE TABLE " + constraint + "\"GPSRUNNING_UNEXPECTED_EXIT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_TIME\" TEXT," + // 1: startTime
                "\"EXERCISE_TIME\" INTEGER," + // 2: exerciseTime
                "\"MILEAGE\" REAL," + // 3: mileage
                "\"CALORIE\" REAL," + // 4: calorie
                "\"AVG_PACE\" INTEGER," + // 5: avgPace
                "\"AVG_SPEED\" REAL," + // 6: avgSpeed
                "\"TYPE\" INTEGER," + // 7: type
                "\"LOCATION_ARR_JSON\" TEXT," + // 8: locationArrJson
                "\"PACE_ARR_JSON\" TEXT," + // 9: paceArrJson
                "\"PICTURE_ARR\" TEXT," + // 10: pictureArr
                "\"FRIST_TIME\" INTEGER," + // 11: fristTime
                "\"FRIST_DISTANCE\" REAL," + // 12: fristDistance
                "\"PEISU_TIME_START\" INTEGER," + // 13: peisu_time_start
                "\"PEISU_FRIST_DISTANCE\" REAL," + // 14: peisu_fristDistance
                "\"CAL_INT\" INTEGER," + // 15: calInt
                "\"IS_LAST_CAL_CALLED\" INTEGER);"); // 16: isLastCalCalled
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a missing table is an error in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPSRUNNING_UNEXPECTED_EXIT_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GPSRunningUnexpectedExitEntity entity) {
        // Fields are bound only when non-null, so this reset is what turns every skipped field
        // into NULL. Without it, a reused statement would keep the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // If id is null, parameter 1 stays NULL and the AUTOINCREMENT key generates a new row id
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(2, startTime);
        }
 
        Integer exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindLong(3, exerciseTime);
        }
 
        Float mileage = entity.getMileage();
        if (mileage != null) {
            // The float is widened to a double for the REAL column. getFloat narrows it back when
            // the row is read, giving the same value.
            stmt.bindDouble(4, mileage);
        }
 
        Float calorie = entity.getCalorie();
        if (calorie != null) {
            stmt.bindDouble(5, calorie);
        }
 
        Integer avgPace = entity.getAvgPace();
        if (avgPace != null) {
            stmt.bindLong(6, avgPace);
        }
 
        Float avgSpeed = entity.getAvgSpeed();
        if (avgSpeed != null) {
            stmt.bindDouble(7, avgSpeed);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }
 
        String locationArrJson = entity.getLocationArrJson();
        if (locationArrJson != null) {
            stmt.bindString(9, locationArrJson);
        }
 
        String paceArrJson = entity.getPaceArrJson();
        if (paceArrJson != null) {
            stmt.bindString(10, paceArrJson);
        }
 
        String pictureArr = entity.getPictureArr();
        if (pictureArr != null) {
            stmt.bindString(11, pictureArr);
        }
 
        Long fristTime = entity.getFristTime();
        if (fristTime != null) {
            // Bound directly as a long with no narrowing, unlike the Integer fields, which are
            // widened.
            stmt.bindLong(12, fristTime);
        }
 
        Float fristDistance = entity.getFristDistance();
        if (fristDistance != null) {
            stmt.bindDouble(13, fristDistance);
        }
 
        Long peisu_time_start = entity.getPeisu_time_start();
        if (peisu_time_start != null) {
            stmt.bindLong(14, peisu_time_start);
        }
 
        Float peisu_fristDistance = entity.getPeisu_fristDistance();
        if (peisu_fristDistance != null) {
            stmt.bindDouble(15, peisu_fristDistance);
        }
 
        Integer calInt = entity.getCalInt();
        if (calInt != null) {
            stmt.bindLong(16, calInt);
        }
 
        Boolean isLastCalCalled = entity.getIsLastCalCalled();
        if (isLastCalCalled != null) {
            // The Boolean has three states here: true is stored as 1, false as 0, and null leaves
            // the parameter NULL.
            stmt.bindLong(17, isLastCalCalled ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at offset + 0, returning null for a NULL column instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GPSRunningUnexpectedExitEntity readEntity(Cursor cursor, int offset) {
        // NULL checks precede every getter so that absent values stay null instead of becoming 0,
        // 0.0 or false. The Boolean is rebuilt as getShort(...) != 0, so a stored 1 gives true, 0
        // gives false and NULL gives null. Arguments are positional and must follow the column
        // order.
        GPSRunningUnexpectedExitEntity entity = new GPSRunningUnexpectedExitEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startTime
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // exerciseTime
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // mileage
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // calorie
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // avgPace
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // avgSpeed
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // locationArrJson
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // paceArrJson
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pictureArr
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // fristTime
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // fristDistance
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // peisu_time_start
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // peisu_fristDistance
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // calInt
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0 // isLastCalCalled
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GPSRunningUnexpectedExitEntity entity, int offset) {
        // Refills an existing entity using the same positions and NULL handling as the constructor
        // path. Every field is overwritten, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExerciseTime(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMileage(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setCalorie(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setAvgPace(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setAvgSpeed(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLocationArrJson(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPaceArrJson(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPictureArr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFristTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setFristDistance(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setPeisu_time_start(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setPeisu_fristDistance(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setCalInt(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        // Uses the same != 0 test as the constructor path, so any nonzero stored value reads as
        // true.
        entity.setIsLastCalCalled(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GPSRunningUnexpectedExitEntity entity, long rowId) {
        // Writes the row id that SQLite returned into the entity and returns it as the key, so the
        // object now refers to its inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GPSRunningUnexpectedExitEntity entity) {
        // Null is returned for a null entity and for an entity not yet inserted, since its id is
        // still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao the entity can be modified after construction. updateKeyAfterInsert
        // and the refilling readEntity both depend on setters for that.
        return true;
    }
    
}
