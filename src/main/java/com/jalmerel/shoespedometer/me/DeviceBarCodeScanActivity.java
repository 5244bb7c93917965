/*
 * Reuses the CaptureActivity scanner as a serial scanner. onCreate swaps in a titled top bar with
 * a back button. Each decoded code is returned to the caller at once as the sn extra under result
 * code 1001, which DeviceActivationTimeInfoActivity checks before validating the serial.
 */
package com.jalmerel.shoespedometer.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.jalmerel.shoespedometer_base.R;
import com.zxing.android.CaptureActivity;

/***
 * 二维码扫描
 */
public class DeviceBarCodeScanActivity extends CaptureActivity {
    private LinearLayout ll_public_leftBack;
    private TextView tv_public_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_artificial).setVisibility(View.GONE);
        findViewById(R.id.inc_top).setVisibility(View.VISIBLE);
        ll_public_leftBack = (LinearLayout) findViewById(R.id.ll_public_leftBack);
        ll_public_leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backing out sets no result, so the caller never sees 1001 and ignores the
                // return.
                finish();
            }
        });
        tv_public_title = (TextView) findViewById(R.id.tv_public_title);
        tv_public_title.setText("扫一扫");
    }

    /**
     * Handle scan result
     */
    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        // The raw decoded text is passed on without checks; the caller does the serial format
        // check.
        super.handleDecode(result,  barcode);
        String sn = result.getText();
        Intent intent = new Intent();
        intent.putExtra("sn", sn);
        setResult(1001, intent);
        finish();
    }

}
