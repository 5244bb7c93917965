/*
 * Maps RankListOfMySelfEntity objects to rows of the six-column RANK_LIST_OF_MY_SELF_ENTITY table
 * for greenDAO's AbstractDao. The Properties ordinals, createTable's column list, the bind
 * positions in bindValues and the cursor offsets in readEntity share one column order and must be
 * edited together. Apart from the key, only imageUrl may be null; rank, sex, stepNum and type are
 * ints in NOT NULL columns. Inserts with a null id take the key SQLite generates, which
 * updateKeyAfterInsert copies into the entity.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.RankListOfMySelfEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RANK_LIST_OF_MY_SELF_ENTITY".
*/
public class RankListOfMySelfEntityDao extends AbstractDao<RankListOfMySelfEntity, Long> {

    /**
     * Kept equal to the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "RANK_LIST_OF_MY_SELF_ENTITY";

    /**
     * Properties of entity RankListOfMySelfEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals give the cursor offset and, plus one, the bind position; StepNum is ordinal 4,
         * bound at 5 and read from offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Rank = new Property(1, int.class, "rank", false, "RANK");
        public final static Property ImageUrl = new Property(2, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Sex = new Property(3, int.class, "sex", false, "SEX");
        public final static Property StepNum = new Property(4, int.class, "stepNum", false, "STEP_NUM");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    }


    public RankListOfMySelfEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RankListOfMySelfEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Without IF NOT EXISTS, execSQL throws when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and IMAGE_URL allow NULL; a NULL _id on insert is replaced by the next key
        // SQLite chooses.
        db.execSQL("CREATE TABLE " + constraint + "\"RANK_LIST_OF_MY_SELF_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RANK\" INTEGER NOT NULL ," + // 1: rank
                "\"IMAGE_URL\" TEXT," + // 2: imageUrl
                "\"SEX\" INTEGER NOT NULL ," + // 3: sex
                "\"STEP_NUM\" INTEGER NOT NULL ," + // 4: stepNum
                "\"TYPE\" INTEGER NOT NULL );"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RANK_LIST_OF_MY_SELF_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RankListOfMySelfEntity entity) {
        // Clearing stops a null imageUrl, which is not bound below, from inheriting a value bound
        // earlier on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound so SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Primitive int getters always return a value, so these positions are bound without a null
        // check.
        stmt.bindLong(2, entity.getRank());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
 
        stmt.bindLong(4, entity.getSex());
 
        stmt.bindLong(5, entity.getStepNum());
 
        stmt.bindLong(6, entity.getType());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the given offset only; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RankListOfMySelfEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 2, imageUrl comes
        // from column 4. Constructor arguments follow the column order.
        RankListOfMySelfEntity entity = new RankListOfMySelfEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // rank
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageUrl
            cursor.getInt(offset + 3), // sex
            cursor.getInt(offset + 4), // stepNum
            cursor.getInt(offset + 5) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RankListOfMySelfEntity entity, int offset) {
        // Refills an existing instance with the same offsets, clearing imageUrl to null when its
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRank(cursor.getInt(offset + 1));
        entity.setImageUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.getInt(offset + 3));
        entity.setStepNum(cursor.getInt(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RankListOfMySelfEntity entity, long rowId) {
        // Stores SQLite's assigned key so the entity now refers to its own row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RankListOfMySelfEntity entity) {
        // Null for a null entity and for one with no id yet.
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
