/*
 * Maps BaseRawData to the BASE_RAW_DATA table through greenDAO, with the record's Date as the
 * primary key. The date goes in and out of the database as epoch milliseconds in an INTEGER
 * column, and minString is stored as text that may be NULL. bindValues writes an entity into a
 * prepared statement, and the readEntity methods and readKey read a row back using the same column
 * order that Properties and createTable define.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.BaseRawData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "BASE_RAW_DATA".
 */
public class BaseRawDataDao extends AbstractDao<BaseRawData, Date> {

    public static final String TABLENAME = "BASE_RAW_DATA";

    /**
     * Properties of entity BaseRawData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * */
    public static class Properties {
        /**
         * Ordinal 0 is the key column, and it must match the cursor offset readKey and readEntity
         * read from.
         */
        public final static Property Date = new Property(0, Date.class, "date", true, "DATE");
        public final static Property MinString = new Property(1, String.class, "minString", false, "MIN_STRING");
    }


    public BaseRawDataDao(DaoConfig config) {
        super(config);
    }
    
    public BaseRawDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column in SQLite is the row id, so each date, down to the
        // millisecond, can occur only once.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_RAW_DATA\" (" + //
                "\"DATE\" INTEGER PRIMARY KEY NOT NULL ," + // 0: date
                "\"MIN_STRING\" TEXT);"); // 1: minString
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_RAW_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BaseRawData entity) {
        // Clearing first makes an unset minString bind as NULL instead of keeping the value from
        // the statement's previous use.
        stmt.clearBindings();
 
        // The entity's date must be non-null here, because getTime is called on it.
        stmt.bindLong(1, entity.getDate().getTime());
 
        String minString = entity.getMinString();
        if (minString != null) {
            stmt.bindString(2, minString);
        }
    }

    @Override
    public Date readKey(Cursor cursor, int offset) {
        // Builds the key from the stored milliseconds, e.g. a value of 1000 gives one second after
        // the epoch.
        Date date = new Date(cursor.getLong(offset + 0));
    	return date;
    }    
    
    /** @inheritdoc */
    @Override
    public BaseRawData readEntity(Cursor cursor, int offset) {
        BaseRawData entity = new BaseRawData(
            new Date(cursor.getLong(offset + 0)), // date
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // minString
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaseRawData entity, int offset) {
        // Fills an existing instance in place instead of making a new one.
        entity.setDate(new Date(cursor.getLong(offset + 0)));
        entity.setMinString(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Date updateKeyAfterInsert(BaseRawData entity, long rowId) {
        // The key is the date the entity already holds, so the row id SQLite returns is not
        // needed.
        return entity.getDate();
    }
    
    /** @inheritdoc */
    @Override
    public Date getKey(BaseRawData entity) {
        // Returns null for a null entity rather than throwing.
        return entity != null ? entity.getDate() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets greenDAO run update statements on existing rows of this table.
        return true;
    }
    
}
