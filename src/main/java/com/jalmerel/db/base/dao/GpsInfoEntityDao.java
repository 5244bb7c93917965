/*
 * Stores GpsInfoEntity objects as rows of a ten-column SQLite table: an auto-assigned long key
 * followed by nullable integer, real and text fields. The greenDAO AbstractDao base calls
 * bindValues to fill its insert statements, and calls readKey or one of the readEntity methods for
 * each cursor row it loads. After an insert it calls updateKeyAfterInsert to give the object its
 * new id. A single column order is shared by the Properties ordinals, the CREATE statement, the
 * 1-based bind indexes and the 0-based cursor offsets. Adding or moving a field therefore means
 * editing all four the same way.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.GpsInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GPS_INFO_ENTITY".
*/
public class GpsInfoEntityDao extends AbstractDao<GpsInfoEntity, Long> {

    public static final String TABLENAME = "GPS_INFO_ENTITY";

    /**
     * Properties of entity GpsInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal is the field's cursor offset and its bind index minus one. For example,
         * stepNum is read at offset 1 and bound at index 2.
         */
        public final static Property StepNum = new Property(1, Integer.class, "stepNum", false, "STEP_NUM");
        public final static Property Calorie = new Property(2, String.class, "calorie", false, "CALORIE");
        /**
         * Declared Float but stored in a REAL column, which SQLite keeps as a double. Reads narrow
         * it back with getFloat.
         */
        public final static Property SumDistance = new Property(3, Float.class, "sumDistance", false, "SUM_DISTANCE");
        public final static Property SumTime = new Property(4, Long.class, "sumTime", false, "SUM_TIME");
        public final static Property EndTime = new Property(5, Long.class, "endTime", false, "END_TIME");
        public final static Property MapImgPath = new Property(6, String.class, "mapImgPath", false, "MAP_IMG_PATH");
        public final static Property ListPaceStr = new Property(7, String.class, "listPaceStr", false, "LIST_PACE_STR");
        public final static Property LatStr = new Property(8, String.class, "latStr", false, "LAT_STR");
        public final static Property LonStr = new Property(9, String.class, "lonStr", false, "LON_STR");
    }


    public GpsInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GpsInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, repeated calls leave an existing table alone. With false, SQLite
        // raises an error if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"GPS_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STEP_NUM\" INTEGER," + // 1: stepNum
                "\"CALORIE\" TEXT," + // 2: calorie
                "\"SUM_DISTANCE\" REAL," + // 3: sumDistance
                "\"SUM_TIME\" INTEGER," + // 4: sumTime
                "\"END_TIME\" INTEGER," + // 5: endTime
                "\"MAP_IMG_PATH\" TEXT," + // 6: mapImgPath
                "\"LIST_PACE_STR\" TEXT," + // 7: listPaceStr
                "\"LAT_STR\" TEXT," + // 8: latStr
                "\"LON_STR\" TEXT);"); // 9: lonStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes every stored row along with the table. createTable must run again before this
        // DAO can insert.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPS_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GpsInfoEntity entity) {
        // Null fields below are skipped rather than bound. Clearing the reused statement first is
        // what turns them into NULL instead of leftovers from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next key. AUTOINCREMENT keeps keys of
        // deleted rows from coming back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer stepNum = entity.getStepNum();
        if (stepNum != null) {
            // SQLiteStatement has no int binder, so the Integer is widened to long. readEntity
            // narrows it back with getInt.
            stmt.bindLong(2, stepNum);
        }
 
        String calorie = entity.getCalorie();
        if (calorie != null) {
            stmt.bindString(3, calorie);
        }
 
        Float sumDistance = entity.getSumDistance();
        if (sumDistance != null) {
            // The float is widened to double for binding. For example, 3.2f is stored as
            // 3.2000000476837158, and getFloat at offset 3 turns it back into exactly 3.2f.
            stmt.bindDouble(4, sumDistance);
        }
 
        Long sumTime = entity.getSumTime();
        if (sumTime != null) {
            stmt.bindLong(5, sumTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(6, endTime);
        }
 
        String mapImgPath = entity.getMapImgPath();
        if (mapImgPath != null) {
            stmt.bindString(7, mapImgPath);
        }
 
        String listPaceStr = entity.getListPaceStr();
        if (listPaceStr != null) {
            stmt.bindString(8, listPaceStr);
        }
 
        String latStr = entity.getLatStr();
        if (latStr != null) {
            stmt.bindString(9, latStr);
        }
 
        String lonStr = entity.getLonStr();
        if (lonStr != null) {
            stmt.bindString(10, lonStr);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this table within the cursor, which lets the same row
        // layout be read when other columns come first. With offset 2, the key is at column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GpsInfoEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments must stay in column order. Each null check keeps a SQL NULL as
        // a null field rather than 0 or 0.0, which a bare getInt, getLong or getFloat would
        // return.
        GpsInfoEntity entity = new GpsInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // stepNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // calorie
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // sumDistance
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // sumTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // endTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mapImgPath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // listPaceStr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // latStr
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // lonStr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GpsInfoEntity entity, int offset) {
        // Fills an existing instance in place instead of building a new one. It uses the same
        // offsets as the constructor-based overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStepNum(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCalorie(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSumDistance(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setSumTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEndTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setMapImgPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setListPaceStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLatStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLonStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GpsInfoEntity entity, long rowId) {
        // rowId is the value SQLite assigned to _id, since an INTEGER PRIMARY KEY column is the
        // row id. It is set on the entity and also returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GpsInfoEntity entity) {
        // A null entity yields a null key instead of throwing. An entity that has not been
        // inserted also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports that instances can be changed in place, which both the setter-based readEntity
        // and updateKeyAfterInsert do.
        return true;
    }
    
}
