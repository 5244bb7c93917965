// Stand-in for xUtils: its database helper. The app only declares a field of this type and never uses it (its data lives in greenDAO), so the stand-in has no members.
package com.lidroid.xutils;

public class DbUtils {
}
