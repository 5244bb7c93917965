/*
 * Sets chatType 1 and, when attached to FriendChatActivity, takes the target user and friend info
 * from it before calling the base class's onAttach.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.app.Activity;

/**
 * 朋友聊天界面
 */

public class FriendChatFragment extends BaseChatFragment {
    @Override
    public void onAttach(Activity activity) {
        chatType = 1;
        if (activity!=null&&activity instanceof FriendChatActivity) {
            userId = ((FriendChatActivity) activity).getToUserId();
            userInfoEntity = ((FriendChatActivity) activity).getFriendUserInfoEntity();
        }
        super.onAttach(activity);
    }
}
