/*
 * Stores MyDeviceDailyData objects in a SQLite table through greenDAO's AbstractDao, as an
 * auto-increment long key, a date and two integers. createTable and dropTable manage the schema,
 * and bindValues writes an entity into an insert or update statement slot by slot. readKey and the
 * two readEntity methods turn cursor columns back into objects, and updateKeyAfterInsert hands the
 * new row id back to the entity. The column order in createTable, the Property ordinals, the bind
 * indexes (ordinal plus one) and the cursor offsets must stay in step, or values land in the wrong
 * fields.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.MyDeviceDailyData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "MY_DEVICE_DAILY_DATA".
*/
public class MyDeviceDailyDataDao extends AbstractDao<MyDeviceDailyData, Long> {

    public static final String TABLENAME = "MY_DEVICE_DAILY_DATA";

    /**
     * Properties of entity MyDeviceDailyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to the "_id" column, so it is read at cursor
         * offset+0 and bound at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, Date.class, "date", false, "DATE");
        public final static Property DeviceId = new Property(2, Integer.class, "deviceId", false, "DEVICE_ID");
        public final static Property UseTime = new Property(3, Integer.class, "useTime", false, "USE_TIME");
    }


    public MyDeviceDailyDataDao(DaoConfig config) {
        super(config);
    }
    
    public MyDeviceDailyDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so running
        // it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MY_DEVICE_DAILY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"DEVICE_ID\" INTEGER," + // 2: deviceId
                "\"USE_TIME\" INTEGER);"); // 3: useTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_DEVICE_DAILY_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyDeviceDailyData entity) {
        // Null fields are skipped below rather than bound, so clearing first makes every skipped
        // slot NULL instead of a value left over from an earlier binding of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so on insert SQLite's AUTOINCREMENT picks the key.
            stmt.bindLong(1, id);
        }
 
        Date date = entity.getDate();
        if (date != null) {
            // The date is stored as epoch milliseconds, and readEntity rebuilds it with new
            // Date(long); a Date 1500 ms after the epoch is stored as 1500.
            stmt.bindLong(2, date.getTime());
        }
 
        Integer deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(3, deviceId);
        }
 
        Integer useTime = entity.getUseTime();
        if (useTime != null) {
            stmt.bindLong(4, useTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a wider cursor row; the key
        // is the first of its four columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyDeviceDailyData readEntity(Cursor cursor, int offset) {
        MyDeviceDailyData entity = new MyDeviceDailyData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // date
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // useTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyDeviceDailyData entity, int offset) {
        // Refreshes an existing instance in place with the same null checks and column positions
        // as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUseTime(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyDeviceDailyData entity, long rowId) {
        // For an INTEGER PRIMARY KEY the insert's row id equals _id, so writing it back lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyDeviceDailyData entity) {
        if(entity != null) {
            return entity.getId();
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
