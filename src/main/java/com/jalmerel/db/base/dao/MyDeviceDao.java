/*
 * Stores MyDevice objects in a SQLite table through greenDAO's AbstractDao, keyed by the text
 * MAC_ID column rather than an auto-increment number. createTable and dropTable manage the
 * 21-column schema, and bindValues writes each non-null field into its statement slot. readKey and
 * readEntity decode cursor columns, turning stored millisecond longs back into Date and 0/1
 * integers back into Boolean. Because the key sits at column position 4, readKey, the bind index
 * for macId and the cursor offsets all depend on that exact column order. The key is supplied by
 * the caller and never derived from the SQLite row id.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.MyDevice;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "MY_DEVICE".
*/
public class MyDeviceDao extends AbstractDao<MyDevice, String> {

    /**
     * Table name used by the schema statements.
     */
    public static final String TABLENAME = "MY_DEVICE";

    /**
     * Properties of entity MyDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals give each column's position in createTable and in the cursor row, so reordering
         * one here without reordering the SQL and the read/bind code breaks the mapping.
         */
        public final static Property Battery = new Property(0, String.class, "battery", false, "BATTERY");
        public final static Property CreateTime = new Property(1, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property DeviceId = new Property(2, Integer.class, "deviceId", false, "DEVICE_ID");
        public final static Property IsDefault = new Property(3, Boolean.class, "isDefault", false, "IS_DEFAULT");
        /**
         * MacId is the only property flagged as primary key; it sits at ordinal 4, not 0, so key
         * lookups read the fifth column.
         */
        public final static Property MacId = new Property(4, String.class, "macId", true, "MAC_ID");
        public final static Property ZOffset = new Property(5, Integer.class, "zOffset", false, "Z_OFFSET");
        public final static Property NickName = new Property(6, String.class, "nickName", false, "NICK_NAME");
        public final static Property Version = new Property(7, String.class, "version", false, "VERSION");
        public final static Property UpdateTime = new Property(8, Date.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UploadTime = new Property(9, Date.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property DeviceUploadTime = new Property(10, Date.class, "deviceUploadTime", false, "DEVICE_UPLOAD_TIME");
        /**
         * Chip, like the other String properties, is stored as TEXT exactly as given, with no
         * parsing here.
         */
        public final static Property Chip = new Property(11, String.class, "chip", false, "CHIP");
        public final static Property ShoesId = new Property(12, Integer.class, "shoesId", false, "SHOES_ID");
        public final static Property ShoesName = new Property(13, String.class, "shoesName", false, "SHOES_NAME");
        public final static Property ShoesImage = new Property(14, String.class, "shoesImage", false, "SHOES_IMAGE");
        /**
         * Unlike the Date-typed times, activateTime is a plain String and is stored as TEXT
         * verbatim, so it is not converted to milliseconds.
         */
        public final static Property ActivateTime = new Property(15, String.class, "activateTime", false, "ACTIVATE_TIME");
        public final static Property UseTime = new Property(16, Integer.class, "useTime", false, "USE_TIME");
        public final static Property Distance = new Property(17, Integer.class, "distance", false, "DISTANCE");
        public final static Property LifeTime = new Property(18, Integer.class, "lifeTime", false, "LIFE_TIME");
        public final static Property DevicePlatform = new Property(19, Integer.class, "devicePlatform", false, "DEVICE_PLATFORM");
        public final static Property Manufacturer = new Property(20, Integer.class, "manufacturer", false, "MANUFACTURER");
    }


    public MyDeviceDao(DaoConfig config) {
        super(config);
    }
    
    public MyDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL gains "IF NOT EXISTS ", so the call does nothing when the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals and the offsets used in readEntity;
        // MAC_ID is the fifth column and carries the PRIMARY KEY and NOT NULL constraints.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_DEVICE\" (" + //
                "\"BATTERY\" TEXT," + // 0: battery
                "\"CREATE_TIME\" INTEGER," + // 1: createTime
                "\"DEVICE_ID\" INTEGER," + // 2: deviceId
                "\"IS_DEFAULT\" INTEGER," + // 3: isDefault
                "\"MAC_ID\" TEXT PRIMARY KEY NOT NULL ," + // 4: macId
                "\"Z_OFFSET\" INTEGER," + // 5: zOffset
                "\"NICK_NAME\" TEXT," + // 6: nickName
                "\"VERSION\" TEXT," + // 7: version
                "\"UPDATE_TIME\" INTEGER," + // 8: updateTime
                "\"UPLOAD_TIME\" INTEGER," + // 9: uploadTime
                "\"DEVICE_UPLOAD_TIME\" INTEGER," + // 10: deviceUploadTime
                "\"CHIP\" TEXT," + // 11: chip
                "\"SHOES_ID\" INTEGER," + // 12: shoesId
                "\"SHOES_NAME\" TEXT," + // 13: shoesName
                "\"SHOES_IMAGE\" TEXT," + // 14: shoesImage
                "\"ACTIVATE_TIME\" TEXT," + // 15: activateTime
                "\"USE_TIME\" INTEGER," + // 16: useTime
                "\"DISTANCE\" INTEGER," + // 17: distance
                "\"LIFE_TIME\" INTEGER," + // 18: lifeTime
                "\"DEVICE_PLATFORM\" INTEGER," + // 19: devicePlatform
                "\"MANUFACTURER\" INTEGER);"); // 20: manufacturer
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_DEVICE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyDevice entity) {
        // Null fields are skipped instead of bound, so clearing first guarantees those slots are
        // NULL rather than holding values from a previous entity.
        stmt.clearBindings();
 
        String battery = entity.getBattery();
        if (battery != null) {
            stmt.bindString(1, battery);
        }
 
        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // Dates are stored as epoch milliseconds via getTime(); readEntity reverses this with
            // new Date(long), so a createTime of 2000 ms after the epoch is stored as 2000.
            stmt.bindLong(2, createTime.getTime());
        }
 
        Integer deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(3, deviceId);
        }
 
        Boolean isDefault = entity.getIsDefault();
        if (isDefault != null) {
            // Booleans are stored as 1 or 0; readEntity treats any non-zero value as true, so a
            // stored 2 would also read back as true.
            stmt.bindLong(4, isDefault ? 1L: 0L);
        }
 
        String macId = entity.getMacId();
        if (macId != null) {
            // Bind index 5 is ordinal 4 plus one; if macId is null the slot stays NULL and
            // SQLite's NOT NULL constraint on MAC_ID rejects the insert.
            stmt.bindString(5, macId);
        }
 
        Integer zOffset = entity.getZOffset();
        if (zOffset != null) {
            // Integer values are widened to long for binding and read back with getInt, so the
            // stored value stays within int range.
            stmt.bindLong(6, zOffset);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(8, version);
        }
 
        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(9, updateTime.getTime());
        }
 
        Date uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(10, uploadTime.getTime());
        }
 
        Date deviceUploadTime = entity.getDeviceUploadTime();
        if (deviceUploadTime != null) {
            // The three upload and update times at indexes 9 to 11 use the same millisecond
            // encoding as createTime.
            stmt.bindLong(11, deviceUploadTime.getTime());
        }
 
        String chip = entity.getChip();
        if (chip != null) {
            stmt.bindString(12, chip);
        }
 
        Integer shoesId = entity.getShoesId();
        if (shoesId != null) {
            stmt.bindLong(13, shoesId);
        }
 
        String shoesName = entity.getShoesName();
        if (shoesName != null) {
            stmt.bindString(14, shoesName);
        }
 
        String shoesImage = entity.getShoesImage();
        if (shoesImage != null) {
            stmt.bindString(15, shoesImage);
        }
 
        String activateTime = entity.getActivateTime();
        if (activateTime != null) {
            // activateTime is bound as text, matching its TEXT column and String property.
            stmt.bindString(16, activateTime);
        }
 
        Integer useTime = entity.getUseTime();
        if (useTime != null) {
            stmt.bindLong(17, useTime);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(18, distance);
        }
 
        Integer lifeTime = entity.getLifeTime();
        if (lifeTime != null) {
            stmt.bindLong(19, lifeTime);
        }
 
        Integer devicePlatform = entity.getDevicePlatform();
        if (devicePlatform != null) {
            stmt.bindLong(20, devicePlatform);
        }
 
        Integer manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            // Index 21 is the last of the 21 columns; a new column would need a new slot here, a
            // new Property ordinal and a new cursor read.
            stmt.bindLong(21, manufacturer);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key lives in the fifth column of this entity's block, so it is read at offset+4; a
        // null MAC_ID gives a null key.
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }    

    /** @inheritdoc */
    @Override
    public MyDevice readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column order 0 to 20; each null column becomes a null
        // field rather than a default such as 0 or false.
        MyDevice entity = new MyDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // battery
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isDefault
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // macId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // zOffset
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nickName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // version
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // updateTime
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // uploadTime
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // deviceUploadTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // chip
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // shoesId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // shoesName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // shoesImage
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // activateTime
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // useTime
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // distance
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // lifeTime
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // devicePlatform
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // manufacturer
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyDevice entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and null handling as the
        // constructor path above.
        entity.setBattery(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIsDefault(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setMacId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setZOffset(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVersion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateTime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setUploadTime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setDeviceUploadTime(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setChip(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShoesId(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setShoesName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShoesImage(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setActivateTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUseTime(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setDistance(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setLifeTime(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setDevicePlatform(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setManufacturer(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MyDevice entity, long rowId) {
        // The row id is ignored because the key is the caller's macId; the entity is left
        // unchanged and its macId is returned as the key.
        return entity.getMacId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MyDevice entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getMacId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows rows to be refreshed into existing instances and updated in place.
        return true;
    }
    
}
