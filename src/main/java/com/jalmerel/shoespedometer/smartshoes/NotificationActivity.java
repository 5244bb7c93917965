package com.jalmerel.shoespedometer.smartshoes;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows no interface and closes as soon as it is created.
 */
public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
