/*
 * Persists LastMovementDataEntity objects in LAST_MOVEMENT_DATA_ENTITY through greenDAO's
 * AbstractDao hooks. The table has a generated _id, two REAL columns NUMBER1 and NUMBER2, and one
 * INTEGER column NUMBER3. bindValues sends entity fields to statement parameters 1 to 4, and the
 * read methods take columns offset to offset + 3 back. updateKeyAfterInsert copies the generated
 * id into the entity. Properties, createTable, bindValues and the readers must keep the same
 * column order.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.LastMovementDataEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LAST_MOVEMENT_DATA_ENTITY".
*/
public class LastMovementDataEntityDao extends AbstractDao<LastMovementDataEntity, Long> {

    public static final String TABLENAME = "LAST_MOVEMENT_DATA_ENTITY";

    /**
     * Properties of entity LastMovementDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * number1 and number2 are Float in Java but REAL in SQLite; values are widened to double
         * on bind and narrowed back with getFloat on read.
         */
        public final static Property Number1 = new Property(1, Float.class, "number1", false, "NUMBER1");
        public final static Property Number2 = new Property(2, Float.class, "number2", false, "NUMBER2");
        /**
         * number3 is written with bindLong into an INTEGER column and read back with getInt.
         */
        public final static Property Number3 = new Property(3, Integer.class, "number3", false, "NUMBER3");
    }


    public LastMovementDataEntityDao(DaoConfig config) {
        super(config);
    }
    
    public LastMovementDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is included only when ifNotExists is true; otherwise a second call on the
        // same database fails.
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_MOVEMENT_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NUMBER1\" REAL," + // 1: number1
                "\"NUMBER2\" REAL," + // 2: number2
                "\"NUMBER3\" INTEGER);"); // 3: number3
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST_MOVEMENT_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LastMovementDataEntity entity) {
        // Clears previous bindings so that null fields here become NULL in the row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // number1 is ordinal 1, so it binds at index 2; every index is one above its ordinal.
        Float number1 = entity.getNumber1();
        if (number1 != null) {
            stmt.bindDouble(2, number1);
        }
 
        Float number2 = entity.getNumber2();
        if (number2 != null) {
            stmt.bindDouble(3, number2);
        }
 
        Integer number3 = entity.getNumber3();
        if (number3 != null) {
            stmt.bindLong(4, number3);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LastMovementDataEntity readEntity(Cursor cursor, int offset) {
        // A NULL column yields a null field rather than 0 or 0.0, which keeps missing values
        // distinct from zero.
        LastMovementDataEntity entity = new LastMovementDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // number1
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // number2
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // number3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LastMovementDataEntity entity, int offset) {
        // Overwrites every field of the given object, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNumber1(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setNumber2(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setNumber3(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LastMovementDataEntity entity, long rowId) {
        // Stores the generated row id, so the entity and its row stay linked for later updates.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LastMovementDataEntity entity) {
        // Null for a null entity or an unset id.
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
