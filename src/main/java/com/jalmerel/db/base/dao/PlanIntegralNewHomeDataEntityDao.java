/*
 * Persists PlanIntegralNewHomeDataEntity objects in the PLAN_INTEGRAL_NEW_HOME_DATA_ENTITY table
 * through greenDAO's AbstractDao. Twenty columns share one order across Properties (ordinals 0 to
 * 19), createTable, bindValues (indexes 1 to 20) and the readEntity offsets (0 to 19). A column
 * moved in one place but not the others would put values into the wrong fields. An insert runs
 * through bindValues and then updateKeyAfterInsert, which writes the new row id into the entity; a
 * read runs through readKey and readEntity. Every field, whether String, Integer or Float, is
 * nullable.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.PlanIntegralNewHomeDataEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PLAN_INTEGRAL_NEW_HOME_DATA_ENTITY".
*/
public class PlanIntegralNewHomeDataEntityDao extends AbstractDao<PlanIntegralNewHomeDataEntity, Long> {

    /**
     * The same literal appears in the createTable and dropTable SQL and must stay identical.
     */
    public static final String TABLENAME = "PLAN_INTEGRAL_NEW_HOME_DATA_ENTITY";

    /**
     * Properties of entity PlanIntegralNewHomeDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's ordinal is its column position and its last argument is the column name.
         * Id is the only primary key and uses the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * date is kept as a String in a TEXT column; it is stored exactly as the entity holds it,
         * with no parsing.
         */
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property MissionId = new Property(2, Integer.class, "missionId", false, "MISSION_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property ImageId = new Property(4, Integer.class, "imageId", false, "IMAGE_ID");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property BigImageUrl = new Property(6, String.class, "bigImageUrl", false, "BIG_IMAGE_URL");
        public final static Property DescText = new Property(7, String.class, "descText", false, "DESC_TEXT");
        public final static Property Points = new Property(8, Integer.class, "points", false, "POINTS");
        /**
         * Type here is a String in a TEXT column, so it is bound with bindString and read with
         * getString.
         */
        public final static Property Type = new Property(9, String.class, "type", false, "TYPE");
        /**
         * targetNum and realNum are Floats in REAL columns. They are widened to double on bind and
         * narrowed back with getFloat on read.
         */
        public final static Property TargetNum = new Property(10, Float.class, "targetNum", false, "TARGET_NUM");
        public final static Property RealNum = new Property(11, Float.class, "realNum", false, "REAL_NUM");
        public final static Property Status = new Property(12, String.class, "status", false, "STATUS");
        public final static Property JoinNum = new Property(13, Integer.class, "joinNum", false, "JOIN_NUM");
        /**
         * joinList is one TEXT column. Whatever String the entity holds is bound unchanged, and
         * this class gives it no structure.
         */
        public final static Property JoinList = new Property(14, String.class, "joinList", false, "JOIN_LIST");
        public final static Property TodayPlanSummary = new Property(15, String.class, "todayPlanSummary", false, "TODAY_PLAN_SUMMARY");
        public final static Property HasDonePlanCount = new Property(16, Integer.class, "hasDonePlanCount", false, "HAS_DONE_PLAN_COUNT");
        public final static Property SumPlanCount = new Property(17, Integer.class, "sumPlanCount", false, "SUM_PLAN_COUNT");
        public final static Property LevelStatus = new Property(18, String.class, "levelStatus", false, "LEVEL_STATUS");
        /**
         * isPlanOver is an Integer, not a Boolean, so any int value is stored as given, not only 0
         * and 1.
         */
        public final static Property IsPlanOver = new Property(19, Integer.class, "isPlanOver", false, "IS_PLAN_OVER");
    }


    /**
     * AbstractDao takes the table and column details from the config; this constructor has no
     * session.
     */
    public PlanIntegralNewHomeDataEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed on to AbstractDao together with the config.
     */
    public PlanIntegralNewHomeDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Without "IF NOT EXISTS ", creating a table that already exists makes execSQL throw; the
        // trailing space keeps the SQL valid.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite pick a new, never reused row id whenever the insert
        // leaves _id NULL. The order of the columns below is the order every other method relies
        // on.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_INTEGRAL_NEW_HOME_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" TEXT," + // 1: date
                "\"MISSION_ID\" INTEGER," + // 2: missionId
                "\"NAME\" TEXT," + // 3: name
                "\"IMAGE_ID\" INTEGER," + // 4: imageId
                "\"IMAGE_URL\" TEXT," + // 5: imageUrl
                "\"BIG_IMAGE_URL\" TEXT," + // 6: bigImageUrl
                "\"DESC_TEXT\" TEXT," + // 7: descText
                "\"POINTS\" INTEGER," + // 8: points
                "\"TYPE\" TEXT," + // 9: type
                "\"TARGET_NUM\" REAL," + // 10: targetNum
                "\"REAL_NUM\" REAL," + // 11: realNum
                "\"STATUS\" TEXT," + // 12: status
                "\"JOIN_NUM\" INTEGER," + // 13: joinNum
                "\"JOIN_LIST\" TEXT," + // 14: joinList
                "\"TODAY_PLAN_SUMMARY\" TEXT," + // 15: todayPlanSummary
                "\"HAS_DONE_PLAN_COUNT\" INTEGER," + // 16: hasDonePlanCount
                "\"SUM_PLAN_COUNT\" INTEGER," + // 17: sumPlanCount
                "\"LEVEL_STATUS\" TEXT," + // 18: levelStatus
                "\"IS_PLAN_OVER\" INTEGER);"); // 19: isPlanOver
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does nothing; with false it throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_INTEGRAL_NEW_HOME_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PlanIntegralNewHomeDataEntity entity) {
        // The statement is reused, so clearing it first makes each null field skipped below go in
        // as NULL rather than the previous row's value.
        stmt.clearBindings();
 
        // Parameter index is the ordinal plus one, because SQLite counts parameters from 1. A null
        // id stays NULL so SQLite generates the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        Integer missionId = entity.getMissionId();
        if (missionId != null) {
            stmt.bindLong(3, missionId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        Integer imageId = entity.getImageId();
        if (imageId != null) {
            stmt.bindLong(5, imageId);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String bigImageUrl = entity.getBigImageUrl();
        if (bigImageUrl != null) {
            stmt.bindString(7, bigImageUrl);
        }
 
        String descText = entity.getDescText();
        if (descText != null) {
            stmt.bindString(8, descText);
        }
 
        Integer points = entity.getPoints();
        if (points != null) {
            stmt.bindLong(9, points);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
 
        // Widening to double means 0.1f is stored as 0.10000000149011612. getFloat turns it back
        // into 0.1f on read, so the stored REAL is not exactly 0.1 even though the field survives.
        Float targetNum = entity.getTargetNum();
        if (targetNum != null) {
            stmt.bindDouble(11, targetNum);
        }
 
        Float realNum = entity.getRealNum();
        if (realNum != null) {
            stmt.bindDouble(12, realNum);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(13, status);
        }
 
        Integer joinNum = entity.getJoinNum();
        if (joinNum != null) {
            stmt.bindLong(14, joinNum);
        }
 
        String joinList = entity.getJoinList();
        if (joinList != null) {
            stmt.bindString(15, joinList);
        }
 
        String todayPlanSummary = entity.getTodayPlanSummary();
        if (todayPlanSummary != null) {
            stmt.bindString(16, todayPlanSummary);
        }
 
        Integer hasDonePlanCount = entity.getHasDonePlanCount();
        if (hasDonePlanCount != null) {
            stmt.bindLong(17, hasDonePlanCount);
        }
 
        Integer sumPlanCount = entity.getSumPlanCount();
        if (sumPlanCount != null) {
            stmt.bindLong(18, sumPlanCount);
        }
 
        String levelStatus = entity.getLevelStatus();
        if (levelStatus != null) {
            stmt.bindString(19, levelStatus);
        }
 
        // isPlanOver is the last parameter, 20, matching the 20 columns in createTable.
        Integer isPlanOver = entity.getIsPlanOver();
        if (isPlanOver != null) {
            stmt.bindLong(20, isPlanOver);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id, so AbstractDao can match the row to an already loaded entity before
        // building one. NULL gives null, not a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlanIntegralNewHomeDataEntity readEntity(Cursor cursor, int offset) {
        // Creates a new entity from 20 columns starting at offset. With offset 4, id comes from
        // column 4 and isPlanOver from column 23. Each isNull check maps SQL NULL to a Java null
        // rather than 0 or 0.0.
        PlanIntegralNewHomeDataEntity entity = new PlanIntegralNewHomeDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // missionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // imageId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bigImageUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // descText
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // points
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // targetNum
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // realNum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // joinNum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // joinList
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // todayPlanSummary
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // hasDonePlanCount
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // sumPlanCount
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // levelStatus
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19) // isPlanOver
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlanIntegralNewHomeDataEntity entity, int offset) {
        // Refills an existing object from the row with the same offsets. Every field is
        // overwritten, and NULL columns set their fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMissionId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBigImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPoints(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTargetNum(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setRealNum(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setJoinNum(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setJoinList(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTodayPlanSummary(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHasDonePlanCount(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setSumPlanCount(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setLevelStatus(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsPlanOver(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlanIntegralNewHomeDataEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity and returns it, so later updates and
        // deletes can locate the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlanIntegralNewHomeDataEntity entity) {
        // Returns null for a null entity and for one whose id is still null, such as an entity
        // built but not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true tells AbstractDao that loaded entities of this type may be modified and written
        // back.
        return true;
    }
    
}
