/*
 * Maps HomeMainDataEntity objects to rows of HOME_MAIN_DATA_ENTITY through greenDAO's AbstractDao
 * hooks, which the base class calls on inserts, updates and loads. bindValues copies an entity's
 * seven fields into a prepared statement. readKey and readEntity turn a cursor row back into a key
 * or an entity. updateKeyAfterInsert writes the generated row id into the entity so getKey can
 * address that row later. Four places share one column order from 0 to 6 and must stay in step:
 * the Properties ordinals, the CREATE TABLE list, the bind indexes (ordinal plus one) and the
 * cursor offsets.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.HomeMainDataEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOME_MAIN_DATA_ENTITY".
*/
public class HomeMainDataEntityDao extends AbstractDao<HomeMainDataEntity, Long> {

    public static final String TABLENAME = "HOME_MAIN_DATA_ENTITY";

    /**
     * Properties of entity HomeMainDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes this the key column; readKey reads it at
         * offset + 0, and its name matches the _id declared in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Float fields are stored as REAL: bindValues widens them to double and readEntity narrows
         * them back with getFloat, so a float value comes back as written.
         */
        public final static Property TotalMileage = new Property(1, Float.class, "totalMileage", false, "TOTAL_MILEAGE");
        public final static Property LastStartTime = new Property(2, String.class, "lastStartTime", false, "LAST_START_TIME");
        public final static Property LastMileage = new Property(3, Float.class, "lastMileage", false, "LAST_MILEAGE");
        public final static Property LastExerciseTime = new Property(4, Integer.class, "lastExerciseTime", false, "LAST_EXERCISE_TIME");
        public final static Property LastCalorie = new Property(5, Float.class, "lastCalorie", false, "LAST_CALORIE");
        public final static Property TotalCnt = new Property(6, Integer.class, "totalCnt", false, "TOTAL_CNT");
    }


    public HomeMainDataEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HomeMainDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement gets IF NOT EXISTS, so running it on a database that
        // already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite assign _id whenever bindValues leaves parameter 1 unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_MAIN_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOTAL_MILEAGE\" REAL," + // 1: totalMileage
                "\"LAST_START_TIME\" TEXT," + // 2: lastStartTime
                "\"LAST_MILEAGE\" REAL," + // 3: lastMileage
                "\"LAST_EXERCISE_TIME\" INTEGER," + // 4: lastExerciseTime
                "\"LAST_CALORIE\" REAL," + // 5: lastCalorie
                "\"TOTAL_CNT\" INTEGER);"); // 6: totalCnt
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is absent; either way every stored row
        // is gone afterwards.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_MAIN_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HomeMainDataEntity entity) {
        // The statement is reused from call to call, so earlier values are cleared first; without
        // this a null field would keep the previous entity's value instead of being written as
        // NULL.
        stmt.clearBindings();
 
        // Each null field is skipped and its parameter stays NULL; for the id this lets SQLite
        // generate the key on insert. Indexes are ordinal plus one, e.g. totalMileage (ordinal 1)
        // binds at 2 and totalCnt (ordinal 6) at 7.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Float totalMileage = entity.getTotalMileage();
        if (totalMileage != null) {
            stmt.bindDouble(2, totalMileage);
        }
 
        String lastStartTime = entity.getLastStartTime();
        if (lastStartTime != null) {
            stmt.bindString(3, lastStartTime);
        }
 
        Float lastMileage = entity.getLastMileage();
        if (lastMileage != null) {
            stmt.bindDouble(4, lastMileage);
        }
 
        Integer lastExerciseTime = entity.getLastExerciseTime();
        if (lastExerciseTime != null) {
            stmt.bindLong(5, lastExerciseTime);
        }
 
        Float lastCalorie = entity.getLastCalorie();
        if (lastCalorie != null) {
            stmt.bindDouble(6, lastCalorie);
        }
 
        Integer totalCnt = entity.getTotalCnt();
        if (totalCnt != null) {
            stmt.bindLong(7, totalCnt);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; isNull is checked first,
        // so a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HomeMainDataEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which is the column order. Each NULL
        // column becomes a null field, so a row with only _id set gives an entity whose other six
        // fields are null.
        HomeMainDataEntity entity = new HomeMainDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // totalMileage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastStartTime
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // lastMileage
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // lastExerciseTime
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // lastCalorie
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // totalCnt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HomeMainDataEntity entity, int offset) {
        // Overwrites all seven fields of an existing object, setting them to null for NULL
        // columns, so nothing from its earlier state is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTotalMileage(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setLastStartTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastMileage(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setLastExerciseTime(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLastCalorie(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setTotalCnt(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HomeMainDataEntity entity, long rowId) {
        // rowId is the key SQLite generated for the new row; storing it ties the object to that
        // row, and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HomeMainDataEntity entity) {
        // A null entity, or one whose id was never set, gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true marks the entity as changeable after construction, which the in-place readEntity
        // and updateKeyAfterInsert depend on.
        return true;
    }
    
}
