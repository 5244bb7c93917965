/*
 * Maps GPSRunningDetailDataEntity objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. Four things must describe the same column layout, because
 * every method finds columns by position: the Properties ordinals, the column order in
 * createTable, the 1-based parameter numbers in bindValues, and the cursor positions read in both
 * readEntity methods. On insert, bindValues fills the statement, SQLite assigns a row id when none
 * was bound, and updateKeyAfterInsert copies it back into the entity. readKey reads only the key,
 * while readEntity builds a new entity or refills an existing one.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.GPSRunningDetailDataEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GPSRUNNING_DETAIL_DATA_ENTITY".
*/
public class GPSRunningDetailDataEntityDao extends AbstractDao<GPSRunningDetailDataEntity, Long> {

    /**
     * Must equal the quoted table name written out in createTable and dropTable. The three strings
     * are kept separately, so renaming only one leaves the SQL and this constant pointing at
     * different tables.
     */
    public static final String TABLENAME = "GPSRUNNING_DETAIL_DATA_ENTITY";

    /**
     * Properties of entity GPSRunningDetailDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal. The read methods use it as offset + ordinal,
         * and it is one less than the parameter number used in bindValues. Only Id is flagged as
         * the primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GpsRecordId = new Property(1, Integer.class, "gpsRecordId", false, "GPS_RECORD_ID");
        public final static Property LocationArrJson = new Property(2, String.class, "locationArrJson", false, "LOCATION_ARR_JSON");
        public final static Property PaceArrJson = new Property(3, String.class, "paceArrJson", false, "PACE_ARR_JSON");
        public final static Property PictureArr = new Property(4, String.class, "pictureArr", false, "PICTURE_ARR");
        public final static Property RunType = new Property(5, Integer.class, "runType", false, "RUN_TYPE");
        public final static Property DeviceId = new Property(6, Integer.class, "deviceId", false, "DEVICE_ID");
        public final static Property ShoesImage = new Property(7, String.class, "shoesImage", false, "SHOES_IMAGE");
        public final static Property Front = new Property(8, Integer.class, "front", false, "FRONT");
        public final static Property Mid = new Property(9, Integer.class, "mid", false, "MID");
        public final static Property Back = new Property(10, Integer.class, "back", false, "BACK");
        public final static Property Inner = new Property(11, Integer.class, "inner", false, "INNER");
        public final static Property Outer = new Property(12, Integer.class, "outer", false, "OUTER");
        public final static Property Normal = new Property(13, Integer.class, "normal", false, "NORMAL");
        public final static Property Step = new Property(14, Integer.class, "step", false, "STEP");
        /**
         * Worked example of the position rule: BupinArr has ordinal 15, so bindValues binds it as
         * parameter 16 and readEntity reads it from cursor column offset + 15.
         */
        public final static Property BupinArr = new Property(15, String.class, "bupinArr", false, "BUPIN_ARR");
        public final static Property SpeedArr = new Property(16, String.class, "speedArr", false, "SPEED_ARR");
        public final static Property FiveArr = new Property(17, String.class, "fiveArr", false, "FIVE_ARR");
        /**
         * This is the last ordinal, 18, so the table has 19 columns and bindValues uses parameters
         * 1 through 19.
         */
        public final static Property IsUpdate = new Property(18, Integer.class, "isUpdate", false, "IS_UPDATE");
    }


    public GPSRunningDetailDataEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the session to AbstractDao, which the one-argument constructor does not.
     */
    public GPSRunningDetailDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false, the CREATE statement fails in SQLite if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the positions that both readEntity methods read. Every
        // column except _id is nullable, which matches the boxed field types passed through this
        // class.
        db.execSQL("CREATE TABLE " + constraint + "\"GPSRUNNING_DETAIL_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GPS_RECORD_ID\" INTEGER," + // 1: gpsRecordId
                "\"LOCATION_ARR_JSON\" TEXT," + // 2: locationArrJson
                "\"PACE_ARR_JSON\" TEXT," + // 3: paceArrJson
                "\"PICTURE_ARR\" TEXT," + // 4: pictureArr
                "\"RUN_TYPE\" INTEGER," + // 5: runType
                "\"DEVICE_ID\" INTEGER," + // 6: deviceId
                "\"SHOES_IMAGE\" TEXT," + // 7: shoesImage
                "\"FRONT\" INTEGER," + // 8: front
                "\"MID\" INTEGER," + // 9: mid
                "\"BACK\" INTEGER," + // 10: back
                "\"INNER\" INTEGER," + // 11: inner
                "\"OUTER\" INTEGER," + // 12: outer
                "\"NORMAL\" INTEGER," + // 13: normal
                "\"STEP\" INTEGER," + // 14: step
                "\"BUPIN_ARR\" TEXT," + // 15: bupinArr
                "\"SPEED_ARR\" TEXT," + // 16: speedArr
                "\"FIVE_ARR\" TEXT," + // 17: fiveArr
                "\"IS_UPDATE\" INTEGER);"); // 18: isUpdate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, SQLite reports an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPSRUNNING_DETAIL_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GPSRunningDetailDataEntity entity) {
        // Each field below is bound only when it is non-null, so clearing first is required. After
        // clearBindings every parameter is NULL, so a null field is stored as NULL instead of
        // keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column
        // gets a new row id from SQLite on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer gpsRecordId = entity.getGpsRecordId();
        if (gpsRecordId != null) {
            // The Integer is widened to long for bindLong, with no loss. Every Integer column
            // below follows the same pattern.
            stmt.bindLong(2, gpsRecordId);
        }
 
        String locationArrJson = entity.getLocationArrJson();
        if (locationArrJson != null) {
            // The JSON text is bound as-is. Nothing here checks or parses its contents.
            stmt.bindString(3, locationArrJson);
        }
 
        String paceArrJson = entity.getPaceArrJson();
        if (paceArrJson != null) {
            stmt.bindString(4, paceArrJson);
        }
 
        String pictureArr = entity.getPictureArr();
        if (pictureArr != null) {
            stmt.bindString(5, pictureArr);
        }
 
        Integer runType = entity.getRunType();
        if (runType != null) {
            stmt.bindLong(6, runType);
        }
 
        Integer deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(7, deviceId);
        }
 
        String shoesImage = entity.getShoesImage();
        if (shoesImage != null) {
            stmt.bindString(8, shoesImage);
        }
 
        Integer front = entity.getFront();
        if (front != null) {
            stmt.bindLong(9, front);
        }
 
        Integer mid = entity.getMid();
        if (mid != null) {
            stmt.bindLong(10, mid);
        }
 
        Integer back = entity.getBack();
        if (back != null) {
            stmt.bindLong(11, back);
        }
 
        Integer inner = entity.getInner();
        if (inner != null) {
            stmt.bindLong(12, inner);
        }
 
        Integer outer = entity.getOuter();
        if (outer != null) {
            stmt.bindLong(13, outer);
        }
 
        Integer normal = entity.getNormal();
        if (normal != null) {
            stmt.bindLong(14, normal);
        }
 
        Integer step = entity.getStep();
        if (step != null) {
            stmt.bindLong(15, step);
        }
 
        String bupinArr = entity.getBupinArr();
        if (bupinArr != null) {
            stmt.bindString(16, bupinArr);
        }
 
        String speedArr = entity.getSpeedArr();
        if (speedArr != null) {
            stmt.bindString(17, speedArr);
        }
 
        String fiveArr = entity.getFiveArr();
        if (fiveArr != null) {
            // Parameter 18 matches ordinal 17, FiveArr. Inserting a column in the middle of the
            // layout would shift every later parameter number and cursor position, so all of them
            // would need changing together.
            stmt.bindString(18, fiveArr);
        }
 
        Integer isUpdate = entity.getIsUpdate();
        if (isUpdate != null) {
            // Parameter 19 is the last placeholder and corresponds to ordinal 18, IS_UPDATE.
            stmt.bindLong(19, isUpdate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so callers can identify a row without building the whole
        // entity. A NULL column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GPSRunningDetailDataEntity readEntity(Cursor cursor, int offset) {
        // Each isNull check runs before the getter because getInt or getLong on a NULL column
        // returns 0, which would erase the difference between an absent value and zero. Values are
        // passed to the constructor by position, so the argument order must follow the column
        // order.
        GPSRunningDetailDataEntity entity = new GPSRunningDetailDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // gpsRecordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // locationArrJson
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // paceArrJson
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pictureArr
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // runType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // deviceId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shoesImage
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // front
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // mid
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // back
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // inner
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // outer
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // normal
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // step
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // bupinArr
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // speedArr
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // fiveArr
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18) // isUpdate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GPSRunningDetailDataEntity entity, int offset) {
        // Refills an existing entity in place, using the same position rules as the constructor
        // path. Every field is overwritten, and fields whose column is NULL are set to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGpsRecordId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLocationArrJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPaceArrJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPictureArr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRunType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDeviceId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setShoesImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFront(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMid(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setBack(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setInner(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setOuter(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setNormal(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setStep(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setBupinArr(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSpeedArr(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFiveArr(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsUpdate(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GPSRunningDetailDataEntity entity, long rowId) {
        // Receives the row id that SQLite produced for the insert. Storing it in the entity means
        // later getKey, update or delete calls use that id, and the same value is returned as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GPSRunningDetailDataEntity entity) {
        // A null entity yields a null key instead of throwing. An entity that was never inserted
        // and has no id set also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that this entity may be changed after it is constructed. Both
        // updateKeyAfterInsert and the refilling readEntity rely on that, since they write through
        // setters.
        return true;
    }
    
}
