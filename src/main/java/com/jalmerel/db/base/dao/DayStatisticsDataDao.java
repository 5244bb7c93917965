/*
 * Persists one DayStatisticsData per date key in DAY_STATISTICS_DATA through greenDAO's
 * AbstractDao, keyed by a Date stored as epoch milliseconds and carrying sixteen nullable counters
 * and measures. createTable defines the seventeen columns. The base class drives bindValues to
 * write an entity into a reused statement and the two readEntity methods to read rows back. getKey
 * and updateKeyAfterInsert keep the identity on the date. Every column keeps one position across
 * Properties, the CREATE TABLE list, the bind indexes (position plus one) and the cursor offsets
 * (offset plus position).
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.DayStatisticsData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "DAY_STATISTICS_DATA".
*/
public class DayStatisticsDataDao extends AbstractDao<DayStatisticsData, Date> {

    /**
     * Repeated as a literal in createTable and dropTable, so a rename has to change all three
     * places.
     */
    public static final String TABLENAME = "DAY_STATISTICS_DATA";

    /**
     * Properties of entity DayStatisticsData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals run from 0 to 16 and fix each column's position; for example
         * SedentaryCnt, ordinal 16, is bound at index 17 and read at offset + 16.
         */
        public final static Property Date = new Property(0, Date.class, "date", true, "DATE");
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property Vigor = new Property(2, Integer.class, "vigor", false, "VIGOR");
        /**
         * Mileage, DrawMapMileage and Intensity are the only Float properties and map to REAL
         * columns; every other non-key field is an Integer in an INTEGER column.
         */
        public final static Property Mileage = new Property(3, Float.class, "mileage", false, "MILEAGE");
        public final static Property StepNum = new Property(4, Integer.class, "stepNum", false, "STEP_NUM");
        public final static Property Calorie = new Property(5, Integer.class, "calorie", false, "CALORIE");
        public final static Property DeviceStepNum = new Property(6, Integer.class, "deviceStepNum", false, "DEVICE_STEP_NUM");
        public final static Property DemoStepNum = new Property(7, Integer.class, "demoStepNum", false, "DEMO_STEP_NUM");
        public final static Property ConnectCnt = new Property(8, Integer.class, "connectCnt", false, "CONNECT_CNT");
        public final static Property PhoneStepNum = new Property(9, Integer.class, "phoneStepNum", false, "PHONE_STEP_NUM");
        public final static Property UseDeviceTime = new Property(10, Integer.class, "useDeviceTime", false, "USE_DEVICE_TIME");
        public final static Property OpenAppCnt = new Property(11, Integer.class, "openAppCnt", false, "OPEN_APP_CNT");
        public final static Property DrawMapCnt = new Property(12, Integer.class, "drawMapCnt", false, "DRAW_MAP_CNT");
        public final static Property DrawMapMileage = new Property(13, Float.class, "drawMapMileage", false, "DRAW_MAP_MILEAGE");
        public final static Property JoggingTime = new Property(14, Integer.class, "joggingTime", false, "JOGGING_TIME");
        public final static Property Intensity = new Property(15, Float.class, "intensity", false, "INTENSITY");
        public final static Property SedentaryCnt = new Property(16, Integer.class, "sedentaryCnt", false, "SEDENTARY_CNT");
    }


    public DayStatisticsDataDao(DaoConfig config) {
        super(config);
    }
    
    public DayStatisticsDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails when the table already exists; with true an
        // existing table is left untouched, whatever columns it has.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DATE is INTEGER PRIMARY KEY NOT NULL, so the millisecond value doubles as the SQLite
        // rowid and at most one row exists per distinct millisecond value.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_STATISTICS_DATA\" (" + //
                "\"DATE\" INTEGER PRIMARY KEY NOT NULL ," + // 0: date
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"VIGOR\" INTEGER," + // 2: vigor
                "\"MILEAGE\" REAL," + // 3: mileage
                "\"STEP_NUM\" INTEGER," + // 4: stepNum
                "\"CALORIE\" INTEGER," + // 5: calorie
                "\"DEVICE_STEP_NUM\" INTEGER," + // 6: deviceStepNum
                "\"DEMO_STEP_NUM\" INTEGER," + // 7: demoStepNum
                "\"CONNECT_CNT\" INTEGER," + // 8: connectCnt
                "\"PHONE_STEP_NUM\" INTEGER," + // 9: phoneStepNum
                "\"USE_DEVICE_TIME\" INTEGER," + // 10: useDeviceTime
                "\"OPEN_APP_CNT\" INTEGER," + // 11: openAppCnt
                "\"DRAW_MAP_CNT\" INTEGER," + // 12: drawMapCnt
                "\"DRAW_MAP_MILEAGE\" REAL," + // 13: drawMapMileage
                "\"JOGGING_TIME\" INTEGER," + // 14: joggingTime
                "\"INTENSITY\" REAL," + // 15: intensity
                "\"SEDENTARY_CNT\" INTEGER);"); // 16: sedentaryCnt
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS the DROP fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_STATISTICS_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DayStatisticsData entity) {
        // The statement keeps its previous bindings otherwise, so clearing first is what makes
        // each null field skipped below end up as SQL NULL.
        stmt.clearBindings();
 
        // The date is bound without a null check, so an entity must have a date before it can be
        // written.
        stmt.bindLong(1, entity.getDate().getTime());
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            // Integer values go through bindLong after widening from int, so no value changes on
            // the way in.
            stmt.bindLong(2, userId);
        }
 
        Integer vigor = entity.getVigor();
        if (vigor != null) {
            stmt.bindLong(3, vigor);
        }
 
        Float mileage = entity.getMileage();
        if (mileage != null) {
            // Floats are widened to double for bindDouble and read back with getFloat, so a stored
            // 2.5f returns as 2.5f.
            stmt.bindDouble(4, mileage);
        }
 
        Integer stepNum = entity.getStepNum();
        if (stepNum != null) {
            stmt.bindLong(5, stepNum);
        }
 
        Integer calorie = entity.getCalorie();
        if (calorie != null) {
            stmt.bindLong(6, calorie);
        }
 
        Integer deviceStepNum = entity.getDeviceStepNum();
        if (deviceStepNum != null) {
            stmt.bindLong(7, deviceStepNum);
        }
 
        Integer demoStepNum = entity.getDemoStepNum();
        if (demoStepNum != null) {
            stmt.bindLong(8, demoStepNum);
        }
 
        Integer connectCnt = entity.getConnectCnt();
        if (connectCnt != null) {
            stmt.bindLong(9, connectCnt);
        }
 
        Integer phoneStepNum = entity.getPhoneStepNum();
        if (phoneStepNum != null) {
            stmt.bindLong(10, phoneStepNum);
        }
 
        Integer useDeviceTime = entity.getUseDeviceTime();
        if (useDeviceTime != null) {
            stmt.bindLong(11, useDeviceTime);
        }
 
        Integer openAppCnt = entity.getOpenAppCnt();
        if (openAppCnt != null) {
            stmt.bindLong(12, openAppCnt);
        }
 
        Integer drawMapCnt = entity.getDrawMapCnt();
        if (drawMapCnt != null) {
            stmt.bindLong(13, drawMapCnt);
        }
 
        Float drawMapMileage = entity.getDrawMapMileage();
        if (drawMapMileage != null) {
            stmt.bindDouble(14, drawMapMileage);
        }
 
        Integer joggingTime = entity.getJoggingTime();
        if (joggingTime != null) {
            stmt.bindLong(15, joggingTime);
        }
 
        Float intensity = entity.getIntensity();
        if (intensity != null) {
            stmt.bindDouble(16, intensity);
        }
 
        Integer sedentaryCnt = entity.getSedentaryCnt();
        if (sedentaryCnt != null) {
            // Parameter 17 is the last one, matching the seventeen columns of the table.
            stmt.bindLong(17, sedentaryCnt);
        }
    }

    /** @inheritdoc */
    @Override
    public Date readKey(Cursor cursor, int offset) {
        // Read without an isNull check because DATE is declared NOT NULL.
        return new Date(cursor.getLong(offset + 0));
    }    

    /** @inheritdoc */
    @Override
    public DayStatisticsData readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order from offset; each nullable column is checked with
        // isNull first so that SQL NULL reaches the entity as null rather than as a number.
        DayStatisticsData entity = new DayStatisticsData( //
            new Date(cursor.getLong(offset + 0)), // date
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // vigor
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // mileage
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // stepNum
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // calorie
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // deviceStepNum
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // demoStepNum
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // connectCnt
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // phoneStepNum
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // useDeviceTime
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // openAppCnt
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // drawMapCnt
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // drawMapMileage
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // joggingTime
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // intensity
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // sedentaryCnt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DayStatisticsData entity, int offset) {
        // Refills an existing entity in place from the same positions, overwriting every field
        // including the date, so NULLs in the row replace any values the entity held.
        entity.setDate(new Date(cursor.getLong(offset + 0)));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setVigor(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMileage(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setStepNum(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCalorie(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDeviceStepNum(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDemoStepNum(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setConnectCnt(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setPhoneStepNum(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setUseDeviceTime(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setOpenAppCnt(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setDrawMapCnt(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setDrawMapMileage(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setJoggingTime(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setIntensity(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setSedentaryCnt(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Date updateKeyAfterInsert(DayStatisticsData entity, long rowId) {
        // rowId is ignored and the entity's own date is returned, since that date is the value
        // that was inserted as the key.
        return entity.getDate();
    }
    
    /** @inheritdoc */
    @Override
    public Date getKey(DayStatisticsData entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getDate();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated in place.
        return true;
    }
    
}
