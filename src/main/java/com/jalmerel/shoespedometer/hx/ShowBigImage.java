/*
 * Activity subclass with no members of its own; all its behaviour comes from BaseActivity.
 */
package com.jalmerel.shoespedometer.hx;

import com.jalmerel.shoespedometer.base.BaseActivity;

public class ShowBigImage extends BaseActivity {
}
