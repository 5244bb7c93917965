/*
 * Broadcast receiver that finishes the activity given to its constructor whenever any broadcast it
 * is registered for arrives, without reading the intent.
 */
package com.jalmerel.shoespedometer.runProfession.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

public class CloseReceiver  extends BroadcastReceiver {
    FragmentActivity activity;
    public CloseReceiver(FragmentActivity activity) {
       this.activity=activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();

    }
}
