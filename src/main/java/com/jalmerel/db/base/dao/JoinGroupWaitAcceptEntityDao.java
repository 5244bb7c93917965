/*
 * Persists JoinGroupWaitAcceptEntity objects in JOIN_GROUP_WAIT_ACCEPT_ENTITY through the greenDAO
 * AbstractDao hooks. Each row has a generated _id plus three TEXT columns: GROUP_ID, TIME and
 * MESSAGE. bindValues writes the four fields to parameters 1 to 4, and readKey and readEntity read
 * the same columns at offsets 0 to 3. updateKeyAfterInsert records the generated id so getKey can
 * address the row afterwards. createTable shares this column order, so all of them change
 * together.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.JoinGroupWaitAcceptEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "JOIN_GROUP_WAIT_ACCEPT_ENTITY".
*/
public class JoinGroupWaitAcceptEntityDao extends AbstractDao<JoinGroupWaitAcceptEntity, Long> {

    public static final String TABLENAME = "JOIN_GROUP_WAIT_ACCEPT_ENTITY";

    /**
     * Properties of entity JoinGroupWaitAcceptEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * groupId is TEXT with no unique constraint, so several rows may carry the same group id,
         * and a lookup by it can return more than one entity.
         */
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        /**
         * time is stored as a string, so ordering by TIME in a query compares text character by
         * character, not as timestamps.
         */
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
    }


    public JoinGroupWaitAcceptEntityDao(DaoConfig config) {
        super(config);
    }
    
    public JoinGroupWaitAcceptEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column besides _id has a constraint, so every other field may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_GROUP_WAIT_ACCEPT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"TIME\" TEXT," + // 2: time
                "\"MESSAGE\" TEXT);"); // 3: message
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_GROUP_WAIT_ACCEPT_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, JoinGroupWaitAcceptEntity entity) {
        // Clearing first makes sure a null field is written as NULL and not as the last entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The parameter index is ordinal plus one: groupId (ordinal 1) binds at 2 and message
        // (ordinal 3) at 4.
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JoinGroupWaitAcceptEntity readEntity(Cursor cursor, int offset) {
        // Each NULL column maps to null, so a row with only _id and MESSAGE set yields an entity
        // whose groupId and time are null.
        JoinGroupWaitAcceptEntity entity = new JoinGroupWaitAcceptEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // message
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JoinGroupWaitAcceptEntity entity, int offset) {
        // Refreshes an existing object in place, overwriting all four fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(JoinGroupWaitAcceptEntity entity, long rowId) {
        // Writes SQLite's generated key into the entity and returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JoinGroupWaitAcceptEntity entity) {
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
