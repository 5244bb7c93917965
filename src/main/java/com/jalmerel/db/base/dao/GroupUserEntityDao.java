/*
 * Maps group member records (a Long id, five nullable strings and a nullable Integer sex) onto one
 * SQLite table as a greenDAO AbstractDao subclass. The base class calls bindValues to fill insert
 * and update statements, readKey and the two readEntity overloads to turn cursor rows into
 * objects, and updateKeyAfterInsert to store the id SQLite generated. Every column is nullable
 * except that _id is the AUTOINCREMENT key, so each field is checked for null on both write and
 * read. The Properties ordinals, CREATE TABLE order, bind indexes and cursor offsets describe one
 * layout and must change together.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.GroupUserEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GROUP_USER_ENTITY".
*/
public class GroupUserEntityDao extends AbstractDao<GroupUserEntity, Long> {

    /**
     * Repeated as a quoted literal in createTable and dropTable; all three must match.
     */
    public static final String TABLENAME = "GROUP_USER_ENTITY";

    /**
     * Properties of entity GroupUserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals fix each field's cursor position (offset plus ordinal) and its bind index
         * (ordinal plus one), so they must follow the CREATE TABLE order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property ImageName = new Property(4, String.class, "imageName", false, "IMAGE_NAME");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * sex is a boxed Integer, so a missing value is stored as NULL rather than forced to 0.
         */
        public final static Property Sex = new Property(6, Integer.class, "sex", false, "SEX");
    }


    public GroupUserEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GroupUserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is constrained; the TEXT columns and SEX accept NULL, matching the null checks
        // in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"IMAGE_NAME\" TEXT," + // 4: imageName
                "\"IMAGE_URL\" TEXT," + // 5: imageUrl
                "\"SEX\" INTEGER);"); // 6: sex
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_USER_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupUserEntity entity) {
        // The base class reuses cached statements, so bindings from the previous entity are
        // cleared; any field skipped below is then written as NULL rather than keeping an old
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound so AUTOINCREMENT assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            // Bind indexes are one-based and equal ordinal plus one, e.g. groupId at ordinal 1
            // binds at 2.
            stmt.bindString(2, groupId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(5, imageName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            // imageUrl has ordinal 5, so it binds at index 6 and is read back from offset plus 5.
            stmt.bindString(6, imageUrl);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            // The Integer is unboxed and widened to long, since SQLite INTEGER binds go through
            // bindLong.
            stmt.bindLong(7, sex);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this table in the row, nonzero when it follows other
        // tables' columns in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupUserEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order, which must match the constructor's parameter order; any
        // NULL column becomes null, so an unset sex reads back as null, not 0.
        GroupUserEntity entity = new GroupUserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // sex
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupUserEntity entity, int offset) {
        // Overwrites every field of an existing instance, including its id, from the row at the
        // given offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GroupUserEntity entity, long rowId) {
        // Writes the generated key into the inserted object, e.g. row 30 leaves getId() returning
        // 30.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupUserEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True allows the base class to modify existing instances, which the key update and
        // in-place readEntity depend on.
        return true;
    }
    
}
