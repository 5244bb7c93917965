/*
 * Maps PictureInfoEntity objects to the PICTURE_INFO_ENTITY table, where each row holds an
 * auto-assigned key, an integer GPS_RECORD_ID, a TIME text and a PICTURE_URL text. The greenDAO
 * AbstractDao base class drives the calls: bindValues fills write statements, readKey and the two
 * readEntity methods build or refill objects from cursor rows, and updateKeyAfterInsert gives an
 * inserted object its row id. The four columns share one ordering across Properties, the CREATE
 * TABLE text, the bind indexes (ordinal plus one) and the cursor offsets, so changing a column
 * means changing all of them.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.PictureInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PICTURE_INFO_ENTITY".
*/
public class PictureInfoEntityDao extends AbstractDao<PictureInfoEntity, Long> {

    /**
     * createTable and dropTable quote this name directly, so the constant and those strings must
     * change together.
     */
    public static final String TABLENAME = "PICTURE_INFO_ENTITY";

    /**
     * Properties of entity PictureInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GpsRecordId = new Property(1, Integer.class, "gpsRecordId", false, "GPS_RECORD_ID");
        /**
         * TIME is stored as TEXT; this class passes it through as a String and neither parses nor
         * formats it.
         */
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property PictureUrl = new Property(3, String.class, "pictureUrl", false, "PICTURE_URL");
    }


    public PictureInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PictureInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, running createTable where the table exists makes SQLite fail the
        // statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME being TEXT means it sorts as a string, so ordering by it matches time order only if
        // every value has the same fixed-width format.
        db.execSQL("CREATE TABLE " + constraint + "\"PICTURE_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GPS_RECORD_ID\" INTEGER," + // 1: gpsRecordId
                "\"TIME\" TEXT," + // 2: time
                "\"PICTURE_URL\" TEXT);"); // 3: pictureUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICTURE_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PictureInfoEntity entity) {
        // Statements are cleared before binding, so any null field is written as NULL instead of a
        // value left from an earlier row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound and AUTOINCREMENT fills it in on insert.
            stmt.bindLong(1, id);
        }
 
        Integer gpsRecordId = entity.getGpsRecordId();
        if (gpsRecordId != null) {
            stmt.bindLong(2, gpsRecordId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            // time, ordinal 2, goes to bind index 3 as text.
            stmt.bindString(3, time);
        }
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            // pictureUrl, ordinal 3, goes to bind index 4, the last parameter.
            stmt.bindString(4, pictureUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key lives at offset + 0, where offset is this entity's first column in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PictureInfoEntity readEntity(Cursor cursor, int offset) {
        // With offset 4, for a row whose first four columns belong to something else, id is read
        // at 4, gpsRecordId at 5, time at 6 and pictureUrl at 7.
        PictureInfoEntity entity = new PictureInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // gpsRecordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // pictureUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PictureInfoEntity entity, int offset) {
        // Refills the given object from the same positions, setting fields to null where the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGpsRecordId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPictureUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PictureInfoEntity entity, long rowId) {
        // Stores the row id on the entity so getKey, updates and deletes use it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PictureInfoEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows updates of rows already in the table.
        return true;
    }
    
}
