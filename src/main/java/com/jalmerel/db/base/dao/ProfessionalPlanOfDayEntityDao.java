/*
 * Maps ProfessionalPlanOfDayEntity objects to a 21-column SQLite table. It has an AUTOINCREMENT
 * Long key, TEXT columns for status, date, name, descriptions and two list fields, INTEGER columns
 * for year, month, week and day values, points and three status codes, and one REAL column.
 * createTable and dropTable manage the schema. The base DAO uses bindValues to fill its insert and
 * update statements, and readKey and the two readEntity forms to rebuild keys and objects from
 * cursor rows. Every field is nullable, so a missing value is stored as SQL NULL and read back as
 * null. Columns are addressed only by position, so ordinals, the CREATE list, bind indexes 1–21
 * and offsets 0–20 must stay aligned.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.ProfessionalPlanOfDayEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PROFESSIONAL_PLAN_OF_DAY_ENTITY".
*/
public class ProfessionalPlanOfDayEntityDao extends AbstractDao<ProfessionalPlanOfDayEntity, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so changing it means changing all
     * three.
     */
    public static final String TABLENAME = "PROFESSIONAL_PLAN_OF_DAY_ENTITY";

    /**
     * Properties of entity ProfessionalPlanOfDayEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset from the row start and one less than the bind
         * index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LevelStatus = new Property(1, String.class, "levelStatus", false, "LEVEL_STATUS");
        /**
         * DATE is a TEXT column, while year, month, week and day are separate INTEGER columns.
         * Nothing in this class keeps the two representations consistent.
         */
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Year = new Property(3, Integer.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, Integer.class, "month", false, "MONTH");
        public final static Property MonthSum = new Property(5, Integer.class, "monthSum", false, "MONTH_SUM");
        public final static Property Week = new Property(6, Integer.class, "week", false, "WEEK");
        public final static Property WeekSum = new Property(7, Integer.class, "weekSum", false, "WEEK_SUM");
        public final static Property DayOfMonth = new Property(8, Integer.class, "dayOfMonth", false, "DAY_OF_MONTH");
        public final static Property Day = new Property(9, Integer.class, "day", false, "DAY");
        public final static Property DaySum = new Property(10, Integer.class, "daySum", false, "DAY_SUM");
        /**
         * The only Double property. It maps to a REAL column and uses bindDouble and getDouble
         * instead of the long and int calls.
         */
        public final static Property TargetDis = new Property(11, Double.class, "targetDis", false, "TARGET_DIS");
        public final static Property Name = new Property(12, String.class, "name", false, "NAME");
        public final static Property Points = new Property(13, Integer.class, "points", false, "POINTS");
        public final static Property StatusOfType = new Property(14, Integer.class, "statusOfType", false, "STATUS_OF_TYPE");
        public final static Property StatusOfMission = new Property(15, Integer.class, "statusOfMission", false, "STATUS_OF_MISSION");
        public final static Property StatusOfGetFailure = new Property(16, Integer.class, "statusOfGetFailure", false, "STATUS_OF_GET_FAILURE");
        public final static Property DescText = new Property(17, String.class, "descText", false, "DESC_TEXT");
        public final static Property PlanDescText = new Property(18, String.class, "planDescText", false, "PLAN_DESC_TEXT");
        /**
         * Both list properties are single String fields on TEXT columns. Whatever string the
         * entity holds is stored exactly as it is, with no conversion here.
         */
        public final static Property TargetDataList = new Property(19, String.class, "targetDataList", false, "TARGET_DATA_LIST");
        public final static Property TargetContentList = new Property(20, String.class, "targetContentList", false, "TARGET_CONTENT_LIST");
    }


    public ProfessionalPlanOfDayEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ProfessionalPlanOfDayEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, the statement does nothing when the table exists, even if that
        // table's columns differ from this list. An existing layout is never altered here.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFESSIONAL_PLAN_OF_DAY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LEVEL_STATUS\" TEXT," + // 1: levelStatus
                "\"DATE\" TEXT," + // 2: date
                "\"YEAR\" INTEGER," + // 3: year
                "\"MONTH\" INTEGER," + // 4: month
                "\"MONTH_SUM\" INTEGER," + // 5: monthSum
                "\"WEEK\" INTEGER," + // 6: week
                "\"WEEK_SUM\" INTEGER," + // 7: weekSum
                "\"DAY_OF_MONTH\" INTEGER," + // 8: dayOfMonth
                "\"DAY\" INTEGER," + // 9: day
                "\"DAY_SUM\" INTEGER," + // 10: daySum
                "\"TARGET_DIS\" REAL," + // 11: targetDis
                "\"NAME\" TEXT," + // 12: name
                "\"POINTS\" INTEGER," + // 13: points
                "\"STATUS_OF_TYPE\" INTEGER," + // 14: statusOfType
                "\"STATUS_OF_MISSION\" INTEGER," + // 15: statusOfMission
                "\"STATUS_OF_GET_FAILURE\" INTEGER," + // 16: statusOfGetFailure
                "\"DESC_TEXT\" TEXT," + // 17: descText
                "\"PLAN_DESC_TEXT\" TEXT," + // 18: planDescText
                "\"TARGET_DATA_LIST\" TEXT," + // 19: targetDataList
                "\"TARGET_CONTENT_LIST\" TEXT);"); // 20: targetContentList
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFESSIONAL_PLAN_OF_DAY_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProfessionalPlanOfDayEntity entity) {
        // The base class reuses the statement for many entities, so bindings are cleared first.
        // Every null field below is then left unbound and stored as NULL, not as the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so the AUTOINCREMENT column assigns a fresh row id on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String levelStatus = entity.getLevelStatus();
        if (levelStatus != null) {
            stmt.bindString(2, levelStatus);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        Integer year = entity.getYear();
        if (year != null) {
            // Integer fields are widened with bindLong and read back with getInt, so values
            // round-trip unchanged.
            stmt.bindLong(4, year);
        }
 
        Integer month = entity.getMonth();
        if (month != null) {
            stmt.bindLong(5, month);
        }
 
        Integer monthSum = entity.getMonthSum();
        if (monthSum != null) {
            stmt.bindLong(6, monthSum);
        }
 
        Integer week = entity.getWeek();
        if (week != null) {
            stmt.bindLong(7, week);
        }
 
        Integer weekSum = entity.getWeekSum();
        if (weekSum != null) {
            stmt.bindLong(8, weekSum);
        }
 
        Integer dayOfMonth = entity.getDayOfMonth();
        if (dayOfMonth != null) {
            stmt.bindLong(9, dayOfMonth);
        }
 
        Integer day = entity.getDay();
        if (day != null) {
            stmt.bindLong(10, day);
        }
 
        Integer daySum = entity.getDaySum();
        if (daySum != null) {
            stmt.bindLong(11, daySum);
        }
 
        Double targetDis = entity.getTargetDis();
        if (targetDis != null) {
            // Bound as a double so the REAL column keeps the fraction. For example, 5.5 reads back
            // as 5.5 through getDouble.
            stmt.bindDouble(12, targetDis);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }
 
        Integer points = entity.getPoints();
        if (points != null) {
            stmt.bindLong(14, points);
        }
 
        Integer statusOfType = entity.getStatusOfType();
        if (statusOfType != null) {
            stmt.bindLong(15, statusOfType);
        }
 
        Integer statusOfMission = entity.getStatusOfMission();
        if (statusOfMission != null) {
            stmt.bindLong(16, statusOfMission);
        }
 
        Integer statusOfGetFailure = entity.getStatusOfGetFailure();
        if (statusOfGetFailure != null) {
            // The three status codes are plain integers here. This class gives their values no
            // meaning and applies no range check.
            stmt.bindLong(17, statusOfGetFailure);
        }
 
        String descText = entity.getDescText();
        if (descText != null) {
            stmt.bindString(18, descText);
        }
 
        String planDescText = entity.getPlanDescText();
        if (planDescText != null) {
            stmt.bindString(19, planDescText);
        }
 
        String targetDataList = entity.getTargetDataList();
        if (targetDataList != null) {
            stmt.bindString(20, targetDataList);
        }
 
        String targetContentList = entity.getTargetContentList();
        if (targetContentList != null) {
            // Index 21 is the last parameter, matching TARGET_CONTENT_LIST at ordinal 20. A new
            // column needs index 22 here, offset 21 in both readers, a Property with ordinal 21
            // and an entry in createTable.
            stmt.bindString(21, targetContentList);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at the offset is NULL, instead of reading a number from
        // it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProfessionalPlanOfDayEntity readEntity(Cursor cursor, int offset) {
        // Builds the entity through a 21-argument constructor with positional arguments. Swapping
        // two same-typed columns, such as week and weekSum, would still compile but load each
        // value into the other field. Each column is checked with isNull first, so NULL becomes
        // null rather than whatever getInt or getDouble return for it.
        ProfessionalPlanOfDayEntity entity = new ProfessionalPlanOfDayEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // levelStatus
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // year
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // month
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // monthSum
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // week
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // weekSum
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // dayOfMonth
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // day
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // daySum
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // targetDis
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // name
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // points
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // statusOfType
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // statusOfMission
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // statusOfGetFailure
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // descText
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // planDescText
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // targetDataList
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // targetContentList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProfessionalPlanOfDayEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, including the id. A field
        // that is NULL in the database becomes null on the object instead of keeping its old
        // value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevelStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setYear(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMonth(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMonthSum(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setWeek(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setWeekSum(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDayOfMonth(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setDay(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDaySum(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // Like the constructor form, this uses getDouble only for the REAL column and getInt for
        // the other numeric ones.
        entity.setTargetDis(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPoints(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setStatusOfType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setStatusOfMission(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setStatusOfGetFailure(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setDescText(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPlanDescText(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTargetDataList(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTargetContentList(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProfessionalPlanOfDayEntity entity, long rowId) {
        // For an entity inserted with a null id, this stores the generated row id on it, so later
        // update or delete calls find it by key. For example, the first row in a new table gets 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProfessionalPlanOfDayEntity entity) {
        // The base class uses this key to locate the row for update and delete. A null entity
        // yields null instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh entities of this type.
        return true;
    }
    
}
