/*
 * Maps PlanIntegralTemplateEntity objects to a two-column SQLite table: an AUTOINCREMENT key and
 * one text column. The static createTable and dropTable methods manage the schema. The base DAO
 * calls bindValues to fill its insert and update statements, and calls readKey and readEntity to
 * turn cursor rows back into keys and objects. Columns are addressed only by position, so the
 * Properties ordinals, the CREATE column list, the bind indexes and the cursor offsets must stay
 * in the same order.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.PlanIntegralTemplateEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PLAN_INTEGRAL_TEMPLATE_ENTITY".
*/
public class PlanIntegralTemplateEntityDao extends AbstractDao<PlanIntegralTemplateEntity, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "PLAN_INTEGRAL_TEMPLATE_ENTITY";

    /**
     * Properties of entity PlanIntegralTemplateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes this the Long key on "_id". Because the type
         * is nullable, an entity can be saved before it has an id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JsonTemplate = new Property(1, String.class, "jsonTemplate", false, "JSON_TEMPLATE");
    }


    public PlanIntegralTemplateEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PlanIntegralTemplateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space separates the keyword from the quoted name. With ifNotExists true the
        // statement becomes CREATE TABLE IF NOT EXISTS "PLAN_INTEGRAL_TEMPLATE_ENTITY" (...) and
        // leaves an existing table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_INTEGRAL_TEMPLATE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JSON_TEMPLATE\" TEXT);"); // 1: jsonTemplate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_INTEGRAL_TEMPLATE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PlanIntegralTemplateEntity entity) {
        // The statement is reused from entity to entity, so old bindings are cleared first. A
        // field that is null below is then left unbound, which SQLite stores as NULL rather than
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the property ordinal. A null id is left
            // unbound, so on insert the AUTOINCREMENT column assigns a new row id.
            stmt.bindLong(1, id);
        }
 
        String jsonTemplate = entity.getJsonTemplate();
        if (jsonTemplate != null) {
            stmt.bindString(2, jsonTemplate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0. The offset lets this entity's columns start partway through
        // a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlanIntegralTemplateEntity readEntity(Cursor cursor, int offset) {
        PlanIntegralTemplateEntity entity = new PlanIntegralTemplateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // jsonTemplate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlanIntegralTemplateEntity entity, int offset) {
        // Fills an existing instance in place, using the same offsets and null handling as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJsonTemplate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PlanIntegralTemplateEntity entity, long rowId) {
        // Copies the row id SQLite assigned back onto the entity. For example, an entity inserted
        // with a null id into an empty table ends up with id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlanIntegralTemplateEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            // A null entity yields a null key instead of an exception.
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
