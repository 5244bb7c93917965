/*
 * Shows a group's member list to a non-admin user with no editing. Members are sorted by letter, a
 * sidebar jumps between letters, a label shows the member count, and tapping a member opens the
 * profile page. onCreate reads the GroupEntity extra, requests the members, binds the views and
 * loads the friend list that marks a profile as a friend's. The kick and audit overrides are empty
 * because this screen offers neither action.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.db.base.bean.GroupUserEntity;
import com.jalmerel.db.base.model.FriendsRankEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.entity.AuditEntity;
import com.jalmerel.shoespedometer.logic.Constants;
import com.jalmerel.shoespedometer.logic.Logic_net.FriendLogic;
import com.jalmerel.shoespedometer.utils.CNToLetter;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.view.Sidebar;
import com.jalmerel.shoespedometer.weight.ContactAdapter;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *  </br> Module:圈子设置
 *  </br> Description:成员权限下设置
 *  </br>
 */
public class GroupSettingWithMemberActivity extends BaseGroupSettingActivity
        implements AdapterView.OnItemClickListener {

    protected static final String TAG = GroupSettingWithMemberActivity.class
            .getSimpleName();
    /**
     * Extra key used by startNewActivity and read back in getData. It differs from the admin
     * screen's key, so each screen must be started through its own startNewActivity.
     */
    private static final String TAG_GROUP_USER_ENTITY = "groupUserEntity";

    /**
     * 启动新的activity 对象
     *
     * @param actiivty
     * @param entity
     */
    public static void startNewActivity(Activity actiivty, GroupEntity entity) {
        // Passes the GroupEntity as a Serializable extra under TAG_GROUP_USER_ENTITY; the calling
        // activity does the launch.
        Intent intent = new Intent(actiivty,
                GroupSettingWithMemberActivity.class);
        intent.putExtra(TAG_GROUP_USER_ENTITY, entity);
        actiivty.startActivity(intent);
    }

    private ContactAdapter mAdapter;
    TextView tv_groupPeopleNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_group_setting_member);
        // Reads the entity and requests its members, then binds views, then loads friends for the
        // profile flag.
        getData();
        initView();
        getFriend();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void getData() {
        // Precondition: the intent must carry the entity under TAG_GROUP_USER_ENTITY, as
        // startNewActivity does; otherwise getGroupId is called on null.
        mGroupEntity = (GroupEntity) getIntent().getExtras().getSerializable(
                TAG_GROUP_USER_ENTITY);
        reqGetGroupUser(mGroupEntity.getGroupId());
    }

    /**
     * lv_contacts and sidebar come from the base activity; parseGroupUser needs them and
     * tv_groupPeopleNum bound.
     */
    private void initView() {
        lv_contacts = (ListView) findView(R.id.lv_contacts);
        sidebar = (Sidebar) findView(R.id.sidebar);
        tv_groupPeopleNum = (TextView) findView(R.id.tv_groupPeopleNum);
    }

    /**
     * Sorts list_a by letter with CNToLetter and binds a fresh adapter; a null list gives a count
     * of 0. The sidebar listener is reattached to each new adapter, so it always queries the
     * current one.
     */
    @Override
    public void parseGroupUser(List<GroupUserEntity> list_a) {
        List<GroupUserEntity> list = list_a == null ? null : new CNToLetter()
                .sortListToUpperCase(list_a);
        mAdapter = new ContactAdapter(mActivity, R.layout.item_contacts, list);
        lv_contacts.setAdapter(mAdapter);
        lv_contacts.setVisibility(View.VISIBLE);
        lv_contacts.setOnItemClickListener(this);

        mGroupUserNum = 0;
        if (list != null) {
            mGroupUserNum = list.size();
        }
        tv_groupPeopleNum.setText("人数:" + mGroupUserNum);
        sidebar.setOnTouchingLetterChangedListener(new Sidebar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // -1 means no member starts with the touched letter, so the list stays where it
                // is.
                if (position != -1) {
                    lv_contacts.setSelection(position);
                }
            }
        });
    }

    /**
     * Members can neither kick nor audit on this screen, so this and the next two results are
     * ignored.
     */
    @Override
    public void parseKickout(boolean ok) {
    }

    @Override
    public void parseAudio(boolean auditTrue, boolean isOK) {
    }

    @Override
    public void parseAuditList(List<AuditEntity> list) {
    }

    /**
     * Friend list used only by onItemClick; filled from the local table or, when that is empty,
     * from the server.
     */
    private List<FriendsRankEntity> friendsRankEntities = new ArrayList<>();

    /**
     * Cached friends are used when present; the network request runs only when the table is empty.
     * Entries are appended, never replaced.
     */
    private void getFriend() {
        try {
            List<FriendsRankEntity> entityList = FriendsRankEntityManager
                    .findAll();
            if (MyTextUtils.isEmpty(entityList)) {
                getFriends();
            } else {
                friendsRankEntities.addAll(entityList);
            }
        } catch (Exception e) {
            Lg.e("", e);
        }
    }

    private void getFriends() {
        FriendLogic.loadMyFriendList2(new CommOkhttpCallBack<Object>() {

            @Override
            public void onSuccess(ResultEntity<Object> re, int reqCode) {
                // Only code 200 with non-null data is parsed. Each array element becomes one
                // FriendsRankEntity, and a JSONException keeps the entries added before it.
                if (re.getCode() == 200
                        && (re.getData() != null)) {
                    try {
                        JSONArray jsonArray = new JSONArray(re.getData()
                                .toString());
                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            FriendsRankEntity temp = JSONUtils.parseObject(
                                    jsonObj.toString(), FriendsRankEntity.class);
                            friendsRankEntities.add(temp);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Lg.d("friend  no");
                    }
                }
            }

            @Override
            public void onError() {
                Lg.w("groupRankListFragment", "获取好友排行失败");
            }

        }, Constants.LOAD_MYFRIEND_REQUEST_CODE);
    }

    /**
     * Opens the tapped member's profile with userId as an extra. It adds isFriend when a cached
     * friend's numeric id equals the member's string id parsed as an int; "1024" matches 1024.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (id >= 0) {
            GroupUserEntity entity = mAdapter.getItem(position);
            Intent intent = new Intent(GroupSettingWithMemberActivity.this,
                    PersonalHomepageActivity.class);
            intent.putExtra("userId", entity.getUserId());
            Bundle bundle = new Bundle();
            if (friendsRankEntities != null && friendsRankEntities.size() > 0) {
                for (int i = 0; i < friendsRankEntities.size(); i++) {
                    if (friendsRankEntities.get(i).getUserId().intValue() == Integer
                            .parseInt(entity.getUserId())) {
                        bundle.putString("isFriend", "isFriend");
                        break;
                    }
                }
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

}
