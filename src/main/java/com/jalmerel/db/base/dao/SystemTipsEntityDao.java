/*
 * Maps SystemTipsEntity objects to one SQLite table for greenDAO; each entity holds only an id and
 * an IS_READ integer. bindValues writes the two fields at bind indexes 1 and 2, readEntity reads
 * them at offset and offset + 1, and updateKeyAfterInsert copies the generated id back. A null
 * isRead is stored as NULL and read back as null, not 0.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.SystemTipsEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SYSTEM_TIPS_ENTITY".
*/
public class SystemTipsEntityDao extends AbstractDao<SystemTipsEntity, Long> {

    public static final String TABLENAME = "SYSTEM_TIPS_ENTITY";

    /**
     * Properties of entity SystemTipsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * IsRead is an Integer, not a boolean, in an INTEGER column. Whatever number is set is
         * stored unchanged.
         */
        public final static Property IsRead = new Property(1, Integer.class, "isRead", false, "IS_READ");
    }


    public SystemTipsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SystemTipsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, so it is the rowid and gets the next AUTOINCREMENT value
        // when the entity has no id.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_TIPS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_READ\" INTEGER);"); // 1: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping an absent table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_TIPS_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SystemTipsEntity entity) {
        // Clearing first matters because the statement is reused: a null isRead must become NULL,
        // not the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 unbound so SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(2, isRead);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SystemTipsEntity readEntity(Cursor cursor, int offset) {
        // With offset 5, id is read from column 5 and isRead from column 6.
        SystemTipsEntity entity = new SystemTipsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // isRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SystemTipsEntity entity, int offset) {
        // Overwrites both fields of an existing entity, setting null where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsRead(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SystemTipsEntity entity, long rowId) {
        // rowId equals _id since _id aliases the rowid, so the entity learns its generated key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SystemTipsEntity entity) {
        // A null entity or unset id yields a null key.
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
