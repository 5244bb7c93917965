/*
 * Runs Nordic DFU firmware updates, and tapping its notification opens NotificationActivity.
 */
package com.jalmerel.shoespedometer.smartshoes;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
    public DfuService() {
    }

    @Override
    protected Class<? extends Activity> getNotificationTarget() {  //设置升级通知的目标，点击升级通知，就会跳转到该目标（需要继承Activity）
        return NotificationActivity.class;  //这里使用了一个空Activity的实现，直接就关掉，然后到桌面了。
    }
}
