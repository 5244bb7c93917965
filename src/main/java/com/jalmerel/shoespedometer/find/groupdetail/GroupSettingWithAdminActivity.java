/*
 * Shows a group's settings screen for an administrator, with two tabs: the member list sorted by
 * letter with a sidebar, and pending join requests with a count badge. onCreate reads the
 * GroupEntity extra, requests members and the audit list, binds views and loads the friend list.
 * onResume repeats that on every resume after the first. The parse overrides rebuild the adapters
 * and counts from results. The edit button and the accept/reject callbacks send kick and audit
 * requests, and parseKickout and parseAudio apply their outcomes to the lists. Tapping a member
 * opens a profile page, flagged when that user is in the cached friend list.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.db.base.bean.Dictionary;
import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.db.base.bean.GroupUserEntity;
import com.jalmerel.db.base.bean.JoinGroupWaitAcceptEntity;
import com.jalmerel.db.base.model.FriendsRankEntityManager;
import com.jalmerel.db.base.model.JoinGroupWaitAcceptEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.entity.AuditEntity;
import com.jalmerel.shoespedometer.logic.Constants;
import com.jalmerel.shoespedometer.logic.Logic_net.FriendLogic;
import com.jalmerel.shoespedometer.utils.CNToLetter;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.view.BadgeView;
import com.jalmerel.shoespedometer.view.Sidebar;
import com.jalmerel.shoespedometer.weight.AuditAdapter;
import com.jalmerel.shoespedometer.weight.ContactAdapter;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *  </br> Module:圈子设置
 *  </br> Description: 管理员权限设置
 *  </br>
 */
public class GroupSettingWithAdminActivity extends BaseGroupSettingActivity implements
        AdapterView.OnItemClickListener {

    protected static final String TAG = GroupSettingWithAdminActivity.class
            .getSimpleName();
    /**
     * Intent extra key shared by startNewActivity and onCreate; both must use the same string, or
     * onCreate gets no entity.
     */
    private static final String TAG_GROUP_USER_ENTITY = "entity";

    /**
     * Tab indices; setSelected multiplies them by cursorWidth to place the cursor, so they must
     * stay 0 and 1.
     */
    private static final int CURRENT_GROUP_USER = 0;
    private static final int CURRENT_GROUP_AUDIT = 1;

    private static final int FONT_COLOR_SELECTED = Color.parseColor("#2FB700");
    private static final int FONT_COLOR_NORMAL = Color.parseColor("#4D4D4D");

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
                GroupSettingWithAdminActivity.class);
        intent.putExtra(TAG_GROUP_USER_ENTITY, entity);
        actiivty.startActivity(intent);
    }

    LinearLayout ll_groupUserParent;
    LinearLayout ll_auditParent;
    Button btn_edit;
    RelativeLayout rl_audit;
    TextView tv_groupUser, tv_audit;
    ImageView iv_cursor;
    /**
     * Index of the visible tab, written by setSelected; cursorWidth is half the screen width, set
     * in initView.
     */
    int currentPosition;
    int cursorWidth;
    TextView tv_groupPeopleNum;
    LinearLayout ll_groupUser;
    /**
     * Members sorted by CNToLetter, or null when no list was received; kicks and accepted requests
     * change it in place.
     */
    List<GroupUserEntity> mListGroupUser;
    ContactAdapter mGroupuserAdapter;
    ListView lv_audit;
    BadgeView mBadgetView;
    /**
     * Pending join requests; stays null until parseAuditList receives a non-empty list.
     */
    List<AuditEntity> mAuditGroup;
    AuditAdapter mAuditAdapter;
    /**
     * Group id copied from the entity in onCreate; the invite screen receives it as the groupId
     * extra.
     */
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_group_setting_admin);
        // Precondition: the launching intent must carry the GroupEntity under
        // TAG_GROUP_USER_ENTITY, as startNewActivity does; otherwise the next line calls
        // getGroupId on null.
        mGroupEntity = (GroupEntity) getIntent().getExtras().getSerializable(
                TAG_GROUP_USER_ENTITY);
        groupId = mGroupEntity.getGroupId();
        // Members and the audit list are requested first, then views are bound, then friend data
        // is loaded for the profile flag.
        getData(mGroupEntity);
        initView();
        getFriend();
    }

    /**
     * False until the first onResume, which follows onCreate; it keeps that first resume from
     * repeating onCreate's loading.
     */
    private boolean isTwo;

    @Override
    protected void onResume() {
        super.onResume();
        // Only later resumes, such as returning from the profile or invite screen, reload members,
        // audits and friends and rebind views.
        if (isTwo) {
            getData(mGroupEntity);
            initView();
            getFriend();
        }
        isTwo = true;
    }

    private void getData(GroupEntity entity) {
        reqGetGroupUser(entity.getGroupId());
        reqAuditList(entity.getGroupId());
    }

    private void initView() {
        // The title bar's right text becomes an add button whose clicks go to mOnclick.
        getRightText().setVisibility(View.VISIBLE);
        getRightText().setText("添加");
        getRightText().setOnClickListener(mOnclick);

        ll_groupUserParent = (LinearLayout) findView(R.id.ll_groupUserParent);
        ll_groupUser = (LinearLayout) findView(R.id.ll_groupUser);
        tv_groupUser = (TextView) findView(R.id.tv_groupUser);
        ll_auditParent = (LinearLayout) findView(R.id.ll_auditParent);
        btn_edit = (Button) findView(R.id.btn_edit);
        lv_audit = (ListView) findView(R.id.lv_audit);
        rl_audit = (RelativeLayout) findView(R.id.rl_audit);
        tv_audit = (TextView) findView(R.id.tv_audit);
        iv_cursor = (ImageView) findView(R.id.iv_cursor);
        // The cursor spans half the screen because there are two tabs; a 1080-pixel-wide display
        // gives cursorWidth 540.
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        cursorWidth = width / 2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cursorWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        iv_cursor = (ImageView) findView(R.id.iv_cursor);
        iv_cursor.setLayoutParams(lp);
        // Badge on the audit tab showing the pending request count; hidden until parseAuditList
        // gets a non-empty list.
        mBadgetView = new BadgeView(this, tv_audit);
        mBadgetView.setTextColor(Color.WHITE);
        mBadgetView.setTextSize(12);
        mBadgetView.setBadgePosition(2);
        mBadgetView.hide();

        // 圈子用户
        lv_contacts = (ListView) findView(R.id.lv_contacts);
        // lv_contacts and sidebar are not declared in this class and come from the base activity;
        // parseGroupUser and setSelected use both, so they must be bound here first.
        sidebar = (Sidebar) findView(R.id.sidebar);

        tv_groupPeopleNum = (TextView) findView(R.id.tv_groupPeopleNum);

        // Both the container and the label of each tab switch tabs, and the edit button toggles
        // member deletion mode.
        btn_edit.setVisibility(View.VISIBLE);
        ll_groupUser.setOnClickListener(mOnclick);
        tv_groupUser.setOnClickListener(mOnclick);
        rl_audit.setOnClickListener(mOnclick);
        tv_audit.setOnClickListener(mOnclick);
        btn_edit.setOnClickListener(mOnclick);
    }

    /**
     * Slides the cursor from oldPosition to position over 300 ms and shows one panel. Going from 0
     * to 1 with cursorWidth 540 moves the cursor from x 0 to 540, and setFillAfter keeps it there
     * once the animation ends. Callers pass the other tab as oldPosition, so tapping the current
     * tab again still replays the slide.
     */
    private void setSelected(int oldPosition, int position) {
        currentPosition = position;
        int oldx = oldPosition * cursorWidth;
        int x = position * cursorWidth;
        TranslateAnimation ta = new TranslateAnimation(oldx, x, 0, 0);
        ta.setDuration(300);
        ta.setFillAfter(true);
        iv_cursor.startAnimation(ta);
        switch (position) {
            case CURRENT_GROUP_USER:
                ll_groupUserParent.setVisibility(View.VISIBLE);
                ll_auditParent.setVisibility(View.GONE);
                tv_groupUser.setTextColor(FONT_COLOR_SELECTED);
                tv_audit.setTextColor(FONT_COLOR_NORMAL);
                sidebar.setVisibility(View.VISIBLE);
                lv_contacts.setVisibility(View.VISIBLE);
                break;
            case CURRENT_GROUP_AUDIT:
                tv_groupUser.setTextColor(FONT_COLOR_NORMAL);
                tv_audit.setTextColor(FONT_COLOR_SELECTED);
                sidebar.setVisibility(View.GONE);
                lv_contacts.setVisibility(View.GONE);
                ll_groupUserParent.setVisibility(View.GONE);
                ll_auditParent.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Keeps mGroupUserNum and the label in step; parseKickout and parseAudio call it after
     * changing mListGroupUser.
     */
    private void setGroupUserNum(int i) {
        mGroupUserNum = i;
        tv_groupPeopleNum.setText("人数:" + mGroupUserNum);
    }

    /**
     * Replaces the member list with a letter-sorted copy of list_a and builds a fresh adapter. A
     * null list gives the adapter null data and a count of 0. The sidebar listener is reattached
     * on every call, so it always queries the newest adapter.
     */
    @Override
    public void parseGroupUser(List<GroupUserEntity> list_a) {
        List<GroupUserEntity> list = list_a == null ? null : new CNToLetter()
                .sortListToUpperCase(list_a);
        // 获取成功，更新数据显示
        mListGroupUser = list;
        mGroupuserAdapter = new ContactAdapter(mActivity,
                R.layout.item_contacts, list);
        lv_contacts.setAdapter(mGroupuserAdapter);
        lv_contacts.setVisibility(View.VISIBLE);
        lv_contacts.setOnItemClickListener(this);
        if (list != null) {
            mGroupUserNum = list.size();
        } else {
            mGroupUserNum = 0;
        }
        setGroupUserNum(mGroupUserNum);
        sidebar.setOnTouchingLetterChangedListener(new Sidebar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = mGroupuserAdapter.getPositionForSection(s
                        .charAt(0));
                // getPositionForSection gives -1 when no member starts with the touched letter, so
                // the list does not scroll; otherwise it jumps to the first such member.
                if (position != -1) {
                    lv_contacts.setSelection(position);
                }
            }

        });
    }

    /**
     * Applies a kick result. On success the adapter's selected members are removed from
     * mListGroupUser and the count is refreshed. In both cases the selection is cleared
     * afterwards, so the next edit starts empty.
     */
    @Override
    public void parseKickout(boolean ok) {
        if (ok) {
            mToast.showToast("T人成功");
            // Must run before clearDelList below, which empties the list this removal reads.
            mListGroupUser.removeAll(mGroupuserAdapter.getDelList());
            mGroupuserAdapter.setData(mListGroupUser);
            tv_groupPeopleNum.setText("人数:" + mListGroupUser.size());
            setGroupUserNum(mListGroupUser.size());
        } else {
            mToast.showToast("T人势失败");
        }
        mGroupuserAdapter.clearDelList();
    }

    /**
     * Applies an accept or reject result for mAudit, the entry last tapped. On success the first
     * stored JoinGroupWaitAcceptEntity is deleted and mAudit leaves the pending list. The badge
     * then shows the remaining count or hides at zero; with 3 pending and one handled it shows 2.
     * An accepted request also adds a member built from mAudit.
     */
    @Override
    public void parseAudio(boolean auditTrue, boolean isOK) {

        String toast;
        if (isOK) {
            toast = "操作成功";
            try {
                // 获取通过的状态必须删除已经处理的消息
                List<JoinGroupWaitAcceptEntity> list = JoinGroupWaitAcceptEntityManager
                        .findAll();
                // An empty table makes get(0) throw; the catch below logs it and processing
                // continues.
                JoinGroupWaitAcceptEntity entity2 = list.get(0);
                JoinGroupWaitAcceptEntityManager.delete(entity2);
            } catch (Exception e) {
                Lg.e("", e);
            }
            mAuditGroup.remove(mAudit);
            mAuditAdapter.setData(mAuditGroup);
            if (mAuditGroup.isEmpty()) {
                mBadgetView.hide();
            } else {
                mBadgetView.setText("" + mAuditGroup.size());
                mBadgetView.show();
            }
        } else {
            toast = "操作失败";
        }
        mToast.showToast(toast);
        // 如果是接纳，把该用户加入成员列表
        if (auditTrue && isOK) {
            GroupUserEntity entity = new GroupUserEntity();
            entity.setGroupId(mGroupEntity.getGroupId());
            entity.setNickName(mAudit.nickName);
            entity.setImageName(mAudit.imageName);
            entity.setImageUrl(mAudit.imageUrl);
            entity.setSex(Dictionary.Gender.man.ordinal());// 不知道性别，胡乱填的
            entity.setUserId(mAudit.userId);
            // The member list is null when none was received, so a new list is created before
            // adding.
            if (mListGroupUser == null) {
                mListGroupUser = new ArrayList<>();
            }
            mListGroupUser.add(entity);
            // The natural ordering of GroupUserEntity decides the new member's place; the adapter
            // is null if no member list has been parsed yet.
            Collections.sort(mListGroupUser);
            if (mGroupuserAdapter != null) {
                mGroupuserAdapter.setData(mListGroupUser);
            }
            setGroupUserNum(mListGroupUser.size());
        }
    }

    /**
     * Sets the badge to the pending count and builds the audit adapter with the accept/reject
     * callbacks. A null or empty list only hides the badge and leaves any earlier mAuditGroup and
     * adapter in place.
     */
    @Override
    public void parseAuditList(List<AuditEntity> list) {
        if (list == null || list.isEmpty()) {
            mBadgetView.hide();
        } else {
            mBadgetView.setText("" + list.size());
            mBadgetView.show();
            mAuditGroup = list;
            mAuditAdapter = new AuditAdapter(mActivity, list);
            mAuditAdapter.setMyOnItemClick(mAuditItemClick);
            lv_audit.setAdapter(mAuditAdapter);
        }
    }

    /**
     * Friends used by onItemClick to flag a member as a friend; filled from the local table, or
     * from the server when that table is empty.
     */
    private List<FriendsRankEntity> friendsRankEntities = new ArrayList<>();

    /**
     * Reads cached friends first and falls back to the network request only when the table is
     * empty; each call appends to friendsRankEntities without clearing it.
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

    /**
     * Loads the friend list from the server and parses data as a JSON array, adding each element
     * as a FriendsRankEntity. Only code 200 with non-null data is parsed. A JSONException stops
     * the loop but keeps the elements added before it, and onError only logs.
     */
    private void getFriends() {
        FriendLogic.loadMyFriendList2(new CommOkhttpCallBack<Object>() {

            @Override
            public void onSuccess(ResultEntity<Object> re, int reqCode) {
                if ((re.getData() != null) && (re.getCode() == 200)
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
     * Opens the tapped member's profile, passing userId as a string extra. It adds isFriend when a
     * cached friend has the same id. The member's string id is parsed as an int, so "1024" matches
     * a friend whose getUserId is 1024, and a non-numeric id throws NumberFormatException.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (id >= 0) {
            GroupUserEntity entity = mGroupuserAdapter.getItem(position);
            Intent intent = new Intent(GroupSettingWithAdminActivity.this,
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

    /************************************ 点击监听器 ************************************/

    View.OnClickListener mOnclick = new View.OnClickListener() {

        // Dispatches by view id. Tab views switch tabs, the edit button toggles delete mode, and
        // tv_public_text opens the invite screen with the group id and entity.
        @Override
        public void onClick(View arg0) {
            if (arg0.getId() == R.id.ll_groupUser
                    || arg0.getId() == R.id.tv_groupUser) {
                setSelected(CURRENT_GROUP_AUDIT, CURRENT_GROUP_USER);

            } else if (arg0.getId() == R.id.tv_audit
                    || arg0.getId() == R.id.rl_audit) {
                setSelected(CURRENT_GROUP_USER, CURRENT_GROUP_AUDIT);
            } else if (arg0.getId() == R.id.btn_edit) {
                // The button label is the only record of edit mode: "完成" means deletion is in
                // progress, and anything else means it is not.
                if (btn_edit.getText().equals("完成")) {
                    // 结束编辑，删除选中的成员
                    btn_edit.setText("编辑");
                    mGroupuserAdapter.getDelList();
                    mGroupuserAdapter.setEditState(false);
                    // Sends the kick request with the members picked while editing; parseKickout
                    // applies the result and clears that selection.
                    reqDelGroupUser(mGroupEntity.getGroupId(),
                            mGroupuserAdapter.getDelList());
                } else {
                    // Edit mode is refused when there are no members, since nothing could be
                    // selected.
                    if (mListGroupUser == null || mListGroupUser.isEmpty()) {
                        mToast.showToast("没有圈子成员");
                        return;
                    }
                    btn_edit.setText("完成");
                    mGroupuserAdapter.setEditState(true);
                }
            } else if (arg0.getId() == R.id.tv_public_text) {
                // 跳转到邀请好友界面
                Intent intent = new Intent(mActivity,
                        InviteFriendsToGroupActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("mGroupEntity", mGroupEntity);
                mActivity.startActivity(intent);
            }
        }
    };

    /************************************ 接纳，拒绝 ************************************/
    AuditEntity mAudit;

    /**
     * Accept and reject both send an audit request for the entry's user and then record the entry
     * in mAudit. parseAudio reads that field to remove the entry from the pending list and, on
     * acceptance, to build the new member.
     */
    AuditAdapter.MyOnItemClick mAuditItemClick = new AuditAdapter.MyOnItemClick() {

        @Override
        public void rejectClick(AuditEntity entity) {
            reqAudit(mGroupEntity.getGroupId(), entity.userId, false);
            mAudit = entity;
        }

        @Override
        public void passClick(AuditEntity entity) {
            reqAudit(mGroupEntity.getGroupId(), entity.userId, true);
            mAudit = entity;
        }
    };

}
