/*
 * Persists DayDeviceData records in the SQLite table DAY_DEVICE_DATA through greenDAO's
 * AbstractDao, keyed by a java.util.Date stored as epoch milliseconds. createTable and dropTable
 * manage the schema. bindValues writes an entity's fields into a prepared statement, and readKey
 * and the two readEntity methods turn a cursor row back into objects. Column order is a shared
 * contract: property ordinal n is cursor offset n and statement parameter n+1. Any column that is
 * added or moved must change in Properties, createTable, bindValues and both readEntity methods
 * together.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.DayDeviceData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "DAY_DEVICE_DATA".
*/
public class DayDeviceDataDao extends AbstractDao<DayDeviceData, Date> {

    /**
     * Must match the quoted table name written into the SQL strings below; changing only this
     * constant does not rename the table.
     */
    public static final String TABLENAME = "DAY_DEVICE_DATA";

    /**
     * Properties of entity DayDeviceData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks Date as the primary key, and ordinal 0 makes it the first column,
         * the first bound parameter and cursor offset 0.
         */
        public final static Property Date = new Property(0, Date.class, "date", true, "DATE");
        public final static Property Step_num = new Property(1, Integer.class, "step_num", false, "STEP_NUM");
        public final static Property Distance = new Property(2, Double.class, "distance", false, "DISTANCE");
        public final static Property Cal = new Property(3, Double.class, "cal", false, "CAL");
        public final static Property Times_data = new Property(4, String.class, "times_data", false, "TIMES_DATA");
        public final static Property Gps_data = new Property(5, String.class, "gps_data", false, "GPS_DATA");
        public final static Property Run_duration = new Property(6, Integer.class, "run_duration", false, "RUN_DURATION");
        public final static Property Score_items = new Property(7, String.class, "score_items", false, "SCORE_ITEMS");
        public final static Property Plan_step_num = new Property(8, Integer.class, "plan_step_num", false, "PLAN_STEP_NUM");
        public final static Property Vigor = new Property(9, Integer.class, "vigor", false, "VIGOR");
        public final static Property Record_date = new Property(10, String.class, "record_date", false, "RECORD_DATE");
        public final static Property Quater_data = new Property(11, String.class, "quater_data", false, "QUATER_DATA");
        public final static Property Update_time = new Property(12, String.class, "update_time", false, "UPDATE_TIME");
        public final static Property Intensity = new Property(13, String.class, "intensity", false, "INTENSITY");
    }


    public DayDeviceDataDao(DaoConfig config) {
        super(config);
    }
    
    public DayDeviceDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing ifNotExists as true makes the call harmless on a database that already has the
        // table; false makes SQLite raise an error instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes DATE the SQLite rowid alias, so only one row can exist per
        // millisecond value, and a second insert with the same date conflicts with the first.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_DEVICE_DATA\" (" + //
                "\"DATE\" INTEGER PRIMARY KEY NOT NULL ," + // 0: date
                "\"STEP_NUM\" INTEGER," + // 1: step_num
                "\"DISTANCE\" REAL," + // 2: distance
                "\"CAL\" REAL," + // 3: cal
                "\"TIMES_DATA\" TEXT," + // 4: times_data
                "\"GPS_DATA\" TEXT," + // 5: gps_data
                "\"RUN_DURATION\" INTEGER," + // 6: run_duration
                "\"SCORE_ITEMS\" TEXT," + // 7: score_items
                "\"PLAN_STEP_NUM\" INTEGER," + // 8: plan_step_num
                "\"VIGOR\" INTEGER," + // 9: vigor
                "\"RECORD_DATE\" TEXT," + // 10: record_date
                "\"QUATER_DATA\" TEXT," + // 11: quater_data
                "\"UPDATE_TIME\" TEXT," + // 12: update_time
                "\"INTENSITY\" TEXT);"); // 13: intensity
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_DEVICE_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DayDeviceData entity) {
        // Statements are reused across entities, and a parameter left unbound is NULL. Clearing
        // first means a null field is written as NULL rather than keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // The date is not null-checked, so an entity without a date throws NullPointerException
        // here. A Date of 86400000 ms is bound as the long 86400000.
        stmt.bindLong(1, entity.getDate().getTime());
 
        Integer step_num = entity.getStep_num();
        if (step_num != null) {
            stmt.bindLong(2, step_num);
        }
 
        Double distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(3, distance);
        }
 
        Double cal = entity.getCal();
        if (cal != null) {
            stmt.bindDouble(4, cal);
        }
 
        String times_data = entity.getTimes_data();
        if (times_data != null) {
            stmt.bindString(5, times_data);
        }
 
        String gps_data = entity.getGps_data();
        if (gps_data != null) {
            stmt.bindString(6, gps_data);
        }
 
        Integer run_duration = entity.getRun_duration();
        if (run_duration != null) {
            stmt.bindLong(7, run_duration);
        }
 
        String score_items = entity.getScore_items();
        if (score_items != null) {
            stmt.bindString(8, score_items);
        }
 
        Integer plan_step_num = entity.getPlan_step_num();
        if (plan_step_num != null) {
            stmt.bindLong(9, plan_step_num);
        }
 
        // Vigor is bound from rawVigor() rather than a getter, so what is stored is whatever that
        // accessor returns.
        Integer vigor = entity.rawVigor();
        if (vigor != null) {
            stmt.bindLong(10, vigor);
        }
 
        String record_date = entity.getRecord_date();
        if (record_date != null) {
            stmt.bindString(11, record_date);
        }
 
        String quater_data = entity.getQuater_data();
        if (quater_data != null) {
            stmt.bindString(12, quater_data);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(13, update_time);
        }
 
        // Intensity is likewise taken from rawIntensity(); changing that accessor changes what
        // reaches the INTENSITY column.
        String intensity = entity.rawIntensity();
        if (intensity != null) {
            stmt.bindString(14, intensity);
        }
    }

    /** @inheritdoc */
    @Override
    public Date readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor and may be nonzero when
        // columns are combined in one row. The stored long is turned back into a Date.
        return new Date(cursor.getLong(offset + 0));
    }    

    /** @inheritdoc */
    @Override
    public DayDeviceData readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull before it is read, so an SQL NULL becomes a
        // Java null instead of a numeric default such as 0 or 0.0. The constructor arguments
        // follow the ordinal order.
        DayDeviceData entity = new DayDeviceData( //
            new Date(cursor.getLong(offset + 0)), // date
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // step_num
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // distance
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // cal
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // times_data
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gps_data
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // run_duration
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // score_items
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // plan_step_num
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // vigor
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // record_date
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // quater_data
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // update_time
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // intensity
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DayDeviceData entity, int offset) {
        // Refills an existing object from a row, for refreshing an entity in place. Every field is
        // assigned, including nulls, so any unsaved change on the object is overwritten.
        entity.setDate(new Date(cursor.getLong(offset + 0)));
        entity.setStep_num(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDistance(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setCal(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setTimes_data(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGps_data(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRun_duration(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setScore_items(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPlan_step_num(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        // On the read side, vigor goes through setVigor, while bindValues writes it from rawVigor.
        entity.setVigor(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setRecord_date(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setQuater_data(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdate_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Intensity is restored through setIntensity, while bindValues reads it from rawIntensity.
        entity.setIntensity(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Date updateKeyAfterInsert(DayDeviceData entity, long rowId) {
        // The rowId is not used. Because DATE is the rowid alias, it equals the date's
        // milliseconds, so the entity's own Date already is the key.
        return entity.getDate();
    }
    
    /** @inheritdoc */
    @Override
    public Date getKey(DayDeviceData entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getDate();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh existing entities, and refreshing
        // depends on the in-place readEntity above.
        return true;
    }
    
}
