/*
 * Maps OfficialUrlEntity objects to the OFFICIAL_URL_ENTITY table, which holds an auto-assigned
 * key and three nullable text columns for mall, gift and community addresses. The greenDAO
 * AbstractDao base class calls bindValues to fill insert and update statements, readKey and the
 * two readEntity methods to turn cursor rows back into objects, and updateKeyAfterInsert to give a
 * new object its row id. All four columns have matching positions across Properties, the CREATE
 * TABLE text, the bind indexes (ordinal plus one) and the cursor offsets. Nothing here limits the
 * table to one row; each insert of an entity with a null id adds another.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.OfficialUrlEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "OFFICIAL_URL_ENTITY".
*/
public class OfficialUrlEntityDao extends AbstractDao<OfficialUrlEntity, Long> {

    /**
     * The SQL strings below repeat this name instead of using the constant, so all copies must
     * change together.
     */
    public static final String TABLENAME = "OFFICIAL_URL_ENTITY";

    /**
     * Properties of entity OfficialUrlEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this as the primary key; the other three properties are plain String
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MallUrl = new Property(1, String.class, "mallUrl", false, "MALL_URL");
        public final static Property GiftUrl = new Property(2, String.class, "giftUrl", false, "GIFT_URL");
        public final static Property CommunityUrl = new Property(3, String.class, "communityUrl", false, "COMMUNITY_URL");
    }


    public OfficialUrlEntityDao(DaoConfig config) {
        super(config);
    }
    
    public OfficialUrlEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, running createTable on a database that already has the table
        // makes SQLite fail the statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing comments give each column's Properties ordinal, which must equal its place
        // in this list.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFICIAL_URL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MALL_URL\" TEXT," + // 1: mallUrl
                "\"GIFT_URL\" TEXT," + // 2: giftUrl
                "\"COMMUNITY_URL\" TEXT);"); // 3: communityUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFICIAL_URL_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OfficialUrlEntity entity) {
        // Bindings are cleared so any URL field that is null ends up NULL in the row instead of
        // carrying a value from an earlier statement use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id lets AUTOINCREMENT give the row a new key.
            stmt.bindLong(1, id);
        }
 
        String mallUrl = entity.getMallUrl();
        if (mallUrl != null) {
            // Each non-null URL is bound as text; for example giftUrl, ordinal 2, goes to bind
            // index 3.
            stmt.bindString(2, mallUrl);
        }
 
        String giftUrl = entity.getGiftUrl();
        if (giftUrl != null) {
            stmt.bindString(3, giftUrl);
        }
 
        String communityUrl = entity.getCommunityUrl();
        if (communityUrl != null) {
            stmt.bindString(4, communityUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, found at the cursor position offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OfficialUrlEntity readEntity(Cursor cursor, int offset) {
        // With offset 2, for a row whose first two columns belong to something else, id is read at
        // 2, mallUrl at 3, giftUrl at 4 and communityUrl at 5.
        OfficialUrlEntity entity = new OfficialUrlEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mallUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // giftUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // communityUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OfficialUrlEntity entity, int offset) {
        // Overwrites every field of the given object, including with null where the column is
        // NULL, so no stale value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMallUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGiftUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommunityUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OfficialUrlEntity entity, long rowId) {
        // Saves the row id from the insert on the entity; later updates and deletes use it as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OfficialUrlEntity entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true permits in-place updates of existing rows.
        return true;
    }
    
}
