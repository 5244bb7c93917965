/*
 * Stores FriendsRankEntity objects in FRIENDS_RANK_ENTITY through greenDAO's AbstractDao, keyed by
 * an auto-incremented Long id. Unlike the other tables in this package, sex, rank and step count
 * are primitive ints held in NOT NULL columns. bindValues always binds them and readEntity reads
 * them without null checks, while the wrapper and String fields may be NULL. updateKeyAfterInsert
 * copies the generated id back after an insert, and column positions stay aligned across
 * Properties, CREATE TABLE, the binds and the cursor offsets.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.FriendsRankEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FRIENDS_RANK_ENTITY".
*/
public class FriendsRankEntityDao extends AbstractDao<FriendsRankEntity, Long> {

    /**
     * Repeated as a literal in createTable and dropTable, so the three must stay identical.
     */
    public static final String TABLENAME = "FRIENDS_RANK_ENTITY";

    /**
     * Properties of entity FriendsRankEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * USER_ID is an Integer in an INTEGER column here, unlike the String user id of
         * FRIEND_ENTITY.
         */
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property UserNum = new Property(2, String.class, "userNum", false, "USER_NUM");
        /**
         * Positions differ from FRIEND_ENTITY: NICK_NAME comes before IMAGE_URL and IMAGE_NAME,
         * and the bind indexes and offsets in this class follow this order.
         */
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property ImageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ImageName = new Property(5, String.class, "imageName", false, "IMAGE_NAME");
        /**
         * int.class rather than Integer: these three fields cannot be null, which matches their
         * NOT NULL columns.
         */
        public final static Property Sex = new Property(6, int.class, "sex", false, "SEX");
        public final static Property Rank = new Property(7, int.class, "rank", false, "RANK");
        public final static Property StepNum = new Property(8, int.class, "stepNum", false, "STEP_NUM");
    }


    public FriendsRankEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FriendsRankEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The last three columns are NOT NULL; bindValues binds them every time, so an insert
        // never leaves them NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIENDS_RANK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"USER_NUM\" TEXT," + // 2: userNum
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"IMAGE_URL\" TEXT," + // 4: imageUrl
                "\"IMAGE_NAME\" TEXT," + // 5: imageName
                "\"SEX\" INTEGER NOT NULL ," + // 6: sex
                "\"RANK\" INTEGER NOT NULL ," + // 7: rank
                "\"STEP_NUM\" INTEGER NOT NULL );"); // 8: stepNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS the DROP fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIENDS_RANK_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FriendsRankEntity entity) {
        // Clearing the reused statement makes skipped null fields go in as NULL instead of the
        // previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite generates the id; a non-null id is inserted
        // as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String userNum = entity.getUserNum();
        if (userNum != null) {
            stmt.bindString(3, userNum);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(6, imageName);
        }
 
        // Bound without a null check; a field left at its default 0 is written as 0, not NULL.
        stmt.bindLong(7, entity.getSex());
 
        stmt.bindLong(8, entity.getRank());
 
        // Index 9 is the last of the nine columns.
        stmt.bindLong(9, entity.getStepNum());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read through isNull, so a NULL column gives a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FriendsRankEntity readEntity(Cursor cursor, int offset) {
        // The nullable columns are guarded with isNull; sex, rank and stepNum at positions 6 to 8
        // are read with getInt directly because their columns cannot hold NULL.
        FriendsRankEntity entity = new FriendsRankEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageName
            cursor.getInt(offset + 6), // sex
            cursor.getInt(offset + 7), // rank
            cursor.getInt(offset + 8) // stepNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FriendsRankEntity entity, int offset) {
        // Refills an existing instance in place from the same positions, overwriting every field
        // including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.getInt(offset + 6));
        entity.setRank(cursor.getInt(offset + 7));
        entity.setStepNum(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FriendsRankEntity entity, long rowId) {
        // Copies the rowid returned by the insert onto the entity and returns it as the key; if
        // the insert returns 21, the entity's id becomes 21.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FriendsRankEntity entity) {
        // A null entity yields a null key rather than an exception.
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
