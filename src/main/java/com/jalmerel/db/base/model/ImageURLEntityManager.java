/*
 * Keeps ImageURLEntity rows through the DAO session in BaseDBTool.INSTANCE and reads them back as
 * one record; inserOrReplace writes with insert-or-replace and deleteAll clears the table.
 */
package com.jalmerel.db.base.model;

import com.jalmerel.db.base.bean.ImageURLEntity;
import com.jalmerel.db.base.util.BaseDBTool;

import java.util.List;

public class ImageURLEntityManager {
    public static void inserOrReplace(ImageURLEntity imageURLEntity) {
        BaseDBTool.INSTANCE.getDaoSession().getImageURLEntityDao().insertOrReplace(imageURLEntity);
    }

    public static ImageURLEntity find() {
        List<ImageURLEntity> list = BaseDBTool.INSTANCE.getDaoSession().getImageURLEntityDao().loadAll();
        // Returns null for an empty table; otherwise the first row from loadAll.
        if (list != null && list.size() > 0)
            return list.get(0);
        return null;
    }

    public static void deleteAll() {
        BaseDBTool.INSTANCE.getDaoSession().getImageURLEntityDao().deleteAll();
    }
}
