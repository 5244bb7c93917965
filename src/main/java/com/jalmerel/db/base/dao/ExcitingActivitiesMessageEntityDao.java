/*
 * Stores ExcitingActivitiesMessageEntity objects in EXCITING_ACTIVITIES_MESSAGE_ENTITY through
 * greenDAO's AbstractDao; the table has only an auto-incremented _id column. bindValues binds that
 * id, and readKey and readEntity read it back. updateKeyAfterInsert puts the rowid from an insert
 * onto the entity, so each insert with a null id just creates a row holding a new id.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.ExcitingActivitiesMessageEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EXCITING_ACTIVITIES_MESSAGE_ENTITY".
*/
public class ExcitingActivitiesMessageEntityDao extends AbstractDao<ExcitingActivitiesMessageEntity, Long> {

    public static final String TABLENAME = "EXCITING_ACTIVITIES_MESSAGE_ENTITY";

    /**
     * Properties of entity ExcitingActivitiesMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property; ordinal 0 is its cursor offset and, plus one, its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public ExcitingActivitiesMessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ExcitingActivitiesMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite pick ids larger than any used before in this table, so ids of
        // deleted rows do not come back.
        db.execSQL("CREATE TABLE " + constraint + "\"EXCITING_ACTIVITIES_MESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXCITING_ACTIVITIES_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ExcitingActivitiesMessageEntity entity) {
        // Clearing the reused statement keeps an id bound for a previous entity from leaking into
        // this one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null nothing is bound, parameter 1 stays NULL and SQLite generates the id; a
        // non-null id is inserted as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read through isNull, so a NULL column yields a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ExcitingActivitiesMessageEntity readEntity(Cursor cursor, int offset) {
        // The constructor takes only the id, read from the cursor at offset.
        ExcitingActivitiesMessageEntity entity = new ExcitingActivitiesMessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExcitingActivitiesMessageEntity entity, int offset) {
        // Refreshes an existing instance in place by replacing its id with the value in the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ExcitingActivitiesMessageEntity entity, long rowId) {
        // Copies the new rowid onto the entity and returns it as the key; if the insert returns 4,
        // the entity's id becomes 4.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ExcitingActivitiesMessageEntity entity) {
        // A null entity gives a null key rather than throwing.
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
