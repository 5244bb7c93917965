/*
 * A modal prompt that blocks the user until a phone number is bound. Touching outside the window
 * does not finish it, and key presses are consumed. The page offers one action, opening
 * BindphoneActivity, and it finishes when the closeCheckIsBindPhone broadcast arrives, which
 * BindphoneActivity sends after binding or when no local user exists.
 */
package com.jalmerel.shoespedometer.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalmerel.shoespedometer_tebuxin.R;

public class CheckIsBindPhoneActivity extends Activity {
    private TextView tvEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activiry_check_isbindphone);
        tvEnter = (TextView) findViewById(R.id.tv_nobind_phone);
        reciver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
        // long as this page.
        registerReceiver(reciver,new IntentFilter("closeCheckIsBindPhone"));
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CheckIsBindPhoneActivity.this,BindphoneActivity.class);
                startActivity(intent);
            }
        });
    }

    BroadcastReceiver reciver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(reciver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key without calling the default handling, so key presses, the
        // back key included, are consumed here.
        return true;
    }
}
