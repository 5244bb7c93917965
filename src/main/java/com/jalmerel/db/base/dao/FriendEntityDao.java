/*
 * Stores FriendEntity objects in FRIEND_ENTITY through greenDAO's AbstractDao, keyed by an
 * auto-incremented Long id. The other columns are text fields for user id, user number, image,
 * nickname, greeting and time, plus an integer sex code. The base class uses bindValues to write
 * an entity into a reused statement, and readKey and readEntity to rebuild entities from cursor
 * rows. updateKeyAfterInsert puts the generated id on the entity after an insert. Column positions
 * must agree across Properties, CREATE TABLE, the bind indexes and the cursor offsets.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.FriendEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FRIEND_ENTITY".
*/
public class FriendEntityDao extends AbstractDao<FriendEntity, Long> {

    /**
     * Repeated as a literal in createTable and dropTable, so the three must be kept identical.
     */
    public static final String TABLENAME = "FRIEND_ENTITY";

    /**
     * Properties of entity FriendEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals give column positions: the bind index is the ordinal plus one and the cursor
         * offset is offset plus the ordinal, so Time, ordinal 8, binds at 9 and is read at offset
         * + 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * USER_ID holds a String in a TEXT column in this table.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserNum = new Property(2, String.class, "userNum", false, "USER_NUM");
        public final static Property ImageName = new Property(3, String.class, "imageName", false, "IMAGE_NAME");
        public final static Property ImageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property Sex = new Property(6, Integer.class, "sex", false, "SEX");
        public final static Property SayHello = new Property(7, String.class, "sayHello", false, "SAY_HELLO");
        /**
         * Time is a String in a TEXT column, not a Date, so it is stored and read back exactly as
         * the entity holds it, with no conversion to milliseconds.
         */
        public final static Property Time = new Property(8, String.class, "time", false, "TIME");
    }


    public FriendEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FriendEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is the rowid and ids of deleted rows are
        // not reused; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USER_NUM\" TEXT," + // 2: userNum
                "\"IMAGE_NAME\" TEXT," + // 3: imageName
                "\"IMAGE_URL\" TEXT," + // 4: imageUrl
                "\"NICK_NAME\" TEXT," + // 5: nickName
                "\"SEX\" INTEGER," + // 6: sex
                "\"SAY_HELLO\" TEXT," + // 7: sayHello
                "\"TIME\" TEXT);"); // 8: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS the DROP fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FriendEntity entity) {
        // The statement is reused, so clearing first is what makes every null field skipped below
        // go in as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite picks a new id; a non-null id is inserted
        // with that value, and a plain insert fails on the key if such a row already exists.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Each String is bound as text; a null one is skipped and stays NULL.
            stmt.bindString(2, userId);
        }
 
        String userNum = entity.getUserNum();
        if (userNum != null) {
            stmt.bindString(3, userNum);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(4, imageName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            // Sex is the only Integer field and is bound through bindLong after widening.
            stmt.bindLong(7, sex);
        }
 
        String sayHello = entity.getSayHello();
        if (sayHello != null) {
            stmt.bindString(8, sayHello);
        }
 
        String time = entity.getTime();
        if (time != null) {
            // Parameter 9 is the last of the nine columns.
            stmt.bindString(9, time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read through isNull, so a NULL column gives a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FriendEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order starting at offset; every column passes through isNull
        // so that SQL NULL reaches the entity as null.
        FriendEntity entity = new FriendEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickName
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // sex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sayHello
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FriendEntity entity, int offset) {
        // Overwrites every field of an existing instance in place from the same positions, id
        // included, so NULLs in the row clear the entity's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSayHello(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FriendEntity entity, long rowId) {
        // Copies the rowid of the new row onto the entity; if the insert returns 13, the entity's
        // id becomes 13 and 13 is also returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FriendEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated in place.
        return true;
    }
    
}
