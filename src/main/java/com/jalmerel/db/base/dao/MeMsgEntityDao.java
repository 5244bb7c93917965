/*
 * Persists MeMsgEntity objects in ME_MSG_ENTITY through greenDAO's AbstractDao hooks. Each row has
 * a generated _id plus the columns TYPE, TITLE, MSG, IS_READ and USER_ID. bindValues writes an
 * entity into statement parameters 1 to 6, and readKey and both readEntity methods read columns
 * offset to offset + 5. updateKeyAfterInsert copies the generated id back so getKey returns it.
 * Properties, createTable, the bind indexes and the cursor offsets all follow the same column
 * order.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.MeMsgEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ME_MSG_ENTITY".
*/
public class MeMsgEntityDao extends AbstractDao<MeMsgEntity, Long> {

    public static final String TABLENAME = "ME_MSG_ENTITY";

    /**
     * Properties of entity MeMsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * type is a plain Integer, and this class places no limit on the values it may hold.
         */
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Msg = new Property(3, String.class, "msg", false, "MSG");
        /**
         * isRead is an Integer rather than a Boolean, so values go through bindLong and getInt
         * with no conversion.
         */
        public final static Property IsRead = new Property(4, Integer.class, "isRead", false, "IS_READ");
        /**
         * userId is TEXT without an index or unique constraint, so any number of rows may share
         * one user id.
         */
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
    }


    public MeMsgEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MeMsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is constrained; every other column may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ME_MSG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER," + // 1: type
                "\"TITLE\" TEXT," + // 2: title
                "\"MSG\" TEXT," + // 3: msg
                "\"IS_READ\" INTEGER," + // 4: isRead
                "\"USER_ID\" TEXT);"); // 5: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ME_MSG_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MeMsgEntity entity) {
        // Clearing first makes a null field here become NULL in the row instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The index is ordinal plus one: type (1) binds at 2 and userId (5) at 6.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(4, msg);
        }
 
        Integer isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(5, isRead);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeMsgEntity readEntity(Cursor cursor, int offset) {
        // NULL columns give null fields, so an unset IS_READ stays null rather than reading as 0.
        MeMsgEntity entity = new MeMsgEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msg
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isRead
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeMsgEntity entity, int offset) {
        // Overwrites all six fields of the given object in place, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsRead(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MeMsgEntity entity, long rowId) {
        // Writes SQLite's generated key into the entity and returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeMsgEntity entity) {
        // Null for a null entity or an entity whose id is unset.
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
