/*
 * Holds a shared request code for loading the friend list.
 */
package com.jalmerel.shoespedometer.logic;

public class Constants {
    public static final int LOAD_MYFRIEND_REQUEST_CODE = 0xf002;
}
