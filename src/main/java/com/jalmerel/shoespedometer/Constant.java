/*
 * Holds fixed string keys for list items, an account-removed flag and call-type message
 * attributes.
 */
package com.jalmerel.shoespedometer;

public class Constant {
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";

    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
}
