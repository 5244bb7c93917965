/*
 * Declares an empty public class with no members or explicit supertype.
 */
package com.jalmerel.shoespedometer.customservice;

public class EaseBaseFragment {
}
