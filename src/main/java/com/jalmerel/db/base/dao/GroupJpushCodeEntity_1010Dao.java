/*
 * Persists entities with a nullable Long id and a nullable Integer isRead flag in one SQLite
 * table, using greenDAO's AbstractDao for the query, cache and transaction work. The base class
 * drives the hooks here: bindValues for writes, readKey and readEntity for reads,
 * updateKeyAfterInsert once a row exists. The layout is written four times (Properties ordinals,
 * CREATE TABLE, bind indexes equal to ordinal plus one, cursor offsets), and all four must agree.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.GroupJpushCodeEntity_1010;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GROUP_JPUSH_CODE_ENTITY_1010".
*/
public class GroupJpushCodeEntity_1010Dao extends AbstractDao<GroupJpushCodeEntity_1010, Long> {

    /**
     * Same string as the quoted literals in createTable and dropTable.
     */
    public static final String TABLENAME = "GROUP_JPUSH_CODE_ENTITY_1010";

    /**
     * Properties of entity GroupJpushCodeEntity_1010.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key; ordinal 1 places IS_READ second, so it binds at index 2 and reads
         * at offset plus 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsRead = new Property(1, Integer.class, "isRead", false, "IS_READ");
    }


    public GroupJpushCodeEntity_1010Dao(DaoConfig config) {
        super(config);
    }
    
    public GroupJpushCodeEntity_1010Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_JPUSH_CODE_ENTITY_1010\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_READ\" INTEGER);"); // 1: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_JPUSH_CODE_ENTITY_1010\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupJpushCodeEntity_1010 entity) {
        // The base class reuses one statement for many entities, so old bindings are dropped first
        // and an unbound parameter becomes NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, nothing is bound and SQLite's AUTOINCREMENT chooses the key.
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
        // offset is the first column of this table in the row, which is nonzero when the row also
        // holds other tables' columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupJpushCodeEntity_1010 readEntity(Cursor cursor, int offset) {
        // NULL in either column becomes null rather than a default 0, e.g. an IS_READ that was
        // never set reads back as null.
        GroupJpushCodeEntity_1010 entity = new GroupJpushCodeEntity_1010( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // isRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupJpushCodeEntity_1010 entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsRead(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GroupJpushCodeEntity_1010 entity, long rowId) {
        // The id SQLite assigned, e.g. 4, is written into the inserted object, which the base
        // class then uses as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupJpushCodeEntity_1010 entity) {
        // A null entity maps to a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Declares the entity mutable, so the base class may assign ids and reload fields on
        // existing objects.
        return true;
    }
    
}
