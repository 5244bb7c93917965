/*
 * Stores ImageURLEntity objects as rows of IMAGE_URLENTITY through greenDAO's AbstractDao hooks;
 * each row has a generated _id and two TEXT columns, IMAGE_URL and IMAGE_LIST. Writes go from the
 * entity through bindValues into statement parameters 1 to 3. Reads go from the cursor through
 * readEntity at offsets 0 to 2. After an insert, updateKeyAfterInsert copies the generated id into
 * the entity, so later updates and deletes through getKey reach the same row.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.ImageURLEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "IMAGE_URLENTITY".
*/
public class ImageURLEntityDao extends AbstractDao<ImageURLEntity, Long> {

    /**
     * The table name has no underscore between URL and ENTITY; hand-written SQL must use this
     * exact spelling, which createTable and dropTable repeat as separate literals.
     */
    public static final String TABLENAME = "IMAGE_URLENTITY";

    /**
     * Properties of entity ImageURLEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImageUrl = new Property(1, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * imageList is a single TEXT column; this class stores and returns the string as is and
         * knows nothing of its contents.
         */
        public final static Property ImageList = new Property(2, String.class, "imageList", false, "IMAGE_LIST");
    }


    public ImageURLEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ImageURLEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when asked, so a repeat call with ifNotExists false fails on
        // an existing table.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_URLENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IMAGE_URL\" TEXT," + // 1: imageUrl
                "\"IMAGE_LIST\" TEXT);"); // 2: imageList
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_URLENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ImageURLEntity entity) {
        // With bindings cleared, a null imageUrl or imageList is written as NULL rather than the
        // prior entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
 
        String imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(3, imageList);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ImageURLEntity readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields, so a missing URL stays distinct from any stored string.
        ImageURLEntity entity = new ImageURLEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imageUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // imageList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImageURLEntity entity, int offset) {
        // Overwrites all three fields of the given object in place, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageList(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ImageURLEntity entity, long rowId) {
        // Stores SQLite's generated key in the entity and returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ImageURLEntity entity) {
        // Null for a null entity or an unset id.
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
