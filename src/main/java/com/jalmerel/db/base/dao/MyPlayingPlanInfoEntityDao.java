/*
 * Stores MyPlayingPlanInfoEntity objects in a SQLite table through greenDAO's AbstractDao, under
 * an auto-increment long key followed by 20 integer and text columns. createTable and dropTable
 * manage the schema, and bindValues copies each non-null field into its statement slot. readKey
 * and the two readEntity methods decode a cursor row starting at a given offset, and
 * updateKeyAfterInsert writes the assigned row id back into the entity. All values are stored as
 * they are: JSON-looking strings and time strings are kept as TEXT, and the integer flags are not
 * converted. The Property ordinals, the createTable column order, the bind indexes and the cursor
 * offsets must stay aligned.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.MyPlayingPlanInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MY_PLAYING_PLAN_INFO_ENTITY".
*/
public class MyPlayingPlanInfoEntityDao extends AbstractDao<MyPlayingPlanInfoEntity, Long> {

    /**
     * Table name used by the schema statements.
     */
    public static final String TABLENAME = "MY_PLAYING_PLAN_INFO_ENTITY";

    /**
     * Properties of entity MyPlayingPlanInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to the "_id" column, so readKey reads offset+0 and
         * bindValues binds it at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MissionId = new Property(1, Integer.class, "missionId", false, "MISSION_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property DescText = new Property(4, String.class, "descText", false, "DESC_TEXT");
        /**
         * IsDefault is an Integer here, not a Boolean, so any int is stored and returned
         * unchanged; a 2 stays 2.
         */
        public final static Property IsDefault = new Property(5, Integer.class, "isDefault", false, "IS_DEFAULT");
        public final static Property MissionType = new Property(6, String.class, "missionType", false, "MISSION_TYPE");
        public final static Property JoinNum = new Property(7, Integer.class, "joinNum", false, "JOIN_NUM");
        /**
         * JoinList is a single String, so any list it represents must be encoded into text by the
         * caller.
         */
        public final static Property JoinList = new Property(8, String.class, "joinList", false, "JOIN_LIST");
        public final static Property Points = new Property(9, Integer.class, "points", false, "POINTS");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        /**
         * ParamJson and the later DataJson are stored as TEXT and are never parsed or checked in
         * this class.
         */
        public final static Property ParamJson = new Property(11, String.class, "paramJson", false, "PARAM_JSON");
        public final static Property UnitPoints = new Property(12, Integer.class, "unitPoints", false, "UNIT_POINTS");
        public final static Property DayNum = new Property(13, Integer.class, "dayNum", false, "DAY_NUM");
        public final static Property TargetCondition = new Property(14, Integer.class, "targetCondition", false, "TARGET_CONDITION");
        public final static Property RealNum = new Property(15, Integer.class, "realNum", false, "REAL_NUM");
        public final static Property DataJson = new Property(16, String.class, "dataJson", false, "DATA_JSON");
        /**
         * StartTime and EndTime are Strings stored as TEXT, so SQL ordering on them compares
         * characters, not time values.
         */
        public final static Property StartTime = new Property(17, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(18, String.class, "endTime", false, "END_TIME");
        public final static Property UserMissionId = new Property(19, Integer.class, "userMissionId", false, "USER_MISSION_ID");
        public final static Property Status = new Property(20, Integer.class, "status", false, "STATUS");
    }


    public MyPlayingPlanInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MyPlayingPlanInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads "CREATE TABLE IF NOT EXISTS ...", so repeated calls
        // leave an existing table alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order of these columns defines ordinals 0 to 20; readEntity and bindValues rely on
        // this exact sequence.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_PLAYING_PLAN_INFO_ENTITY\" (" + //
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
                "\"REAL_NUM\" INTEGER," + // 15: realNum
                "\"DATA_JSON\" TEXT," + // 16: dataJson
                "\"START_TIME\" TEXT," + // 17: startTime
                "\"END_TIME\" TEXT," + // 18: endTime
                "\"USER_MISSION_ID\" INTEGER," + // 19: userMissionId
                "\"STATUS\" INTEGER);"); // 20: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_PLAYING_PLAN_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyPlayingPlanInfoEntity entity) {
        // Because null fields are skipped rather than bound, clearing first leaves every skipped
        // slot NULL instead of a value from an earlier binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so on insert AUTOINCREMENT assigns the key, which
            // updateKeyAfterInsert then copies back.
            stmt.bindLong(1, id);
        }
 
        Integer missionId = entity.getMissionId();
        if (missionId != null) {
            stmt.bindLong(2, missionId);
        }
 
        String name = entity.getName();
        if (name != null) {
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
            // The integer is bound as-is, with no mapping to 0 or 1.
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
            // Strings are bound verbatim; an empty string is stored as an empty TEXT value, not as
            // NULL.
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
            // The JSON text is stored without checking that it parses.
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
 
        Integer realNum = entity.getRealNum();
        if (realNum != null) {
            stmt.bindLong(16, realNum);
        }
 
        String dataJson = entity.getDataJson();
        if (dataJson != null) {
            stmt.bindString(17, dataJson);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            // The time strings are bound as text and get no date conversion, unlike the Date
            // fields in the other DAOs.
            stmt.bindString(18, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(19, endTime);
        }
 
        Integer userMissionId = entity.getUserMissionId();
        if (userMissionId != null) {
            stmt.bindLong(20, userMissionId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // Index 21 is the last slot, for ordinal 20; adding a column means extending the
            // schema, the Properties, this method and both readers together.
            stmt.bindLong(21, status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset+0; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyPlayingPlanInfoEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 20, and each NULL column becomes a null
        // field rather than 0 or an empty string.
        MyPlayingPlanInfoEntity entity = new MyPlayingPlanInfoEntity( //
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
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // realNum
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // dataJson
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // startTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // endTime
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // userMissionId
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyPlayingPlanInfoEntity entity, int offset) {
        // Refreshes an existing instance in place, using the same column offsets and null handling
        // as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMissionId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // isDefault is read with getInt, matching how it was bound, so its value passes through
        // unchanged.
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
        entity.setRealNum(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setDataJson(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStartTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEndTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUserMissionId(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        // Status is the last column, at offset+20, so this entity's block spans 21 cursor columns
        // from offset.
        entity.setStatus(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyPlayingPlanInfoEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY the insert's row id is the _id value; writing it into the
        // entity lets later updates and deletes target the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyPlayingPlanInfoEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows existing instances to be refreshed and updated rather than treated
        // as read-only.
        return true;
    }
    
}
