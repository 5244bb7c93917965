/*
 * Maps TipsStillTimeEntity objects to rows of one SQLite table through greenDAO, keyed by a Date
 * that is stored as an INTEGER of epoch milliseconds rather than by a SQLite row id. createTable
 * and dropTable manage the schema, bindValues writes an entity into an insert or update statement,
 * and readKey and the two readEntity overloads turn a cursor row back into objects. All of them
 * share one column layout: Properties ordinal n is cursor column offset+n and statement parameter
 * n+1.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.TipsStillTimeEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "TIPS_STILL_TIME_ENTITY".
*/
public class TipsStillTimeEntityDao extends AbstractDao<TipsStillTimeEntity, Date> {

    /**
     * The same table name is also written literally in createTable and dropTable, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "TIPS_STILL_TIME_ENTITY";

    /**
     * Properties of entity TipsStillTimeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key property. The Date travels as its getTime() millisecond value, so two dates
         * that are equal to the millisecond map to the same row.
         */
        public final static Property Date = new Property(0, Date.class, "date", true, "DATE");
        public final static Property Time_data = new Property(1, String.class, "time_data", false, "TIME_DATA");
        public final static Property WarnTimes = new Property(2, Integer.class, "warnTimes", false, "WARN_TIMES");
    }


    public TipsStillTimeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TipsStillTimeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling createTable on a table that already exists leaves it as
        // it is instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIPS_STILL_TIME_ENTITY\" (" + //
                "\"DATE\" INTEGER PRIMARY KEY NOT NULL ," + // 0: date
                "\"TIME_DATA\" TEXT," + // 1: time_data
                "\"WARN_TIMES\" INTEGER);"); // 2: warnTimes
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIPS_STILL_TIME_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TipsStillTimeEntity entity) {
        // Clearing first makes each parameter that is skipped below for a null field bind as SQL
        // NULL, instead of keeping a value left bound on this statement by an earlier entity.
        stmt.clearBindings();
 
        // The date is read without a null check, so it must be set before the entity is written. A
        // Date of 1500 ms is bound as 1500.
        stmt.bindLong(1, entity.getDate().getTime());
 
        // time_data is Property ordinal 1, so it goes to parameter 2, and it is read back from
        // offset+1.
        String time_data = entity.getTime_data();
        if (time_data != null) {
            stmt.bindString(2, time_data);
        }
 
        Integer warnTimes = entity.getWarnTimes();
        if (warnTimes != null) {
            stmt.bindLong(3, warnTimes);
        }
    }

    /** @inheritdoc */
    @Override
    public Date readKey(Cursor cursor, int offset) {
        // Rebuilds the key from the stored milliseconds, so a stored 1500 gives new Date(1500).
        return new Date(cursor.getLong(offset + 0));
    }    

    /** @inheritdoc */
    @Override
    public TipsStillTimeEntity readEntity(Cursor cursor, int offset) {
        // NULL columns are checked with isNull and become null fields, while the key column is
        // always turned into a Date.
        TipsStillTimeEntity entity = new TipsStillTimeEntity( //
            new Date(cursor.getLong(offset + 0)), // date
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time_data
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // warnTimes
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TipsStillTimeEntity entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the constructor
        // form above.
        entity.setDate(new Date(cursor.getLong(offset + 0)));
        entity.setTime_data(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWarnTimes(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Date updateKeyAfterInsert(TipsStillTimeEntity entity, long rowId) {
        // The key is the date the caller supplied, not the SQLite row id, so rowId is ignored and
        // the entity is left unchanged.
        return entity.getDate();
    }
    
    /** @inheritdoc */
    @Override
    public Date getKey(TipsStillTimeEntity entity) {
        if(entity != null) {
            return entity.getDate();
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
