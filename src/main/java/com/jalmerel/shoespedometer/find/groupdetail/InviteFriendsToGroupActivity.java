/*
 * Lets the user pick friends to invite into a group, then sends the picks. On create it reads the
 * group id and loads the group's stored members. It then builds the candidate list from locally
 * stored friends, or from the server when none are stored, leaving out anyone already recorded as
 * a member. Candidates are sorted and shown in a list with a letter sidebar. The handler is passed
 * to ContactAdapter and also gets message 210 from gallery taps. That message rebuilds the
 * selection from the checked flags, redraws the thumbnail gallery and updates the count on the
 * confirm button. Confirm either posts the chosen user ids to the server, when a group id exists,
 * or returns the selection to the caller as the activity result.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.jalmerel.db.base.bean.FriendsRankEntity;
import com.jalmerel.db.base.bean.GroupUserEntity;
import com.jalmerel.db.base.model.FriendsRankEntityManager;
import com.jalmerel.db.base.model.GroupUserEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.logic.Constants;
import com.jalmerel.shoespedometer.logic.Logic_net.FriendLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.view.Sidebar;
import com.jalmerel.shoespedometer.weight.ContactAdapter;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请好友加入本群
 */
public class InviteFriendsToGroupActivity extends BaseActivity {

    /**
     * Never null after onCreate; an empty value switches the confirm button from inviting to
     * returning the selection as a result.
     */
    private String groupId;
    Intent intent;

    private Gallery gallery;
    ListView listView;
    Sidebar sidebar;
    /**
     * list holds every candidate shown in the ListView, each with its own checked flag; list1
     * holds the checked subset and is rebuilt from list; groupUserList holds the group's stored
     * members and is used only to filter candidates out.
     */
    List<GroupUserEntity> list = new ArrayList<GroupUserEntity>();
    List<GroupUserEntity> list1 = new ArrayList<GroupUserEntity>();
    List<GroupUserEntity> groupUserList = new ArrayList<GroupUserEntity>();

    private ContactAdapter mAdapter;

    /**
     * Created while the activity is constructed, so it uses that thread's looper and its messages
     * run on the UI thread; returning false lets Handler's own handleMessage run afterwards.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // 210 is the only code acted on; any other message is ignored.
            if (msg.what == 210) {
                list1.clear();
                for (int i = 0; i < list.size(); i++){

                    if (list.get(i).getIsChecked()) {
                        list1.add(list.get(i));
                    }

                }
                // A new ImageAdapter is bound each time because the gallery should show exactly
                // the freshly rebuilt list1.
                gallery.setAdapter(new ImageAdapter(InviteFriendsToGroupActivity.this, list1));
                mAdapter.notifyDataSetChanged();

                runOnUiThread(new Runnable(){
                    public void run() {
                        // The label shows the selection count, so two checked friends give the
                        // confirm text followed by "(2)".
                        getRightText()
                                .setText(
                                        getString(R.string.confirm)
                                                + "(" + list1.size() + ")");
                    }
                });

            }

            return false;
        }

    });

    /**
     * The group id travels as the "groupId" extra that onCreate reads back.
     */
    public static void startNewActivity(Activity fromActivity, String groupId) {
        Intent intent = new Intent(fromActivity,
                InviteFriendsToGroupActivity.class);
        intent.putExtra("groupId", groupId);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_inviter_friends_to_group);
        intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        // Keeps groupId non-null for the membership lookup in getFriend and the mode check in
        // onClick.
        if (groupId == null)
            groupId = "";

        // initView must come first, because getFriend binds adapters to the gallery and ListView
        // that initView looks up.
        initView();
        getFriend();

    }

    @Override
    public void onClick(View v) {
        // Without a group id the selection is returned to the caller and nothing is sent to the
        // server.
        if (MyTextUtils.isEmpty(groupId)) {
            if (v.getId() == getRightText().getId()) {
                returnLastActivity();
            }
        } else {
            if (v.getId() == getRightText().getId()) {
                if (!MyTextUtils.isEmpty(list1)) {

                    // Each stored string id is turned into an int with Integer.parseInt, so "12"
                    // and "7" become {12, 7}; a non-numeric id throws NumberFormatException here.
                    int userIds[] = new int[list1.size()];
                    for (int i = 0; i < list1.size(); i++) {
                        userIds[i] = Integer.parseInt(list1.get(i)
                                .getUserId());
                    }
                    String memList = JSONUtils.toJSON(userIds);
                    showLoadDialog(getString(R.string.waiting));
                    GroupReqeustLogic.addFriendsIntoGroupByAdmin2(groupId,
                            memList, new CommOkhttpCallBack<Object>() {
                                @Override
                                public void onSuccess(ResultEntity<Object> re, int operateCode) {
                                    dismissLoadDialog();
                                    // Only code 200 shows the success toast and closes the screen;
                                    // any other code only dismisses the dialog and keeps the
                                    // selection.
                                    if (re.getCode() == 200) {
                                        mToast.showToast(getString(R.string.invate_success), Toast.LENGTH_SHORT);
                                        finish();
                                    }
                                }

                                @Override
                                public void onError() {
                                    // On a network error the dialog goes away, the screen stays
                                    // open and the selection is kept for another try.
                                    dismissLoadDialog();
                                }
                            });

                } else {
                    mToast.showToast(getString(R.string.not_choose_friends),Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismissLoadDialog();
    }

    private void initView() {

        setTitle(R.string.select_friends);
        getRightText().setVisibility(View.VISIBLE);
        // Starts at zero because nothing is selected until the handler counts the checked entries.
        getRightText().setText(getString(R.string.confirm) + "(0)");
        getRightText().setOnClickListener(this);

        gallery = (Gallery) findViewById(R.id.gallery_friends);
        listView = (ListView) findViewById(R.id.lv_contactsss);
        sidebar = (Sidebar) findViewById(R.id.sidebar);

        // Gallery positions index list1 directly, and the tapped friend is matched in list by user
        // id so its checked flag is flipped there; message 210 then rebuilds list1 from list.
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                // list1 is built only from checked entries, so in practice this branch runs and a
                // tap removes that friend from the selection.
                if (list1.get(position).getIsChecked())
                {
                    for (int i = 0; i < list.size(); i++)
                    {
                        if (list1.get(position).getUserId().equals(list.get(i).getUserId()))
                        {
                            list.get(i).setIsChecked(false);
                            handler.sendEmptyMessage(210);
                            break;
                        }
                    }
                }
                else
                {
                    for (int i = 0; i < list.size(); i++)
                    {
                        if (list1.get(position).getUserId().equals(list.get(i).getUserId()))
                        {
                            list.get(i).setIsChecked(true);
                            handler.sendEmptyMessage(210);
                            break;
                        }
                    }
                }

            }
        });

    }

    /**
     * 直接添加完成后
     */
    private void returnLastActivity() {
        // list1 is added as the single element of a raw ArrayList and stored under key "list"; the
        // caller receives it with result code 10 through the same intent that launched this
        // screen.
        Bundle bundle = new Bundle();
        ArrayList list = new ArrayList();
        list.add(list1);
        bundle.putParcelableArrayList("list", list);
        intent.putExtras(bundle);
        setResult(10, intent);
        finish();
    }

    //加载本地数据列表
    private void getFriend() {
        try {
            // Members are loaded before either friend source is read, so both the local and the
            // network path can filter against them.
            groupUserList = GroupUserEntityManager.findAllByGroupId(groupId);
            List<FriendsRankEntity> entityList = FriendsRankEntityManager.findAll();
            // An empty local friend table falls back to the server request, and this method builds
            // nothing itself.
            if (MyTextUtils.isEmpty(entityList)) {
                getFriends();
            } else {
                for (int i = 0; i < entityList.size(); i++) {
                    boolean friendFlag = false;
                    if (!MyTextUtils.isEmpty(groupUserList)) {
                        for (int j = 0; j < groupUserList.size(); j++) {
                            // Friend ids are compared as strings against member ids, so each
                            // friend is checked against every member until the first match.
                            if (String.valueOf(entityList.get(i).getUserId()).equals(groupUserList.get(j).getUserId())){
                                friendFlag = true;
                                break;
                            }
                        }
                    }
                    if (!friendFlag){
                        GroupUserEntity groupUserEntity = new GroupUserEntity();
                        groupUserEntity.setUserId(String.valueOf(entityList.get(i).getUserId()));
                        groupUserEntity.setImageUrl(entityList.get(i).getImageUrl());
                        groupUserEntity.setNickName(entityList.get(i).getNickName());
                        list.add(groupUserEntity);
                    }
                }
                // Sorts list in place and binds it to the ListView before list1 is collected, so
                // the gallery follows the sorted order.
                parseGroupUser(list);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIsChecked()) {
                        list1.add(list.get(i));
                    }
                }
                gallery.setAdapter(new ImageAdapter(InviteFriendsToGroupActivity.this, list1));
            }
        } catch (Exception e) {
            // Any failure is only logged, and the screen keeps whatever was bound before the
            // exception.
            Lg.e("", e);
        }
    }

    //从网络拉去最新数据
    private void getFriends() {
        FriendLogic.loadMyFriendList2(new CommOkhttpCallBack<Object>() {

            @Override
            public void onSuccess(ResultEntity<Object> re, int operateCode) {
                // list is cleared before the response code is checked, so a failed or empty reply
                // leaves no candidates.
                list.clear();
                if (InviteFriendsToGroupActivity.this != null && re.getCode() == 200 && re.getData() != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(re.getData().toString());
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each array element is parsed into a GroupUserEntity and kept only if
                            // its id matches no stored member.
                            GroupUserEntity groupUser = JSONUtils.parseObject(jsonObject.toString(), GroupUserEntity.class);
                            boolean fiendFlag = false;
                            if (!MyTextUtils.isEmpty(groupUserList))
                            {
                                for (int j = 0; j < groupUserList.size(); j++) {
                                    if (String.valueOf(groupUser.getUserId()).equals(groupUserList.get(j).getUserId()))
                                    {
                                        fiendFlag = true;
                                        Lg.d("entityList.get(i).nickName=================>"+ "添加过的==网络" + groupUser.getNickName());
                                        break;
                                    }
                                }
                            }
                            if (!fiendFlag)
                            {
                                Lg.d("entityList.get(i).nickName=================>"+"未添加的==网络" + groupUser.getNickName());
                                list.add(groupUser);
                            }
                        }
                        // When JSON parsing fails midway, this point is never reached, so nothing
                        // from the partial list is bound.
                        parseGroupUser(list);
                        // Cleared here so the selection matches only the freshly loaded
                        // candidates.
                        list1.clear();

                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getIsChecked()) {
                                list1.add(list.get(i));
                            }
                        }
                        gallery.setAdapter(new ImageAdapter(InviteFriendsToGroupActivity.this, list1));

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Lg.d("friend  no");
                    }
                }
            }

            @Override
            public void onError() {
                // Failure is only logged; the list stays empty and the confirm count stays at
                // zero.
                Lg.w("groupRankListFragment", "获取好友排行失败");
            }
        }, Constants.LOAD_MYFRIEND_REQUEST_CODE);
    }

    public void parseGroupUser(List<GroupUserEntity> contactList) {

        // Order comes from GroupUserEntity's own Comparable implementation, which the sidebar
        // lookup relies on for letter sections.
        Collections.sort(contactList);
        // The adapter receives the handler and a new one replaces the old on every call; the
        // sidebar listener reads the mAdapter field, so it always uses the latest adapter.
        mAdapter = new ContactAdapter(mActivity, R.layout.item_contacts, contactList, handler);
        mAdapter.setInviteState(true);
        listView.setAdapter(mAdapter);
        listView.setVisibility(View.VISIBLE);

        sidebar.setOnTouchingLetterChangedListener(new Sidebar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // -1 means no entry starts with the touched letter, so the list is left where it
                // is.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
    }

    /**
     * 好友缩略图适配器
     */
    class ImageAdapter extends BaseAdapter {
        /**
         * Stays null until the first image load, so the ImageLoader setup and display options run
         * once for each adapter instance.
         */
        ImageLoaderConfiguration config;
        DisplayImageOptions mDisplayImageOptions;
        /**
         * Replaced in the constructor by the caller's list1 itself, so the gallery reads the
         * activity's selection directly.
         */
        List<GroupUserEntity> list = new ArrayList<GroupUserEntity>();
        private Context context;
        ImageAdapter(Context context, List<GroupUserEntity> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Item and id lookups are not used; the gallery click handler indexes list1 by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a fresh ImageView on every call without reusing convertView; it is a square
            // sized to the gallery height minus 18 pixels, so a 120-pixel gallery gives 102 by
            // 102.
            ImageView mImageView = new ImageView(context);
            loadServiceImg(mImageView,list.get(position).getImageUrl());
            mImageView.setLayoutParams(new Gallery.LayoutParams(gallery.getHeight() - 18, gallery
                    .getHeight() - 18));
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            return mImageView;
        }

        private void loadServiceImg(ImageView img ,String ImageUrl) {

            if (config == null)
            {
                config = new ImageLoaderConfiguration.Builder(MyApp.getContext())
                        .denyCacheImageMultipleSizesInMemory()
                        .tasksProcessingOrder(QueueProcessingType.FIFO)
                        .build();
                ImageLoader.getInstance().init(config);

                // The corner radius of 5 dp is converted to pixels for the current screen density.
                mDisplayImageOptions = new ImageUtils().getWholeOptions(R.drawable.ic_def_avator,R.drawable.ic_def_avator, DensityUtil.dip2px(context, 5));

            }

            ImageLoader.getInstance().displayImage(ImageUrl, img, mDisplayImageOptions);
        }

    }
}
