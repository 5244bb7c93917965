/*
 * Hosts a PersonalHomepageFragment in R.id.container and passes it every extra of the launching
 * intent as its arguments, but only when a "userId" extra is present.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.content.Intent;
import android.os.Bundle;

import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer_base.R;

public class PersonalHomepageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_homepage);
        // Adds the fragment only on first creation, since after recreation the fragment manager
        // restores the one already added and adding again would stack a second copy.
        if (savedInstanceState == null) {
            PersonalHomepageFragment fragment = new PersonalHomepageFragment();
            Intent intent = getIntent();
            if (intent.hasExtra("userId")) {
                Bundle bundle = intent.getExtras();
                fragment.setArguments(bundle);
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment).commit();
        }
    }
}
