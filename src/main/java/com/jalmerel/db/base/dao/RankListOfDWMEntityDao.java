/*
 * Maps RankListOfDWMEntity objects to rows of the RANK_LIST_OF_DWMENTITY SQLite table for
 * greenDAO's AbstractDao, which calls these methods during inserts, loads, updates and deletes.
 * Properties, the createTable column list, the bind positions in bindValues and the cursor offsets
 * in readEntity all follow one fixed order of ten columns and must change together. Only nickName
 * and imageUrl can be null besides the key; userId, likeStatus and type are ints stored in NOT
 * NULL columns. A null id on insert lets SQLite pick the key, which updateKeyAfterInsert writes
 * back to the entity.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.RankListOfDWMEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RANK_LIST_OF_DWMENTITY".
*/
public class RankListOfDWMEntityDao extends AbstractDao<RankListOfDWMEntity, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable each spell out on their own.
     */
    public static final String TABLENAME = "RANK_LIST_OF_DWMENTITY";

    /**
     * Properties of entity RankListOfDWMEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is both the cursor offset used when reading and one less than the bind
         * position, e.g. LikeStatus is ordinal 8, bound at 9 and read from offset + 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * UserId and LikeStatus are int here, so no null check is made for them when binding or
         * reading.
         */
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Sex = new Property(4, int.class, "sex", false, "SEX");
        public final static Property Rank = new Property(5, int.class, "rank", false, "RANK");
        public final static Property StepNum = new Property(6, int.class, "stepNum", false, "STEP_NUM");
        public final static Property LikeNum = new Property(7, int.class, "likeNum", false, "LIKE_NUM");
        public final static Property LikeStatus = new Property(8, int.class, "likeStatus", false, "LIKE_STATUS");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
    }


    public RankListOfDWMEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RankListOfDWMEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Without IF NOT EXISTS, creating a table that is already present makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id, NICK_NAME and IMAGE_URL is NOT NULL, matching the primitive int
        // fields; _id as INTEGER PRIMARY KEY AUTOINCREMENT is filled in by SQLite when inserted as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RANK_LIST_OF_DWMENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"IMAGE_URL\" TEXT," + // 3: imageUrl
                "\"SEX\" INTEGER NOT NULL ," + // 4: sex
                "\"RANK\" INTEGER NOT NULL ," + // 5: rank
                "\"STEP_NUM\" INTEGER NOT NULL ," + // 6: stepNum
                "\"LIKE_NUM\" INTEGER NOT NULL ," + // 7: likeNum
                "\"LIKE_STATUS\" INTEGER NOT NULL ," + // 8: likeStatus
                "\"TYPE\" INTEGER NOT NULL );"); // 9: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RANK_LIST_OF_DWMENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RankListOfDWMEntity entity) {
        // Clearing ensures that a null nickName or imageUrl, which is skipped below, is sent as
        // NULL and not as a value left from an earlier bind on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving id unbound inserts NULL into _id, which makes SQLite generate the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The primitive getters always return a value, so positions 2 and 5 to 10 are bound
        // unconditionally.
        stmt.bindLong(2, entity.getUserId());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        stmt.bindLong(5, entity.getSex());
 
        stmt.bindLong(6, entity.getRank());
 
        stmt.bindLong(7, entity.getStepNum());
 
        stmt.bindLong(8, entity.getLikeNum());
 
        stmt.bindLong(9, entity.getLikeStatus());
 
        stmt.bindLong(10, entity.getType());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at the given offset; a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RankListOfDWMEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; with offset 3, nickName is
        // read from column 5. The order of constructor arguments must match the column order.
        RankListOfDWMEntity entity = new RankListOfDWMEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageUrl
            cursor.getInt(offset + 4), // sex
            cursor.getInt(offset + 5), // rank
            cursor.getInt(offset + 6), // stepNum
            cursor.getInt(offset + 7), // likeNum
            cursor.getInt(offset + 8), // likeStatus
            cursor.getInt(offset + 9) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RankListOfDWMEntity entity, int offset) {
        // Overwrites every field of the given instance using the same offsets, so a NULL text
        // column sets that field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setRank(cursor.getInt(offset + 5));
        entity.setStepNum(cursor.getInt(offset + 6));
        entity.setLikeNum(cursor.getInt(offset + 7));
        entity.setLikeStatus(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RankListOfDWMEntity entity, long rowId) {
        // Stores the key SQLite assigned so that later updates and deletes refer to the inserted
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RankListOfDWMEntity entity) {
        // Null for a null entity and also for an entity whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true, in line with the setters that updateKeyAfterInsert and the in-place
        // readEntity call on the entity.
        return true;
    }
    
}
