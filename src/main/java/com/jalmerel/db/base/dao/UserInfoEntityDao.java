/*
 * Maps UserInfoEntity objects to a SQLite table of 23 TEXT columns keyed by a string id that the
 * caller supplies. createTable lays the columns out in Properties ordinal order, bindValues writes
 * each non-null field to statement parameter ordinal+1, and readEntity reads column offset+ordinal
 * back. Those three must therefore keep the same order whenever a field is added, removed or
 * moved. Because the key is the entity's own id, updateKeyAfterInsert does not use the SQLite row
 * id. Every field, including height, weight and stepLength, is stored and returned as a string
 * with no parsing.
 */
package com.jalmerel.db.base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalmerel.db.base.bean.UserInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFO_ENTITY".
*/
public class UserInfoEntityDao extends AbstractDao<UserInfoEntity, String> {

    /**
     * The table name is also written literally in createTable and dropTable, and all three must
     * agree.
     */
    public static final String TABLENAME = "USER_INFO_ENTITY";

    /**
     * Properties of entity UserInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key property. Its column is declared NOT NULL, so a row cannot be stored without
         * an id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        public final static Property AppSessionId = new Property(3, String.class, "appSessionId", false, "APP_SESSION_ID");
        public final static Property ImageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ImageName = new Property(5, String.class, "imageName", false, "IMAGE_NAME");
        public final static Property NickName = new Property(6, String.class, "nickName", false, "NICK_NAME");
        public final static Property Sex = new Property(7, String.class, "sex", false, "SEX");
        public final static Property BirthYear = new Property(8, String.class, "birthYear", false, "BIRTH_YEAR");
        /**
         * Height, weight and stepLength are String properties in TEXT columns, so any conversion
         * to numbers happens outside this DAO.
         */
        public final static Property Height = new Property(9, String.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(10, String.class, "weight", false, "WEIGHT");
        public final static Property Talk = new Property(11, String.class, "talk", false, "TALK");
        public final static Property StepLength = new Property(12, String.class, "stepLength", false, "STEP_LENGTH");
        public final static Property UserNum = new Property(13, String.class, "userNum", false, "USER_NUM");
        public final static Property UserType = new Property(14, String.class, "userType", false, "USER_TYPE");
        public final static Property QrCodeUrl2 = new Property(15, String.class, "qrCodeUrl2", false, "QR_CODE_URL2");
        /**
         * The column name is J_PUSH_ALIAS, split after the leading lower-case j. Queries should
         * use this Property rather than a hand-written column name.
         */
        public final static Property JPushAlias = new Property(16, String.class, "jPushAlias", false, "J_PUSH_ALIAS");
        public final static Property WxNickName = new Property(17, String.class, "wxNickName", false, "WX_NICK_NAME");
        public final static Property WxImageUrl = new Property(18, String.class, "wxImageUrl", false, "WX_IMAGE_URL");
        public final static Property WxUnionId = new Property(19, String.class, "wxUnionId", false, "WX_UNION_ID");
        public final static Property WxOpenId = new Property(20, String.class, "wxOpenId", false, "WX_OPEN_ID");
        public final static Property Token = new Property(21, String.class, "token", false, "TOKEN");
        /**
         * This is the last property, ordinal 22. A property added after it would take ordinal 23,
         * statement parameter 24 and cursor column offset+23.
         */
        public final static Property Username = new Property(22, String.class, "username", false, "USERNAME");
    }


    public UserInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so SQLite keeps ids unique and rejects NULL. Unlike an
        // INTEGER primary key, it is not an alias of the row id and is never filled in
        // automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PHONE\" TEXT," + // 1: phone
                "\"SESSION_ID\" TEXT," + // 2: sessionId
                "\"APP_SESSION_ID\" TEXT," + // 3: appSessionId
                "\"IMAGE_URL\" TEXT," + // 4: imageUrl
                "\"IMAGE_NAME\" TEXT," + // 5: imageName
                "\"NICK_NAME\" TEXT," + // 6: nickName
                "\"SEX\" TEXT," + // 7: sex
                "\"BIRTH_YEAR\" TEXT," + // 8: birthYear
                "\"HEIGHT\" TEXT," + // 9: height
                "\"WEIGHT\" TEXT," + // 10: weight
                "\"TALK\" TEXT," + // 11: talk
                "\"STEP_LENGTH\" TEXT," + // 12: stepLength
                "\"USER_NUM\" TEXT," + // 13: userNum
                "\"USER_TYPE\" TEXT," + // 14: userType
                "\"QR_CODE_URL2\" TEXT," + // 15: qrCodeUrl2
                "\"J_PUSH_ALIAS\" TEXT," + // 16: jPushAlias
                "\"WX_NICK_NAME\" TEXT," + // 17: wxNickName
                "\"WX_IMAGE_URL\" TEXT," + // 18: wxImageUrl
                "\"WX_UNION_ID\" TEXT," + // 19: wxUnionId
                "\"WX_OPEN_ID\" TEXT," + // 20: wxOpenId
                "\"TOKEN\" TEXT," + // 21: token
                "\"USERNAME\" TEXT);"); // 22: username
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfoEntity entity) {
        // Clearing first makes each field skipped below for being null bind as NULL, rather than
        // keep a string bound on this statement for an earlier user.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound and therefore NULL. The NOT NULL constraint rejects
        // that, so the insert fails instead of storing a row without a key.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        // Each optional field from here on follows the same pattern: it is bound only when
        // non-null, at parameter ordinal+1, so phone goes to 2.
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
 
        String appSessionId = entity.getAppSessionId();
        if (appSessionId != null) {
            stmt.bindString(4, appSessionId);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(6, imageName);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String birthYear = entity.getBirthYear();
        if (birthYear != null) {
            stmt.bindString(9, birthYear);
        }
 
        // A string such as "170" is bound as text, not as a number, so SQL comparisons on this
        // column compare strings.
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(10, height);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(11, weight);
        }
 
        String talk = entity.getTalk();
        if (talk != null) {
            stmt.bindString(12, talk);
        }
 
        String stepLength = entity.getStepLength();
        if (stepLength != null) {
            stmt.bindString(13, stepLength);
        }
 
        String userNum = entity.getUserNum();
        if (userNum != null) {
            stmt.bindString(14, userNum);
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(15, userType);
        }
 
        String qrCodeUrl2 = entity.getQrCodeUrl2();
        if (qrCodeUrl2 != null) {
            stmt.bindString(16, qrCodeUrl2);
        }
 
        // The getter is getJPushAlias. It is bound at parameter 17 for Property ordinal 16.
        String jPushAlias = entity.getJPushAlias();
        if (jPushAlias != null) {
            stmt.bindString(17, jPushAlias);
        }
 
        String wxNickName = entity.getWxNickName();
        if (wxNickName != null) {
            stmt.bindString(18, wxNickName);
        }
 
        String wxImageUrl = entity.getWxImageUrl();
        if (wxImageUrl != null) {
            stmt.bindString(19, wxImageUrl);
        }
 
        String wxUnionId = entity.getWxUnionId();
        if (wxUnionId != null) {
            stmt.bindString(20, wxUnionId);
        }
 
        String wxOpenId = entity.getWxOpenId();
        if (wxOpenId != null) {
            stmt.bindString(21, wxOpenId);
        }
 
        // token goes to parameter 22 and username to 23, the last placeholder of the 23-column
        // statement.
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(22, token);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(23, username);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this table's columns begin. With offset 0, the id is
        // read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfoEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the 23-argument constructor. Every argument is a String, so
        // a swapped argument would still compile but fill the wrong field; the order must match
        // the Properties ordinals.
        UserInfoEntity entity = new UserInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appSessionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nickName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // birthYear
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // height
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // weight
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // talk
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // stepLength
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userNum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // qrCodeUrl2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // jPushAlias
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // wxNickName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // wxImageUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // wxUnionId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // wxOpenId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // token
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // username
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoEntity entity, int offset) {
        // Overwrites every field of an existing instance, setting null for NULL columns, so
        // nothing from its earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppSessionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBirthYear(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeight(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWeight(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTalk(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStepLength(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserNum(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setQrCodeUrl2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setJPushAlias(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Fields are paired with columns by ordinal, not by name. Column offset+17 fills
        // wxNickName because that property has ordinal 17.
        entity.setWxNickName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWxImageUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWxUnionId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWxOpenId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setToken(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUsername(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(UserInfoEntity entity, long rowId) {
        // The key is the entity's own string id, so rowId is ignored and the id is returned
        // unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserInfoEntity entity) {
        // A null entity gives a null key instead of throwing.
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
