/*
 * Maps SportsMovementPlanEntity objects to a five-column SQLite table for greenDAO. Besides the
 * autoincrement id, the table holds two text names, one floating-point number and an integer type.
 * bindValues writes each field at 1-based index ordinal plus one, and both readEntity overloads
 * read it back at offset plus ordinal. Properties, createTable, bindValues and readEntity must
 * therefore keep the same column order. Null fields stay unbound and come back as null.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.SportsMovementPlanEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SPORTS_MOVEMENT_PLAN_ENTITY".
*/
public class SportsMovementPlanEntityDao extends AbstractDao<SportsMovementPlanEntity, Long> {

    public static final String TABLENAME = "SPORTS_MOVEMENT_PLAN_ENTITY";

    /**
     * Properties of entity SportsMovementPlanEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StatusName = new Property(1, String.class, "statusName", false, "STATUS_NAME");
        public final static Property StatusNameGPS = new Property(2, String.class, "statusNameGPS", false, "STATUS_NAME_GPS");
        /**
         * Number is a Float property kept in a REAL column.
         */
        public final static Property Number = new Property(3, Float.class, "number", false, "NUMBER");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
    }


    public SportsMovementPlanEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SportsMovementPlanEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" as INTEGER PRIMARY KEY is the SQLite rowid, so an entity saved with no id gets the
        // next AUTOINCREMENT value.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORTS_MOVEMENT_PLAN_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STATUS_NAME\" TEXT," + // 1: statusName
                "\"STATUS_NAME_GPS\" TEXT," + // 2: statusNameGPS
                "\"NUMBER\" REAL," + // 3: number
                "\"TYPE\" INTEGER);"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists decides whether dropping a missing table is silent or throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORTS_MOVEMENT_PLAN_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SportsMovementPlanEntity entity) {
        // Clearing before binding stops a previous entity's values from carrying over into fields
        // that are null now; every skipped index is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(2, statusName);
        }
 
        String statusNameGPS = entity.getStatusNameGPS();
        if (statusNameGPS != null) {
            stmt.bindString(3, statusNameGPS);
        }
 
        Float number = entity.getNumber();
        if (number != null) {
            // The float is widened to double for bindDouble and narrowed back by getFloat on read,
            // so a value such as 1.5f returns as exactly 1.5f.
            stmt.bindDouble(4, number);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // type is widened from Integer to long and stored as INTEGER.
            stmt.bindLong(5, type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check returns null for a NULL key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SportsMovementPlanEntity readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset: with offset 2, statusName comes from column 3 and
        // type from column 6. NULL columns give null fields.
        SportsMovementPlanEntity entity = new SportsMovementPlanEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // statusName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // statusNameGPS
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // number
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportsMovementPlanEntity entity, int offset) {
        // Refreshes an existing entity from the row, overwriting every field, including with null
        // where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatusName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatusNameGPS(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNumber(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SportsMovementPlanEntity entity, long rowId) {
        // rowId equals the _id value because _id aliases the rowid, so after the insert the entity
        // holds its generated key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SportsMovementPlanEntity entity) {
        // A null entity, or one whose id is unset, yields a null key.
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
