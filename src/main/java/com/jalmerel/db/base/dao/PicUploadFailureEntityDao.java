/*
 * Maps PicUploadFailureEntity objects to the PIC_UPLOAD_FAILURE_ENTITY table, where each row holds
 * an auto-assigned key, an integer GPS_RECORD_ID and a text PICTURE_URL. The greenDAO AbstractDao
 * base class calls bindValues to fill insert and update statements, readKey and readEntity to turn
 * cursor rows into objects, and updateKeyAfterInsert to give a new object its row id. The three
 * columns keep the same positions in Properties, the CREATE TABLE text, the bind indexes (ordinal
 * plus one) and the cursor offsets. GPS_RECORD_ID is a plain integer column with no foreign key,
 * so nothing here checks that the number it holds matches any other row.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.PicUploadFailureEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PIC_UPLOAD_FAILURE_ENTITY".
*/
public class PicUploadFailureEntityDao extends AbstractDao<PicUploadFailureEntity, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out, so a rename must change it there
     * too.
     */
    public static final String TABLENAME = "PIC_UPLOAD_FAILURE_ENTITY";

    /**
     * Properties of entity PicUploadFailureEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as Integer, so it is read with getInt and written with bindLong.
         */
        public final static Property GpsRecordId = new Property(1, Integer.class, "gpsRecordId", false, "GPS_RECORD_ID");
        public final static Property PictureUrl = new Property(2, String.class, "pictureUrl", false, "PICTURE_URL");
    }


    public PicUploadFailureEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PicUploadFailureEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists picks between a statement that skips an existing table and one that fails on
        // it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from _id the columns are nullable and unconstrained, so duplicate pictureUrl
        // values can be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"PIC_UPLOAD_FAILURE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GPS_RECORD_ID\" INTEGER," + // 1: gpsRecordId
                "\"PICTURE_URL\" TEXT);"); // 2: pictureUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PIC_UPLOAD_FAILURE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PicUploadFailureEntity entity) {
        // Clearing first makes sure a null field, which is not bound below, is written as NULL
        // rather than a leftover value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving the id unbound when it is null lets AUTOINCREMENT choose the key.
            stmt.bindLong(1, id);
        }
 
        Integer gpsRecordId = entity.getGpsRecordId();
        if (gpsRecordId != null) {
            stmt.bindLong(2, gpsRecordId);
        }
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            // Index 3 matches ordinal 2, PictureUrl.
            stmt.bindString(3, pictureUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from offset + 0; offset is where this entity's columns begin in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PicUploadFailureEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, id, gpsRecordId and pictureUrl come from columns 0, 1 and 2; NULL columns
        // become null fields.
        PicUploadFailureEntity entity = new PicUploadFailureEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // gpsRecordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // pictureUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PicUploadFailureEntity entity, int offset) {
        // Same positions as the constructor path; a NULL column overwrites an old field with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGpsRecordId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPictureUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PicUploadFailureEntity entity, long rowId) {
        // Records the new row id on the entity, which later deletes use to find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PicUploadFailureEntity entity) {
        // Returns null for a null entity and for one that has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class update rows that already exist.
        return true;
    }
    
}
