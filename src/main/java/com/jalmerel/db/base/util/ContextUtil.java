/*
 * Enum singleton holding a Context set by init; getContext throws a RuntimeException until init
 * has run.
 */
package com.jalmerel.db.base.util;

import android.content.Context;

public enum ContextUtil {
    INSTANCE;

    private Context mContext;

    public void init(Context context) {
        mContext = context;
    }

    public Context getContext() {
        if (mContext == null) {
            throw new RuntimeException("ContextUtil 需要MyApp中进行初始化");
        }
        return mContext;
    }
}
