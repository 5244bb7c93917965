/*
 * Maps RealTimeRunningModelHistoryListEntity objects to rows of the
 * REAL_TIME_RUNNING_MODEL_HISTORY_LIST_ENTITY SQLite table for greenDAO's AbstractDao, which calls
 * these methods during inserts, loads, updates and deletes. Every field is a boxed type or String
 * and every column is nullable, so each value is bound only when non-null and read back as null
 * when its column is NULL. The Properties ordinals, the createTable column list, the bind
 * positions and the cursor offsets follow one order of twenty-one columns and must change
 * together. An insert with a null id takes the key SQLite generates, and updateKeyAfterInsert
 * writes it back into the entity.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.RealTimeRunningModelHistoryListEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "REAL_TIME_RUNNING_MODEL_HISTORY_LIST_ENTITY".
*/
public class RealTimeRunningModelHistoryListEntityDao extends AbstractDao<RealTimeRunningModelHistoryListEntity, Long> {

    /**
     * Must match the quoted table name repeated in createTable and dropTable.
     */
    public static final String TABLENAME = "REAL_TIME_RUNNING_MODEL_HISTORY_LIST_ENTITY";

    /**
     * Properties of entity RealTimeRunningModelHistoryListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor offset, and ordinal plus one is the bind position; IsUpload is
         * ordinal 20, bound at 21 and read from offset + 20.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * RecordId is a separate nullable Long column with no key or uniqueness constraint in
         * createTable, distinct from the generated Id.
         */
        public final static Property RecordId = new Property(1, Long.class, "recordId", false, "RECORD_ID");
        public final static Property StartTime = new Property(2, String.class, "startTime", false, "START_TIME");
        public final static Property Duration = new Property(3, Integer.class, "duration", false, "DURATION");
        /**
         * Distance is the only floating-point property; it maps to a REAL column and the rest of
         * the numeric properties to INTEGER.
         */
        public final static Property Distance = new Property(4, Float.class, "distance", false, "DISTANCE");
        public final static Property Step = new Property(5, Integer.class, "step", false, "STEP");
        public final static Property ShowTime = new Property(6, String.class, "showTime", false, "SHOW_TIME");
        public final static Property SpeedArr = new Property(7, String.class, "speedArr", false, "SPEED_ARR");
        public final static Property PeisuArr = new Property(8, String.class, "peisuArr", false, "PEISU_ARR");
        public final static Property BuPinArr = new Property(9, String.class, "buPinArr", false, "BU_PIN_ARR");
        public final static Property StepLength = new Property(10, Integer.class, "stepLength", false, "STEP_LENGTH");
        public final static Property StateDic = new Property(11, String.class, "stateDic", false, "STATE_DIC");
        public final static Property Font = new Property(12, Integer.class, "font", false, "FONT");
        public final static Property AllMid = new Property(13, Integer.class, "allMid", false, "ALL_MID");
        public final static Property Back = new Property(14, Integer.class, "back", false, "BACK");
        public final static Property Inner = new Property(15, Integer.class, "inner", false, "INNER");
        public final static Property Normal = new Property(16, Integer.class, "normal", false, "NORMAL");
        public final static Property Outer = new Property(17, Integer.class, "outer", false, "OUTER");
        public final static Property Run = new Property(18, Integer.class, "run", false, "RUN");
        public final static Property FiveArr = new Property(19, String.class, "fiveArr", false, "FIVE_ARR");
        public final static Property IsUpload = new Property(20, Integer.class, "isUpload", false, "IS_UPLOAD");
    }


    public RealTimeRunningModelHistoryListEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to the base class; the single-argument constructor omits it.
     */
    public RealTimeRunningModelHistoryListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Without IF NOT EXISTS, calling this when the table already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column other than _id carries a constraint, so any field may be stored as NULL; _id
        // is generated by SQLite when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REAL_TIME_RUNNING_MODEL_HISTORY_LIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECORD_ID\" INTEGER," + // 1: recordId
                "\"START_TIME\" TEXT," + // 2: startTime
                "\"DURATION\" INTEGER," + // 3: duration
                "\"DISTANCE\" REAL," + // 4: distance
                "\"STEP\" INTEGER," + // 5: step
                "\"SHOW_TIME\" TEXT," + // 6: showTime
                "\"SPEED_ARR\" TEXT," + // 7: speedArr
                "\"PEISU_ARR\" TEXT," + // 8: peisuArr
                "\"BU_PIN_ARR\" TEXT," + // 9: buPinArr
                "\"STEP_LENGTH\" INTEGER," + // 10: stepLength
                "\"STATE_DIC\" TEXT," + // 11: stateDic
                "\"FONT\" INTEGER," + // 12: font
                "\"ALL_MID\" INTEGER," + // 13: allMid
                "\"BACK\" INTEGER," + // 14: back
                "\"INNER\" INTEGER," + // 15: inner
                "\"NORMAL\" INTEGER," + // 16: normal
                "\"OUTER\" INTEGER," + // 17: outer
                "\"RUN\" INTEGER," + // 18: run
                "\"FIVE_ARR\" TEXT," + // 19: fiveArr
                "\"IS_UPLOAD\" INTEGER);"); // 20: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REAL_TIME_RUNNING_MODEL_HISTORY_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RealTimeRunningModelHistoryListEntity entity) {
        // Every field below is bound only when non-null, so without this clear a null field would
        // keep a value bound earlier on the same statement instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 as NULL, which makes SQLite generate the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long recordId = entity.getRecordId();
        // recordId is unboxed and bound as a long only when present; otherwise its column is
        // stored as NULL.
        if (recordId != null) {
            stmt.bindLong(2, recordId);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }
 
        // Integer values are unboxed and widened to long for bindLong; null is skipped and stored
        // as NULL.
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(4, duration);
        }
 
        // bindDouble widens the Float to double without loss, and getFloat narrows it back on
        // read; 0.1f is stored as 0.10000000149011612 and returns as the same 0.1f.
        Float distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(5, distance);
        }
 
        Integer step = entity.getStep();
        if (step != null) {
            stmt.bindLong(6, step);
        }
 
        String showTime = entity.getShowTime();
        if (showTime != null) {
            stmt.bindString(7, showTime);
        }
 
        String speedArr = entity.getSpeedArr();
        if (speedArr != null) {
            stmt.bindString(8, speedArr);
        }
 
        String peisuArr = entity.getPeisuArr();
        if (peisuArr != null) {
            stmt.bindString(9, peisuArr);
        }
 
        String buPinArr = entity.getBuPinArr();
        if (buPinArr != null) {
            stmt.bindString(10, buPinArr);
        }
 
        Integer stepLength = entity.getStepLength();
        if (stepLength != null) {
            stmt.bindLong(11, stepLength);
        }
 
        String stateDic = entity.getStateDic();
        if (stateDic != null) {
            stmt.bindString(12, stateDic);
        }
 
        Integer font = entity.getFont();
        if (font != null) {
            stmt.bindLong(13, font);
        }
 
        Integer allMid = entity.getAllMid();
        if (allMid != null) {
            stmt.bindLong(14, allMid);
        }
 
        Integer back = entity.getBack();
        if (back != null) {
            stmt.bindLong(15, back);
        }
 
        Integer inner = entity.getInner();
        if (inner != null) {
            stmt.bindLong(16, inner);
        }
 
        Integer normal = entity.getNormal();
        if (normal != null) {
            stmt.bindLong(17, normal);
        }
 
        Integer outer = entity.getOuter();
        if (outer != null) {
            stmt.bindLong(18, outer);
        }
 
        Integer run = entity.getRun();
        if (run != null) {
            stmt.bindLong(19, run);
        }
 
        String fiveArr = entity.getFiveArr();
        if (fiveArr != null) {
            stmt.bindString(20, fiveArr);
        }
 
        // isUpload is nullable like the rest, so a row can be stored with neither value set and
        // will read back as null.
        Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(21, isUpload);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RealTimeRunningModelHistoryListEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, letting it read rows where
        // other columns come first; with offset 5, distance is read from column 9. Each column is
        // tested with isNull first, so NULL becomes null rather than a default number. Argument
        // order must match the column order.
        RealTimeRunningModelHistoryListEntity entity = new RealTimeRunningModelHistoryListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // recordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // startTime
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // distance
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // step
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // showTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // speedArr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // peisuArr
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // buPinArr
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // stepLength
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // stateDic
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // font
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // allMid
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // back
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // inner
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // normal
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // outer
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // run
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // fiveArr
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // isUpload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RealTimeRunningModelHistoryListEntity entity, int offset) {
        // Refills an existing instance with the same offsets and null checks, so a NULL column
        // clears the matching field instead of leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDuration(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        // getFloat returns the REAL column narrowed to float, matching the Float field written
        // through bindDouble.
        entity.setDistance(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setStep(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setShowTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSpeedArr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPeisuArr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBuPinArr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStepLength(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setStateDic(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFont(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setAllMid(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setBack(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setInner(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setNormal(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setOuter(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setRun(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setFiveArr(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsUpload(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RealTimeRunningModelHistoryListEntity entity, long rowId) {
        // Stores the key SQLite assigned so that later updates and deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RealTimeRunningModelHistoryListEntity entity) {
        // Gives null both for a null entity and for one not yet inserted, whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true, in line with the setters that updateKeyAfterInsert and the in-place
        // readEntity call on the entity.
        return true;
    }
    
}
