/*
 * Stores GpsInfoDbEntity objects as rows of a two-column SQLite table: an auto-assigned long key
 * and one nullable text value. The greenDAO AbstractDao base drives everything. createTable must
 * run before the first insert. bindValues fills the base class's insert statements, readKey and
 * readEntity rebuild objects from cursor rows, and updateKeyAfterInsert writes the new row id back
 * onto the saved object.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.GpsInfoDbEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GPS_INFO_DB_ENTITY".
*/
public class GpsInfoDbEntityDao extends AbstractDao<GpsInfoDbEntity, Long> {

    public static final String TABLENAME = "GPS_INFO_DB_ENTITY";

    /**
     * Properties of entity GpsInfoDbEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is used three ways: as the cursor offset (0), as the bind index minus one,
         * and as the column's place in createTable. Reordering any one of them means changing all
         * of them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
    }


    public GpsInfoDbEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GpsInfoDbEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GPS_INFO_DB_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA\" TEXT);"); // 1: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPS_INFO_DB_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GpsInfoDbEntity entity) {
        // A null field is left unbound rather than bound to NULL. Clearing first is what makes it
        // NULL, instead of whatever value an earlier entity left on the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With a null id the _id parameter stays NULL, so SQLite picks the key itself.
        // AUTOINCREMENT stops it from reusing keys of deleted rows.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor. For example, with offset 3 the
        // key comes from column 3 and data from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GpsInfoDbEntity readEntity(Cursor cursor, int offset) {
        GpsInfoDbEntity entity = new GpsInfoDbEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // data
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GpsInfoDbEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GpsInfoDbEntity entity, long rowId) {
        // rowId equals _id because an INTEGER PRIMARY KEY column is SQLite's row id. After this
        // call the entity carries the key it was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GpsInfoDbEntity entity) {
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
