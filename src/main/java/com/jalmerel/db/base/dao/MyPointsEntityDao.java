/*
 * Maps MyPointsEntity objects to rows of the two-column MY_POINTS_ENTITY SQLite table for the
 * greenDAO AbstractDao base class, which calls these hooks during its own insert, update, load and
 * delete work. The column order is fixed in four places that must stay in step: the Properties
 * ordinals, the CREATE TABLE list, the 1-based bind indexes in bindValues and the offset additions
 * in both readEntity methods. createTable has to run before any other call touches the table.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.MyPointsEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MY_POINTS_ENTITY".
*/
public class MyPointsEntityDao extends AbstractDao<MyPointsEntity, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out instead of reading the constant,
     * so a rename has to change all three.
     */
    public static final String TABLENAME = "MY_POINTS_ENTITY";

    /**
     * Properties of entity MyPointsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key, stored in the column _id rather than
         * an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MyPoints = new Property(1, Integer.class, "myPoints", false, "MY_POINTS");
    }


    public MyPointsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MyPointsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the SQL reads CREATE TABLE IF NOT EXISTS "MY_POINTS_ENTITY" (...) and does
        // nothing on an existing table; with false a second run fails because the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MY_POINTS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MY_POINTS\" INTEGER);"); // 1: myPoints
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_POINTS_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyPointsEntity entity) {
        // Old bindings are cleared first so a null field stays unbound and is written as NULL
        // instead of a value left over from an earlier row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are the Properties ordinal plus one, and a null id leaves index 1
            // unbound so AUTOINCREMENT assigns the key.
            stmt.bindLong(1, id);
        }
 
        Integer myPoints = entity.getMyPoints();
        if (myPoints != null) {
            stmt.bindLong(2, myPoints);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyPointsEntity readEntity(Cursor cursor, int offset) {
        // For offset 3, id comes from column 3 and myPoints from column 4; isNull runs before each
        // getter so NULL becomes null, not a number.
        MyPointsEntity entity = new MyPointsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // myPoints
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyPointsEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMyPoints(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyPointsEntity entity, long rowId) {
        // Stores the row id from the insert on the entity so later updates and deletes of the same
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyPointsEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write changed fields of an existing row back with an
        // update.
        return true;
    }
    
}
