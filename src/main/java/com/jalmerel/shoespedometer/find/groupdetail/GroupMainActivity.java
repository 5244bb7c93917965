package com.jalmerel.shoespedometer.find.groupdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.jalmerel.db.base.bean.Dictionary;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.db.base.bean.JoinGroupWaitAcceptEntity;
import com.jalmerel.db.base.model.GroupEntityManager;
import com.jalmerel.db.base.model.JoinGroupWaitAcceptEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.find.SearchGroupActivity;
import com.jalmerel.shoespedometer.logic.GroupDBLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.me.QRCodeCaptureAddFriendActivity;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ViewUtil;
import com.jalmerel.shoespedometer.view.SwitchBarView;
import com.jalmerel.shoespedometer.weight.SearchGroupAdater;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Group screen with two ViewPager pages: page 0 lists the user's groups, page 1 lists hot groups.
 * Both lists are filled from the local DB first and then from the server.
 */
public class GroupMainActivity extends BaseActivity implements View.OnClickListener, EMEventListener {
    /**
     * A local broadcast with this action only sets the refresh flags. The reload itself waits for
     * the next onStart.
     */
    private static String ACTION_TAG = "action_is_refresh";

    private static final int REQ_GET_MY_GROUP = 123;
    private static final int REQ_GET_HOT_GROUP = 456;
    private static final int REQ_JOIN_GROUP = 789;
    private static final int REQUST_SEARCH = 159;
    private static final int TYPE_MY_GROUP = 0;
    private static final int TYPE_HOT_GROUP = 1;

    private LinearLayout menu;
    private LinearLayout mygroup;
    private TextView mygroup_text;

    private LinearLayout hotgroup;
    private TextView hotgroup_text;

    private SwitchBarView iv_cursor;

    private PopupWindow more_view;

    final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
            .getInstance(MyApp.getContext());

    private ViewPager main;

    int currentPosition = 0;

    private ListView listView_mygroup, listView_hotgroup;

    SearchGroupAdater myGroupAdapter, mHotGroupAdapter;

    GroupEntity mJoinEntity;

    MyBroadcastReceiver mBroadcastReceiver = null;
    private BroadcastReceiver br;

    List<GroupEntity> myGroups = new ArrayList<GroupEntity>();

    /**
     * Static, so the value carries over to later instances of this activity in the same process.
     * mHandler reads it to choose between the list and the empty-state layout.
     */
    private static boolean ishasmygroup = true;
    private static boolean ishashotgroup = true;

    /**
     * Both start true so the first onStart loads both lists. MyBroadcastReceiver sets them back to
     * true.
     */
    private boolean MyGroupNeedRefresh = true;
    private boolean HotGroupNeedRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_group);
        InitView();

        // Unlike ACTION_TAG, a HAVE_JOIN_GROUP_MSG broadcast reloads the my-group list at once,
        // even while the screen is hidden.
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //如果收到出新的消息了，就刷新一下数据
                getMyGroupList();
            }
        };
        LocalBroadcastManager local_manager = LocalBroadcastManager.getInstance(this);
        local_manager.registerReceiver(br, new IntentFilter("HAVE_JOIN_GROUP_MSG"));
        register();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each flag is cleared before its request, so returning from another screen does not
        // refetch unless a refresh broadcast arrived in between.
        if (MyGroupNeedRefresh) {
            MyGroupNeedRefresh = false;
            getMyGroupList();
        }

        if (HotGroupNeedRefresh) {
            HotGroupNeedRefresh = false;
            getHotGroupList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are removed from the process-wide LocalBroadcastManager; getInstance uses
        // the application context either way.
        localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(br);
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void InitView() {
        //标题
        if (getLeftBackImg() != null) {
            getLeftBackImg().setVisibility(View.VISIBLE);

        }
        setTitle(R.string.Group);
        getPublicRightSearch().setVisibility(View.VISIBLE);
        getPublicRightSearch().setImageResource(R.drawable.group_more);
        getPublicRightSearch().setOnClickListener(this);

        //切换菜单
        menu = (LinearLayout) findViewById(R.id.group_menu);
        main = (ViewPager) findViewById(R.id.group_pager);

        mygroup = (LinearLayout) findViewById(R.id.group_mygroup);
        mygroup.setOnClickListener(this);
        mygroup_text = (TextView) findViewById(R.id.group_mygroup_text);

        hotgroup = (LinearLayout) findViewById(R.id.group_hotgroup);
        hotgroup.setOnClickListener(this);
        hotgroup_text = (TextView) findViewById(R.id.group_hotgroup_text);

        iv_cursor = (SwitchBarView) findViewById(R.id.iv_cursor);
        iv_cursor.setBarColor(getResources().getColor(R.color.theme_color_a));
        iv_cursor.setSwitchCount(2);
        iv_cursor.setDefPosition(0);
        iv_cursor.refreshView();

        listView_mygroup = new ListView(this);
        listView_mygroup.setDivider(getResources().getDrawable(R.drawable.xd9d9d9));
        listView_mygroup.setDividerHeight(1);
        listView_hotgroup = new ListView(this);
        listView_hotgroup.setDivider(getResources().getDrawable(R.drawable.xd9d9d9));
        listView_hotgroup.setDividerHeight(1);
    }

    private void register() {
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TAG);
        localBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    public void onClick(View v) {
        // The popup is built and shown on the first tap; later taps toggle it. The y offset is a
        // fortieth of the display height, e.g. 1920px gives 48px below the anchor.
        if (v == getPublicRightSearch()) {
            if (null == more_view) {
                initPopwindow(v);
            } else if (null != more_view && more_view.isShowing()) {
                more_view.dismiss();
            } else {
                more_view.showAsDropDown(v, 0, getWindowManager().getDefaultDisplay().getHeight() / 40);
            }
        } else if (v.getId() == R.id.group_mygroup) {
            // DB rows with myOrHot 1 are my groups and rows with 2 are hot groups, matching the
            // tags set in the parse methods. The empty flag only takes effect the next time
            // mHandler builds the pages.
            try {
                List<GroupEntity> myGroupList = GroupEntityManager.findAllByMyOrHot(1);
                if (!MyTextUtils.isEmpty(myGroupList)) {
                    myGroupAdapter = new SearchGroupAdater(mActivity, myGroupList);
                    listView_mygroup.setAdapter(myGroupAdapter);
                    listView_mygroup.setOnItemClickListener(myGroupItemClick);
                } else {
                    ishasmygroup = false;
                }
            } catch (Exception e) {
                Lg.e("", e);
            }
            // setCurrentItem moves the pager; changepage recolours the tab labels and moves the
            // cursor.
            main.setCurrentItem(0);
            changepage(0);
        } else if (v.getId() == R.id.group_hotgroup) {
            try {
                List<GroupEntity> myGroupList = GroupEntityManager.findAllByMyOrHot(2);
                if (!MyTextUtils.isEmpty(myGroupList)) {
                    mHotGroupAdapter = new SearchGroupAdater(mActivity, myGroupList);
                    mHotGroupAdapter.setJoinStatusClick(myJoinStatusClick);
                    listView_hotgroup.setAdapter(mHotGroupAdapter);

                    listView_hotgroup.setOnItemClickListener(hotGroupItemClick);
                } else {
                    ishashotgroup = false;
                }
            } catch (Exception e) {
                Lg.e("", e);
            }


            main.setCurrentItem(1);
            changepage(1);
        } else if (v.getId() == R.id.ll_search_group) {// 搜索群聊
            SearchGroupActivity.startNewActivity(mActivity, REQUST_SEARCH);
            more_view.dismiss();
        } else if (v.getId() == R.id.ll_sao_yi_sao) {// 扫一扫
            Intent intent = new Intent(mActivity, QRCodeCaptureAddFriendActivity.class);
            mActivity.startActivity(intent);
            more_view.dismiss();
        } else if (v.getId() == R.id.ll_create_group) {// 创建群聊
            CreateGroupActivity.startNewActivity(mActivity);
            more_view.dismiss();
        }
        super.onClick(v);
    }

    /**
     * 0 highlights the my-group tab; any other value highlights the hot-group tab.
     */
    private void changepage(int item) {
        if (item == 0) {
            mygroup_text.setTextColor(getResources().getColor(R.color.theme_color_a));
            hotgroup_text.setTextColor(getResources().getColor(R.color.black));
            iv_cursor.startAnimation(0);
        } else {
            mygroup_text.setTextColor(getResources().getColor(R.color.black));
            hotgroup_text.setTextColor(getResources().getColor(R.color.theme_color_a));
            iv_cursor.startAnimation(1);
        }
    }

    @Override
    protected void onResume() {
        // Three event types are subscribed, but onEvent reloads only on EventNewMessage.
        EMChatManager.getInstance().registerEventListener(
                this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventConversationListChanged});
        super.onResume();
    }

    /**
     * The tapped entity is kept in mJoinEntity because parseJoinResponse reads the field. A second
     * join before the first reply overwrites it.
     */
    SearchGroupAdater.MyJoinStatusClick myJoinStatusClick = new SearchGroupAdater.MyJoinStatusClick() {

        @Override
        public void onJoinClick(GroupEntity entity) {
            mJoinEntity = entity;
            showLoadDialog(getString(R.string.try_add_qun));
            applyJosinGroup(entity);
        }

        @Override
        public void onGotoDetail(GroupEntity entity) {
            GroupDetailActivity.startNewActivity(mActivity, entity, false);
        }
    };

    private void applyJosinGroup(final GroupEntity entity) {
        // Only a 200 reply counts as joined; any other code shows the server's message.
        GroupReqeustLogic.applyJosinGroup2(String.valueOf(entity.getGroupId()), new CommOkhttpCallBack<Object>() {
            @Override
            public void onSuccess(ResultEntity<Object> re, int reqCode) {
                dismissLoadDialog();
                if (re.getCode() != 200) {
                    mToast.showToast(re.getMsg());
                    mHotGroupAdapter.notifyDataSetChanged();
                    return;
                }
                parseJoinResponse();
            }

            @Override
            public void onError() {
                dismissLoadDialog();
            }
        });
    }

    /**
     * Focusable plus outside-touchable plus a background drawable let a touch outside the popup
     * dismiss it.
     */
    private void initPopwindow(View v) {// 更多菜单弹出框
        View v1 = ViewUtil.createview(this, R.layout.more_dialog);

        LinearLayout ll_search = (LinearLayout) v1.findViewById(R.id.ll_search_group);
        ll_search.setOnClickListener(this);
        LinearLayout ll_sao_yi_sao = (LinearLayout) v1.findViewById(R.id.ll_sao_yi_sao);
        ll_sao_yi_sao.setOnClickListener(this);
        LinearLayout ll_create_group = (LinearLayout) v1.findViewById(R.id.ll_create_group);
        ll_create_group.setOnClickListener(this);
        more_view = new PopupWindow(v1, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        more_view.setFocusable(true);
        more_view.setOutsideTouchable(true);
        more_view.update();
        more_view.setBackgroundDrawable(new BitmapDrawable());
        more_view.showAsDropDown(v, 0, getWindowManager().getDefaultDisplay().getHeight() / 40);
    }

    /**
     * Cached groups are shown at once, then the server reply replaces them. On error the cached
     * list stays.
     */
    private void getMyGroupList() {
        fullMyGroupLVByDB();
        GroupReqeustLogic.getMyGroupList2(new CommOkhttpCallBack<Object>() {
            @Override
            public void onSuccess(ResultEntity<Object> re, int reqCode) {
                parseMyGroupReponse(re);
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * An empty or null DB result leaves the adapter and ishasmygroup unchanged.
     */
    private void fullMyGroupLVByDB() {
        List<GroupEntity> listGroup = GroupDBLogic.getAllGroup();
        if (listGroup == null || listGroup.isEmpty()) {
            return;
        }
        fullMyGroupAdater(listGroup);
        ishasmygroup = true;
    }

    /**
     * Every hot group is tagged myOrHot 2, and all old hot rows are replaced. A DB failure is only
     * printed, and the list is still shown.
     */
    private void parseHotGroupResponse(ResultEntity<Object> re) {
        if (re.getCode() == 200 && re.getData() != null) {
            List<GroupEntity> list = JSON.parseArray(re.getData().toString(), GroupEntity.class);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setMyOrHot(2);
            }
            try {
                GroupEntityManager.deleteAllByMyOrHot(2);
                GroupEntityManager.insertOrReplace(list);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (list == null || list.isEmpty()) {
                ishashotgroup = false;
            } else {
                ishashotgroup = true;
                mHotGroupAdapter = new SearchGroupAdater(mActivity, list);
                mHotGroupAdapter.setJoinStatusClick(myJoinStatusClick);
                listView_hotgroup.setAdapter(mHotGroupAdapter);
                listView_hotgroup.setOnItemClickListener(hotGroupItemClick);
            }
            // The pages are built only when this message is handled, so they appear after the
            // hot-group reply or a pending join.
            mHandler.sendEmptyMessage(0);
        } else {
            mToast.showToast(re.getMsg());
        }
    }

    /**
     * An open group becomes adopt and its detail opens. Any other type becomes check_pending, and
     * the pages are rebuilt after 500 ms. Either way the entity is appended to myGroups.
     */
    private void parseJoinResponse() {
        if (mJoinEntity.getType().intValue() == Dictionary.GroupType.openGroup.getValue()) {
            mJoinEntity.setStatus(Dictionary.GroupJoinStatus.adopt.getValue());
            GroupDetailActivity.startNewActivity(mActivity, mJoinEntity, true);
        } else {
            mJoinEntity.setStatus(Dictionary.GroupJoinStatus.check_pending.getValue());
            mHandler.sendMessageDelayed(mHandler.obtainMessage(), 500);
        }

        myGroups.add(mJoinEntity);
        fullMyGroupAdater(myGroups);
    }

    /**
     * Created on the thread that constructs the activity, so handleMessage runs on the UI thread.
     * Index 0 of views must be the my-group page and index 1 the hot-group page, because the tabs
     * and changepage use those positions.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            views.clear();
            if (ishasmygroup) {
                views.add(
                        listView_mygroup);
            } else {
                views.add(ViewUtil.createview(mActivity, R.layout.no_souce_mygroup));
            }

            if (ishashotgroup) {
                views.add(
                        listView_hotgroup);
            } else {
                views.add(ViewUtil.createview(GroupMainActivity.this, R.layout.not_hot_group));
            }

            main.setAdapter(new PagerAdapter() {

                @Override
                public boolean isViewFromObject(View arg0, Object arg1) {
                    return arg0 == arg1;
                }

                @Override
                public int getCount() {
                    return views.size();
                }

                @Override
                public Object instantiateItem(View container, int position) {
                    ((ViewPager) container).addView(views.get(position), position);
                    Log.i("Position", position + "");
                    return views.get(position);
                }

                @Override
                public void destroyItem(ViewGroup container, int position,
                                        Object object) {
                    container.removeView(views.get(position));

                }

                @Override
                public int getItemPosition(Object object) {
                    // The default returns POSITION_UNCHANGED, so notifyDataSetChanged does not
                    // recreate pages.
                    return super.getItemPosition(object);
                }
            });

            main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                    // Reads the pager's current item on every scroll callback, so the tab
                    // highlight follows the settled page during a drag.
                    if (main.getCurrentItem() == 0) {
                        changepage(0);
                    } else {
                        changepage(1);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
            main.setCurrentItem(0);
        }
    };

    private List<View> views = new ArrayList<View>();

    /**
     * An empty server list returns before the DB and the adapter are touched, so the previous
     * groups stay while ishasmygroup is false.
     */
    private void parseMyGroupReponse(ResultEntity<Object> re) {
        if (re.getCode() == 200 && re.getData() != null) {
            List<GroupEntity> list = JSON.parseArray(re.getData().toString(), GroupEntity.class);
            if (list == null || list.isEmpty()) {
                ishasmygroup = false;
                return;
            } else {
                myGroups = list;
            }
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setMyOrHot(1);
            }
            try {
                GroupEntityManager.deleteAllByMyOrHot(1);
                GroupEntityManager.insertOrReplace(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The adapter is refreshed only while currentPosition is 0.
            if (currentPosition == 0) {
                fullMyGroupAdater(myGroups);
                ishasmygroup = true;
            }
        } else {
            mToast.showToast(re.getMsg());
            ishasmygroup = false;
        }
    }

    /**
     * Sets each group's pending-join count and unread chat count, then creates the adapter once
     * and reuses it with setData. Example: pending requests for groups 5, 5 and 7 give 2 for group
     * 5, 1 for group 7 and 0 for the rest. With no pending rows the counts are left as they were.
     */
    private void fullMyGroupAdater(List<GroupEntity> list) {
        try {
            List<JoinGroupWaitAcceptEntity> joinEntityList = JoinGroupWaitAcceptEntityManager.findAll();
            if (!MyTextUtils.isEmpty(joinEntityList)) {
                for (int i = 0; i < list.size(); i++) {
                    int c = 0;
                    for (int j = 0; j < joinEntityList.size(); j++) {
                        // equals compares the ids by value, not by boxed reference.
                        if (list.get(i).getGroupId().equals(joinEntityList.get(j).getGroupId())) {
                            c++;
                        }
                    }
                    list.get(i).setJoinGroupCounts(c);
                }
            }
        } catch (Exception e) {
            Lg.e("", e);
        }

        if (list.size() == 0) {
            ishasmygroup = false;
        }

        for (int i = 0; i < list.size(); i++) {
            // The unread count is looked up by the group's hxGroupId in the chat SDK.
            EMConversation EMcon = EMChatManager.getInstance().getConversation(list.get(i).getHxGroupId());
            list.get(i).setMsgCounts(EMcon.getUnreadMsgCount());

        }

        if (myGroupAdapter == null) {
            myGroupAdapter = new SearchGroupAdater(mActivity, list);
            listView_mygroup.setAdapter(myGroupAdapter);
            listView_mygroup.setOnItemClickListener(myGroupItemClick);
        } else {
            myGroupAdapter.setData(list);
        }
    }

    private AdapterView.OnItemClickListener myGroupItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            GroupEntity entity = myGroupAdapter.getItem(arg2);
            // Status 2 shows the pleaseWaiting toast and opens GroupDataActivity with true; any
            // other status opens the detail page.
            if (entity.getStatus().intValue() == 2) {
                mActivity.mToast.showToast(getString(R.string.pleaseWaiting),
                        Gravity.CENTER, 0, 0);
                GroupDataActivity.startNewActivity_a(mActivity, entity, true);

            } else {
                GroupDetailActivity.startNewActivity(mActivity, entity, false);
            }
        }
    };

    private AdapterView.OnItemClickListener hotGroupItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            GroupEntity entity = mHotGroupAdapter.getItem(arg2);
            // Status 2 is handled as in the my-group list; status 1 opens GroupDataActivity
            // without the flag; the rest open the detail page.
            if (entity.getStatus().intValue() == 2) {
                mActivity.mToast.showToast(getString(R.string.pleaseWaiting),
                        Gravity.CENTER, 0, 0);
                GroupDataActivity.startNewActivity_a(mActivity, entity, true);
            } else if (entity.getStatus().intValue() == 1) {
                GroupDataActivity.startNewActivity(mActivity, entity);
            } else {
                GroupDetailActivity.startNewActivity(mActivity, entity, false);
            }
        }
    };


    private void getHotGroupList() {
        GroupReqeustLogic.getHotGroupList2(new CommOkhttpCallBack<Object>() {
            @Override
            public void onSuccess(ResultEntity<Object> re, int reqCode) {
                parseHotGroupResponse(re);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onEvent(EMNotifierEvent emNotifierEvent) {
        switch (emNotifierEvent.getEvent()) {
            case EventNewMessage:
                getMyGroupList();
                break;
            default:
                break;
        }
    }

    /**
     * Only marks both lists stale. A broadcast while the screen is hidden therefore causes a
     * single load on return.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //是否需要刷新标记
            GroupMainActivity.this.MyGroupNeedRefresh = true;
            GroupMainActivity.this.HotGroupNeedRefresh = true;
        }
    }
}
