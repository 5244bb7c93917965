/*
 * Stores GroupEntity objects as rows of a sixteen-column SQLite table: an auto-assigned long key,
 * ten nullable text columns, two real columns and four integer columns. The greenDAO AbstractDao
 * base calls bindValues to fill its insert statements and readKey or readEntity to turn cursor
 * rows back into objects. After an insert it calls updateKeyAfterInsert so the object learns its
 * key. One column order ties together the Properties ordinals, the CREATE statement, the 1-based
 * bind indexes and the 0-based cursor offsets. A field added or moved in one place must be added
 * or moved in all four, or values silently land in the wrong field.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.GroupEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GROUP_ENTITY".
*/
public class GroupEntityDao extends AbstractDao<GroupEntity, Long> {

    public static final String TABLENAME = "GROUP_ENTITY";

    /**
     * Properties of entity GroupEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The primary-key flag and the "_id" column name mark id as the key the base class uses
         * for loading and deleting by key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupNum = new Property(2, String.class, "groupNum", false, "GROUP_NUM");
        public final static Property HxGroupId = new Property(3, String.class, "hxGroupId", false, "HX_GROUP_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Talk = new Property(5, String.class, "talk", false, "TALK");
        public final static Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property QrCodeUrl2 = new Property(7, String.class, "qrCodeUrl2", false, "QR_CODE_URL2");
        public final static Property City = new Property(8, String.class, "city", false, "CITY");
        public final static Property Address = new Property(9, String.class, "address", false, "ADDRESS");
        /**
         * Longitude comes before latitude here (ordinals 10 and 11). Binding and reading must keep
         * that order, or the two values swap without any error.
         */
        public final static Property AddrLon = new Property(10, Float.class, "addrLon", false, "ADDR_LON");
        public final static Property AddrLat = new Property(11, Float.class, "addrLat", false, "ADDR_LAT");
        public final static Property MemberNum = new Property(12, Integer.class, "memberNum", false, "MEMBER_NUM");
        public final static Property Status = new Property(13, Integer.class, "status", false, "STATUS");
        public final static Property Type = new Property(14, Integer.class, "type", false, "TYPE");
        public final static Property MyOrHot = new Property(15, Integer.class, "myOrHot", false, "MY_OR_HOT");
    }


    public GroupEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GroupEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, an existing table is left untouched. With false, SQLite raises an
        // error if the table is already there.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"GROUP_NUM\" TEXT," + // 2: groupNum
                "\"HX_GROUP_ID\" TEXT," + // 3: hxGroupId
                "\"NAME\" TEXT," + // 4: name
                "\"TALK\" TEXT," + // 5: talk
                "\"IMAGE_URL\" TEXT," + // 6: imageUrl
                "\"QR_CODE_URL2\" TEXT," + // 7: qrCodeUrl2
                "\"CITY\" TEXT," + // 8: city
                "\"ADDRESS\" TEXT," + // 9: address
                "\"ADDR_LON\" REAL," + // 10: addrLon
                "\"ADDR_LAT\" REAL," + // 11: addrLat
                "\"MEMBER_NUM\" INTEGER," + // 12: memberNum
                "\"STATUS\" INTEGER," + // 13: status
                "\"TYPE\" INTEGER," + // 14: type
                "\"MY_OR_HOT\" INTEGER);"); // 15: myOrHot
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Drops the table together with all stored groups. createTable must run again before any
        // insert.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupEntity entity) {
        // Nulls below are skipped rather than bound. Clearing first makes each skipped parameter
        // NULL, instead of a value left on the reused statement by an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns a fresh key. AUTOINCREMENT prevents reusing
        // keys of deleted rows.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String groupNum = entity.getGroupNum();
        if (groupNum != null) {
            stmt.bindString(3, groupNum);
        }
 
        String hxGroupId = entity.getHxGroupId();
        if (hxGroupId != null) {
            stmt.bindString(4, hxGroupId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String talk = entity.getTalk();
        if (talk != null) {
            stmt.bindString(6, talk);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
 
        String qrCodeUrl2 = entity.getQrCodeUrl2();
        if (qrCodeUrl2 != null) {
            stmt.bindString(8, qrCodeUrl2);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }
 
        Float addrLon = entity.getAddrLon();
        if (addrLon != null) {
            // The float is widened to double because REAL columns hold doubles. For example,
            // 116.4f is stored as about 116.40000152587891, and getFloat at offset 10 narrows it
            // back to exactly 116.4f.
            stmt.bindDouble(11, addrLon);
        }
 
        Float addrLat = entity.getAddrLat();
        if (addrLat != null) {
            stmt.bindDouble(12, addrLat);
        }
 
        Integer memberNum = entity.getMemberNum();
        if (memberNum != null) {
            // The Integer is widened to long because SQLiteStatement has no int binder. getInt at
            // offset 12 reads it back unchanged for any int value.
            stmt.bindLong(13, memberNum);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(15, type);
        }
 
        Integer myOrHot = entity.getMyOrHot();
        if (myOrHot != null) {
            stmt.bindLong(16, myOrHot);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so the same layout can be read
        // after other columns. With offset 4, the key is at column 4 and myOrHot at column 19.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupEntity readEntity(Cursor cursor, int offset) {
        // The sixteen constructor arguments follow column order. Each isNull check keeps a SQL
        // NULL as a null field instead of the 0 or 0.0 that getInt or getFloat would return.
        GroupEntity entity = new GroupEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hxGroupId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // talk
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // qrCodeUrl2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // city
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // address
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // addrLon
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // addrLat
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // memberNum
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // status
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // type
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15) // myOrHot
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupEntity entity, int offset) {
        // Refreshes an existing instance through its setters, using the same offsets as the
        // constructor-based overload, so the two must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHxGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTalk(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQrCodeUrl2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAddrLon(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setAddrLat(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setMemberNum(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setMyOrHot(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GroupEntity entity, long rowId) {
        // rowId is the value SQLite stored in _id, because an INTEGER PRIMARY KEY column is the
        // row id. It is set on the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupEntity entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports that instances are mutable, as the setter-based readEntity and
        // updateKeyAfterInsert require.
        return true;
    }
    
}
