/*
 * Maps PlanEntity objects to rows of the SQLite table PLAN_ENTITY through greenDAO's AbstractDao,
 * which calls the methods here. One column order is shared by every part: the Properties ordinals
 * 0 to 16, the column list in createTable, the bind indexes 1 to 17 in bindValues, and the cursor
 * offsets 0 to 16 in both readEntity methods. An insert goes through bindValues into SQLite, and
 * then updateKeyAfterInsert copies the new row id back. A load goes from the cursor through
 * readKey and readEntity. Adding, removing or reordering a column means changing all of these
 * together.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.PlanEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PLAN_ENTITY".
*/
public class PlanEntityDao extends AbstractDao<PlanEntity, Long> {

    /**
     * This must equal the quoted table name in createTable and dropTable, because only the literal
     * text links them.
     */
    public static final String TABLENAME = "PLAN_ENTITY";

    /**
     * Properties of entity PlanEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position, so Id at 0 is read at cursor offset+0 and
         * bound at index 1. Only Id is the primary key, and its column is "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlanId = new Property(1, Integer.class, "planId", false, "PLAN_ID");
        public final static Property User_plan_id = new Property(2, Integer.class, "user_plan_id", false, "USER_PLAN_ID");
        public final static Property UserJoggingPlanId = new Property(3, Integer.class, "userJoggingPlanId", false, "USER_JOGGING_PLAN_ID");
        public final static Property PlanName = new Property(4, String.class, "planName", false, "PLAN_NAME");
        public final static Property Level = new Property(5, String.class, "level", false, "LEVEL");
        public final static Property PlanInfo = new Property(6, String.class, "planInfo", false, "PLAN_INFO");
        public final static Property Snapshot = new Property(7, String.class, "snapshot", false, "SNAPSHOT");
        public final static Property WeekCount = new Property(8, Integer.class, "weekCount", false, "WEEK_COUNT");
        public final static Property Crowd = new Property(9, String.class, "crowd", false, "CROWD");
        public final static Property Intensity = new Property(10, String.class, "intensity", false, "INTENSITY");
        public final static Property Type = new Property(11, Integer.class, "type", false, "TYPE");
        /**
         * The four Long time properties, 12 to 15, are written with bindLong and read with
         * getLong, so full 64-bit values survive the round trip.
         */
        public final static Property Start_time = new Property(12, Long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(13, Long.class, "end_time", false, "END_TIME");
        public final static Property UploadTime = new Property(14, Long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property DownloadTime = new Property(15, Long.class, "downloadTime", false, "DOWNLOAD_TIME");
        public final static Property UserId = new Property(16, String.class, "userId", false, "USER_ID");
    }


    /**
     * AbstractDao takes the table and column details from the config; this constructor has no
     * session.
     */
    public PlanEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor also passes the session on to AbstractDao.
     */
    public PlanEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps the SQL well formed. With ifNotExists
        // false, running this on a database that already has the table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a fresh
        // row id that SQLite never reuses for this table, even after deletes. Every other column
        // is nullable and has no default.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLAN_ID\" INTEGER," + // 1: planId
                "\"USER_PLAN_ID\" INTEGER," + // 2: user_plan_id
                "\"USER_JOGGING_PLAN_ID\" INTEGER," + // 3: userJoggingPlanId
                "\"PLAN_NAME\" TEXT," + // 4: planName
                "\"LEVEL\" TEXT," + // 5: level
                "\"PLAN_INFO\" TEXT," + // 6: planInfo
                "\"SNAPSHOT\" TEXT," + // 7: snapshot
                "\"WEEK_COUNT\" INTEGER," + // 8: weekCount
                "\"CROWD\" TEXT," + // 9: crowd
                "\"INTENSITY\" TEXT," + // 10: intensity
                "\"TYPE\" INTEGER," + // 11: type
                "\"START_TIME\" INTEGER," + // 12: start_time
                "\"END_TIME\" INTEGER," + // 13: end_time
                "\"UPLOAD_TIME\" INTEGER," + // 14: uploadTime
                "\"DOWNLOAD_TIME\" INTEGER," + // 15: downloadTime
                "\"USER_ID\" TEXT);"); // 16: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw; with true
        // it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PlanEntity entity) {
        // The statement is reused across inserts. Clearing it first turns every parameter skipped
        // below into NULL; without this, a null field would keep the previous entity's value.
        stmt.clearBindings();
 
        // Bind index is the Property ordinal plus one, because SQLite parameters start at 1. A
        // null id stays NULL so SQLite assigns the key: a new entity inserted into an empty table
        // gets _id 1.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer fields are widened to long for bindLong. Reading them back with getInt is exact,
        // because the stored value came from an int.
        Integer planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindLong(2, planId);
        }
 
        Integer user_plan_id = entity.getUser_plan_id();
        if (user_plan_id != null) {
            stmt.bindLong(3, user_plan_id);
        }
 
        Integer userJoggingPlanId = entity.getUserJoggingPlanId();
        if (userJoggingPlanId != null) {
            stmt.bindLong(4, userJoggingPlanId);
        }
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(5, planName);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(6, level);
        }
 
        String planInfo = entity.getPlanInfo();
        if (planInfo != null) {
            stmt.bindString(7, planInfo);
        }
 
        String snapshot = entity.getSnapshot();
        if (snapshot != null) {
            stmt.bindString(8, snapshot);
        }
 
        Integer weekCount = entity.getWeekCount();
        if (weekCount != null) {
            stmt.bindLong(9, weekCount);
        }
 
        String crowd = entity.getCrowd();
        if (crowd != null) {
            stmt.bindString(10, crowd);
        }
 
        String intensity = entity.getIntensity();
        if (intensity != null) {
            stmt.bindString(11, intensity);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(12, type);
        }
 
        Long start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindLong(13, start_time);
        }
 
        Long end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindLong(14, end_time);
        }
 
        Long uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindLong(15, uploadTime);
        }
 
        Long downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindLong(16, downloadTime);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(17, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, so AbstractDao can look up an entity by id before
        // building it. isNull is checked first because getLong has no way to report a NULL column
        // as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlanEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 17 columns starting at offset. The offset is non-zero when
        // other columns come first in the row: with offset 5, id comes from column 5 and userId
        // from column 21. Each isNull check keeps SQL NULL as Java null instead of a primitive
        // default.
        PlanEntity entity = new PlanEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // planId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // user_plan_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // userJoggingPlanId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // planName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // level
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // planInfo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // snapshot
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // weekCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // crowd
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // intensity
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // type
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // start_time
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // end_time
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // uploadTime
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // downloadTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlanEntity entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructor path.
        // It overwrites every field, setting a field to null wherever its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlanId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUser_plan_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserJoggingPlanId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPlanName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPlanInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSnapshot(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWeekCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCrowd(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIntensity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setStart_time(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setEnd_time(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setUploadTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setDownloadTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setUserId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlanEntity entity, long rowId) {
        // Receives the row id SQLite produced for the insert. Writing it into the entity lets
        // later updates and deletes find the row, and the returned value becomes the key
        // AbstractDao keeps for the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlanEntity entity) {
        // Returns null both for a null entity and for an entity whose id is still null, such as
        // one built but not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that loaded PlanEntity objects may be changed and
        // written back.
        return true;
    }
    
}
