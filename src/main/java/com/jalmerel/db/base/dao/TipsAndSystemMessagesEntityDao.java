/*
 * Maps TipsAndSystemMessagesEntity objects to a table of id, title, content, type and time for
 * greenDAO. The three text fields and the Long time pass through unchanged. bindValues binds them
 * at index ordinal plus one, and both readEntity overloads read them at offset plus ordinal, so
 * the Property ordinals, createTable and these methods must keep one column order.
 * updateKeyAfterInsert writes the autoincrement key back, and null fields round-trip as NULL.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.TipsAndSystemMessagesEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TIPS_AND_SYSTEM_MESSAGES_ENTITY".
*/
public class TipsAndSystemMessagesEntityDao extends AbstractDao<TipsAndSystemMessagesEntity, Long> {

    public static final String TABLENAME = "TIPS_AND_SYSTEM_MESSAGES_ENTITY";

    /**
     * Properties of entity TipsAndSystemMessagesEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        /**
         * Type is a String here and is stored as TEXT.
         */
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        /**
         * Time is a Long in an INTEGER column; this DAO does no conversion to or from Date.
         */
        public final static Property Time = new Property(4, Long.class, "time", false, "TIME");
    }


    public TipsAndSystemMessagesEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TipsAndSystemMessagesEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, the SQLite rowid, filled by AUTOINCREMENT when no id is
        // bound.
        db.execSQL("CREATE TABLE " + constraint + "\"TIPS_AND_SYSTEM_MESSAGES_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"TYPE\" TEXT," + // 3: type
                "\"TIME\" INTEGER);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists decides whether dropping a missing table is silent or throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIPS_AND_SYSTEM_MESSAGES_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TipsAndSystemMessagesEntity entity) {
        // The statement is reused, so clearing first keeps an earlier entity's title, content,
        // type or time from filling fields that are null now.
        stmt.clearBindings();
 
        // A null id stays unbound and SQLite picks the key; a set id is used as given and fails if
        // it already exists.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Text fields are bound verbatim with bindString; an empty string stays an empty string,
        // unlike null, which stays NULL.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL key as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TipsAndSystemMessagesEntity readEntity(Cursor cursor, int offset) {
        // With offset 1, title comes from column 2 and time from column 5. NULL columns give null
        // fields.
        TipsAndSystemMessagesEntity entity = new TipsAndSystemMessagesEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TipsAndSystemMessagesEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TipsAndSystemMessagesEntity entity, long rowId) {
        // The rowId equals _id because _id is the rowid alias, so a freshly inserted entity
        // receives its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TipsAndSystemMessagesEntity entity) {
        // Null entity or unset id gives a null key.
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
