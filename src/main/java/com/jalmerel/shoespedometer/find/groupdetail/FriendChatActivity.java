/*
 * Hosts FriendChatFragment for a one-to-one chat. The target user ID and a JSON string of the
 * friend's info are read from intent extras. The fragment reads them back through getToUserId and
 * getFriendUserInfoEntity.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer_base.R;

/**
 * 朋友聊天详情Activity
 */

public class FriendChatActivity extends BaseActivity {
    Bundle bundle;
    private String toUserId = "";
    private String friendUserInfoStr = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, which reattaches a restored fragment, so they are
        // in place when FriendChatFragment reads them in onAttach.
        toUserId = getIntent().getStringExtra("userId");
        friendUserInfoStr = getIntent().getStringExtra("friendEntity");
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_base);
        initView();

        if (savedInstanceState == null) {
            // Added only on first creation; after a restore the fragment manager brings back the
            // existing fragment, so adding it again would duplicate it.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_public_body,new FriendChatFragment(),"FriendChatFragment").commit();
        }
    }


    public String getToUserId() {
        return toUserId;
    }
    public UserInfoEntity getFriendUserInfoEntity(){
        // Parses the JSON on each call, returning null when the extra is missing or empty.
        return TextUtils.isEmpty(friendUserInfoStr)?null: JSON.parseObject(friendUserInfoStr,UserInfoEntity.class);
    }
    private void initView() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // Concatenating with "" turns a missing extra into "null", so only a "kf_001" value
            // selects the feedback title; otherwise the trimmed nickname is used when present.
            if ("kf_001".equals("" + bundle.getString("kf_001"))) {
                setTitle("问题反馈");
            } else {
                String testLog = bundle.getString("nickName");
                if (!TextUtils.isEmpty(testLog)) {
                    setTitle(testLog.trim());
                }
            }
        }
    }

    public String getImageUrl() {
        // Reads the bundle stored by initView, which is null if the intent had no extras.
        return bundle.getString("imageUrl");
    }
}
