/*
 * Keeps a table of PicUploadFailureEntity rows. A batch is stored in one transaction, all rows can
 * be read back, and a row is removed once it matches both a GPS record id and a picture URL. Each
 * call gets the DAO from BaseDBTool.INSTANCE's session.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.PicUploadFailureEntity;
import com.jalmerel.db.base.dao.PicUploadFailureEntityDao;
import com.jalmerel.db.base.util.BaseDBTool;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class PicUploadFailureEntityManager {
    public static void insertOrReplace(List<PicUploadFailureEntity> picUploadFailureEntities) {
        BaseDBTool.INSTANCE.getDaoSession().getPicUploadFailureEntityDao().insertOrReplaceInTx(picUploadFailureEntities);
    }

    //查找所有
    public static List<PicUploadFailureEntity> findAll() {
        return BaseDBTool.INSTANCE.getDaoSession().getPicUploadFailureEntityDao().loadAll();
    }

    /**
     * Both conditions must hold, so a row with the same URL under another gpsRecordId stays. The
     * delete runs as one SQL statement and leaves already loaded entities cached in the session.
     */
    public static void deleteAll(int gpsRecordId, String pictureUrl) {
        QueryBuilder<PicUploadFailureEntity> queryBuilder = BaseDBTool.INSTANCE.getDaoSession().getPicUploadFailureEntityDao().queryBuilder();
        DeleteQuery<PicUploadFailureEntity> deleteQuery = queryBuilder.where(PicUploadFailureEntityDao.Properties.GpsRecordId.eq(gpsRecordId),
                PicUploadFailureEntityDao.Properties.PictureUrl.eq(pictureUrl)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }


}
