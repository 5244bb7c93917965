/*
 * Maps OptionalPlanEntity objects to the sixteen-column OPTIONAL_PLAN_ENTITY SQLite table for the
 * greenDAO AbstractDao base class, which calls bindValues when it writes a row, readKey and
 * readEntity when it loads rows, and updateKeyAfterInsert after every insert. Besides the
 * auto-assigned key the table holds integer columns such as MISSION_ID, POINTS and IS_PLAYING and
 * text columns such as NAME, JOIN_LIST and PARAM_JSON, all nullable. Each column's position is the
 * same number in every method: Properties ordinal n, CREATE TABLE entry n, bind index n + 1 and
 * cursor column offset + n. Because the methods hard-code these numbers, inserting a column in the
 * middle shifts every later one and must be done everywhere at once.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.OptionalPlanEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "OPTIONAL_PLAN_ENTITY".
*/
public class OptionalPlanEntityDao extends AbstractDao<OptionalPlanEntity, Long> {

    /**
     * createTable and dropTable quote this name literally, so the constant and those strings must
     * change together.
     */
    public static final String TABLENAME = "OPTIONAL_PLAN_ENTITY";

    /**
     * Properties of entity OptionalPlanEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, marked as the primary key by the true flag, maps to the _id column; ordinals
         * 1 to 15 follow in table order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MissionId = new Property(1, Integer.class, "missionId", false, "MISSION_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property DescText = new Property(4, String.class, "descText", false, "DESC_TEXT");
        /**
         * IsDefault is stored as an Integer column, not a boolean; this class does not restrict
         * which numbers it may hold.
         */
        public final static Property IsDefault = new Property(5, Integer.class, "isDefault", false, "IS_DEFAULT");
        public final static Property MissionType = new Property(6, String.class, "missionType", false, "MISSION_TYPE");
        public final static Property JoinNum = new Property(7, Integer.class, "joinNum", false, "JOIN_NUM");
        public final static Property JoinList = new Property(8, String.class, "joinList", false, "JOIN_LIST");
        public final static Property Points = new Property(9, Integer.class, "points", false, "POINTS");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        /**
         * ParamJson is kept as raw text; no parsing or checking happens in this class.
         */
        public final static Property ParamJson = new Property(11, String.class, "paramJson", false, "PARAM_JSON");
        public final static Property UnitPoints = new Property(12, Integer.class, "unitPoints", false, "UNIT_POINTS");
        public final static Property DayNum = new Property(13, Integer.class, "dayNum", false, "DAY_NUM");
        public final static Property TargetCondition = new Property(14, Integer.class, "targetCondition", false, "TARGET_CONDITION");
        /**
         * Ordinal 15 is the last column, so bindValues uses index 16 and the readers use offset +
         * 15 for it.
         */
        public final static Property IsPlaying = new Property(15, Integer.class, "isPlaying", false, "IS_PLAYING");
    }


    public OptionalPlanEntityDao(DaoConfig config) {
        super(config);
    }
    
    public OptionalPlanEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS, which leaves an existing table and its rows
        // alone; false makes a second run fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column other than _id has a constraint, so every field may be NULL, which is why each
        // read below checks isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"OPTIONAL_PLAN_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MISSION_ID\" INTEGER," + // 1: missionId
                "\"NAME\" TEXT," + // 2: name
                "\"IMAGE_URL\" TEXT," + // 3: imageUrl
                "\"DESC_TEXT\" TEXT," + // 4: descText
                "\"IS_DEFAULT\" INTEGER," + // 5: isDefault
                "\"MISSION_TYPE\" TEXT," + // 6: missionType
                "\"JOIN_NUM\" INTEGER," + // 7: joinNum
                "\"JOIN_LIST\" TEXT," + // 8: joinList
                "\"POINTS\" INTEGER," + // 9: points
                "\"TYPE\" TEXT," + // 10: type
                "\"PARAM_JSON\" TEXT," + // 11: paramJson
                "\"UNIT_POINTS\" INTEGER," + // 12: unitPoints
                "\"DAY_NUM\" INTEGER," + // 13: dayNum
                "\"TARGET_CONDITION\" INTEGER," + // 14: targetCondition
                "\"IS_PLAYING\" INTEGER);"); // 15: isPlaying
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails the statement; with true
        // it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPTIONAL_PLAN_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OptionalPlanEntity entity) {
        // Cleared first because null fields are skipped below; without the reset they would keep
        // whatever an earlier use of the statement bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so on insert AUTOINCREMENT picks the key.
            stmt.bindLong(1, id);
        }
 
        Integer missionId = entity.getMissionId();
        if (missionId != null) {
            // Integer fields widen to long for bindLong; missionId, ordinal 1, goes to index 2.
            stmt.bindLong(2, missionId);
        }
 
        String name = entity.getName();
        if (name != null) {
            // String fields use bindString; name, ordinal 2, goes to index 3.
            stmt.bindString(3, name);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String descText = entity.getDescText();
        if (descText != null) {
            stmt.bindString(5, descText);
        }
 
        Integer isDefault = entity.getIsDefault();
        if (isDefault != null) {
            // isDefault is bound as a number like the other Integer fields.
            stmt.bindLong(6, isDefault);
        }
 
        String missionType = entity.getMissionType();
        if (missionType != null) {
            stmt.bindString(7, missionType);
        }
 
        Integer joinNum = entity.getJoinNum();
        if (joinNum != null) {
            stmt.bindLong(8, joinNum);
        }
 
        String joinList = entity.getJoinList();
        if (joinList != null) {
            // joinList sits at index 9, right after joinNum at 8; they are separate columns of
            // different types.
            stmt.bindString(9, joinList);
        }
 
        Integer points = entity.getPoints();
        if (points != null) {
            stmt.bindLong(10, points);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
 
        String paramJson = entity.getParamJson();
        if (paramJson != null) {
            // paramJson is bound unchanged as text at index 12.
            stmt.bindString(12, paramJson);
        }
 
        Integer unitPoints = entity.getUnitPoints();
        if (unitPoints != null) {
            stmt.bindLong(13, unitPoints);
        }
 
        Integer dayNum = entity.getDayNum();
        if (dayNum != null) {
            stmt.bindLong(14, dayNum);
        }
 
        Integer targetCondition = entity.getTargetCondition();
        if (targetCondition != null) {
            stmt.bindLong(15, targetCondition);
        }
 
        Integer isPlaying = entity.getIsPlaying();
        if (isPlaying != null) {
            // isPlaying is the last parameter, index 16, matching the sixteen columns of the
            // table.
            stmt.bindLong(16, isPlaying);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row, so the key is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OptionalPlanEntity readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order with getLong for the key, getInt for Integer fields
        // and getString for text; with offset 0, points comes from column 9 and isPlaying from
        // column 15.
        OptionalPlanEntity entity = new OptionalPlanEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // missionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // descText
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isDefault
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // missionType
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // joinNum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // joinList
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // points
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // paramJson
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // unitPoints
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // dayNum
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // targetCondition
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15) // isPlaying
        );
        // Every field comes from the cursor; an entity built here has no value that is not in the
        // row.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OptionalPlanEntity entity, int offset) {
        // Same column positions as the constructor path, written through setters into an existing
        // object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMissionId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsDefault(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMissionType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJoinNum(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setJoinList(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPoints(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setParamJson(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUnitPoints(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setDayNum(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTargetCondition(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        // A NULL column sets the field to null, clearing any earlier value on the reused object.
        entity.setIsPlaying(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OptionalPlanEntity entity, long rowId) {
        // Puts the row id SQLite assigned on the entity so later updates and deletes can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OptionalPlanEntity entity) {
        // A null entity gives a null key, and so does an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class run updates against existing rows.
        return true;
    }
    
}
