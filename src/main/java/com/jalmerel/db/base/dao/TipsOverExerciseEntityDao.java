/*
 * Maps TipsOverExerciseEntity objects to a table keyed by a java.util.Date rather than a generated
 * id, for greenDAO. The date is stored as its millisecond value in an INTEGER NOT NULL primary key
 * and read back with new Date. Two entities with the same millisecond value therefore share one
 * key. Because the key comes from the entity itself, updateKeyAfterInsert ignores the rowId, and
 * the date must be set before any insert.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.TipsOverExerciseEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "TIPS_OVER_EXERCISE_ENTITY".
*/
public class TipsOverExerciseEntityDao extends AbstractDao<TipsOverExerciseEntity, Date> {

    public static final String TABLENAME = "TIPS_OVER_EXERCISE_ENTITY";

    /**
     * Properties of entity TipsOverExerciseEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Date is ordinal 0 and the primary key, mapped to the DATE column instead of "_id".
         */
        public final static Property Date = new Property(0, Date.class, "date", true, "DATE");
        public final static Property WarnTimes = new Property(1, Integer.class, "warnTimes", false, "WARN_TIMES");
    }


    public TipsOverExerciseEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TipsOverExerciseEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes DATE the rowid, so the rowId equals the stored millisecond
        // value. NOT NULL and no AUTOINCREMENT mean a key must always be supplied.
        db.execSQL("CREATE TABLE " + constraint + "\"TIPS_OVER_EXERCISE_ENTITY\" (" + //
                "\"DATE\" INTEGER PRIMARY KEY NOT NULL ," + // 0: date
                "\"WARN_TIMES\" INTEGER);"); // 1: warnTimes
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIPS_OVER_EXERCISE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TipsOverExerciseEntity entity) {
        stmt.clearBindings();
 
        // The date is always bound with no null check, so an entity with a null date throws a
        // NullPointerException here. For example, a Date whose getTime() is 5000 is stored as
        // 5000.
        stmt.bindLong(1, entity.getDate().getTime());
 
        Integer warnTimes = entity.getWarnTimes();
        if (warnTimes != null) {
            // warnTimes is optional; when null it stays unbound and is stored as NULL.
            stmt.bindLong(2, warnTimes);
        }
    }

    /** @inheritdoc */
    @Override
    public Date readKey(Cursor cursor, int offset) {
        // There is no isNull check because the column is NOT NULL. A stored 5000 becomes new
        // Date(5000), a new object equal to the original Date.
        return new Date(cursor.getLong(offset + 0));
    }    

    /** @inheritdoc */
    @Override
    public TipsOverExerciseEntity readEntity(Cursor cursor, int offset) {
        // With offset 2, the date comes from column 2 and warnTimes from column 3, where NULL
        // becomes null.
        TipsOverExerciseEntity entity = new TipsOverExerciseEntity( //
            new Date(cursor.getLong(offset + 0)), // date
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // warnTimes
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TipsOverExerciseEntity entity, int offset) {
        // Gives the existing entity a new Date object for its key and overwrites warnTimes, nulls
        // included.
        entity.setDate(new Date(cursor.getLong(offset + 0)));
        entity.setWarnTimes(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Date updateKeyAfterInsert(TipsOverExerciseEntity entity, long rowId) {
        // The key is the entity's own date, so the rowId (the same millisecond value) is not
        // written back.
        return entity.getDate();
    }
    
    /** @inheritdoc */
    @Override
    public Date getKey(TipsOverExerciseEntity entity) {
        // A null entity yields a null key instead of throwing.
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
