/*
 * Persists MapShowAndVoiceTipsEntity objects in MAP_SHOW_AND_VOICE_TIPS_ENTITY through greenDAO's
 * AbstractDao hooks. Each row has a generated _id, a Boolean voiceSwitchState kept as INTEGER and
 * an Integer mapState. bindValues converts the Boolean to 1 or 0 on write, and both readers
 * convert any non-zero value back to true, so the two directions must change together.
 * updateKeyAfterInsert puts the generated id into the entity.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.MapShowAndVoiceTipsEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MAP_SHOW_AND_VOICE_TIPS_ENTITY".
*/
public class MapShowAndVoiceTipsEntityDao extends AbstractDao<MapShowAndVoiceTipsEntity, Long> {

    public static final String TABLENAME = "MAP_SHOW_AND_VOICE_TIPS_ENTITY";

    /**
     * Properties of entity MapShowAndVoiceTipsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boolean in Java but INTEGER in the table; SQLite has no boolean column type, so
         * bindValues and readEntity do the mapping.
         */
        public final static Property VoiceSwitchState = new Property(1, Boolean.class, "voiceSwitchState", false, "VOICE_SWITCH_STATE");
        public final static Property MapState = new Property(2, Integer.class, "mapState", false, "MAP_STATE");
    }


    public MapShowAndVoiceTipsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MapShowAndVoiceTipsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAP_SHOW_AND_VOICE_TIPS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VOICE_SWITCH_STATE\" INTEGER," + // 1: voiceSwitchState
                "\"MAP_STATE\" INTEGER);"); // 2: mapState
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAP_SHOW_AND_VOICE_TIPS_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MapShowAndVoiceTipsEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean voiceSwitchState = entity.getVoiceSwitchState();
        if (voiceSwitchState != null) {
            // true binds 1L and false binds 0L; a null Boolean is skipped and stored as NULL.
            stmt.bindLong(2, voiceSwitchState ? 1L: 0L);
        }
 
        Integer mapState = entity.getMapState();
        if (mapState != null) {
            stmt.bindLong(3, mapState);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MapShowAndVoiceTipsEntity readEntity(Cursor cursor, int offset) {
        MapShowAndVoiceTipsEntity entity = new MapShowAndVoiceTipsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // voiceSwitchState
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // mapState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MapShowAndVoiceTipsEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Applies the same conversion as the constructor path, this time to an existing object.
        entity.setVoiceSwitchState(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setMapState(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MapShowAndVoiceTipsEntity entity, long rowId) {
        // Stores the generated id in the entity and returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MapShowAndVoiceTipsEntity entity) {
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
