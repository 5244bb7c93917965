/*
 * Hosts the GPS home screen by placing a HomeMainFragment_tebu into the main_layout container of
 * its layout.
 */
package com.jalmerel.shoespedometer.gpsnew;

import android.os.Bundle;

import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer_base.R;

public class HomeMainGpsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main_gps);
        // After recreation, the fragment manager puts back the existing fragment, so adding
        // another would stack a second copy on top.
        if (savedInstanceState == null) {// add the fragment only on a fresh start; after recreation it is restored
            HomeMainFragment_tebu fragment = new HomeMainFragment_tebu();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.main_layout, fragment)
                    .commit();
        }
    }


}
