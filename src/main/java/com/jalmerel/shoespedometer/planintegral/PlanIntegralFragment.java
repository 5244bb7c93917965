/*
 * Shows the user's joined missions as a list under a points header, lets the user claim points for
 * finished missions and handle failed ones. onCreateView builds the views once, fills the list
 * from local storage and then asks the server for fresh mission data; onResume, the template
 * listener and the server callback all reload the list. fillMyPlanFromDB rebuilds the shared list
 * myPlayingPlanInfoList: built-in missions first, then optional ones, each group ordered by
 * mission id, plus one blank entry that the adapter draws as the add-mission row. Network replies
 * for claiming and deleting come back as codes on messageHandler, which shows a toast and reloads.
 */
package com.jalmerel.shoespedometer.planintegral;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.MyPlayingPlanInfoEntity;
import com.jalmerel.db.base.bean.MyPointsInfoEntity;
import com.jalmerel.db.base.model.MyPointsInfoEntityManager;
import com.jalmerel.shoespedometer.base.BaseFragment;
import com.jalmerel.shoespedometer.dialog.MessageDialogMissionFailDialog;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.entity.ResultEntity;
import com.jalmerel.shoespedometer.entity.ResultError;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.PlanIntegralLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyImageUtils;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer_base.R;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanIntegralFragment extends BaseFragment implements OnClickListener {
    private ImageView iv_integral;
    private TextView tv_integral;
    private ListView listView;
    private MyAdapter myAdapter;
    /**
     * Rows shown by the adapter. After each fillMyPlanFromDB this holds the sorted missions plus
     * one blank entity at the end, so it is never empty, and the last index is always the
     * add-mission row rather than a mission.
     */
    private List<MyPlayingPlanInfoEntity> myPlayingPlanInfoList = null;
    /**
     * Position of the built-in missions' section header. It stays -1 until missions are first
     * classified, and is then set to 0.
     */
    private int indexIsDefault = -1;
    /**
     * Position of the first optional mission, which equals the number of built-in missions. With 3
     * built-in and 2 optional missions it is 3; with no optional missions it equals the index of
     * the trailing blank row.
     */
    private int indexNotDefault = -1;
    /**
     * Edit mode flag. When true, item clicks do nothing, the add row is hidden, and optional
     * missions (isDefault 0) show a delete icon instead of their status button.
     */
    private boolean isEdit = false;
    /**
     * Receives the result codes that PlanIntegralLogic posts for claim and delete requests, and
     * the header points update posted by fillMyPlanFromDB.
     */
    private Handler messageHandler;

    /**
     * Called after a plan template update finishes; it reloads the list only on success, so a
     * failed update leaves the current rows on screen.
     */
    private UpdatePlanTemplateListener updatePlanlistener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler uses the looper of the thread running onCreate, so the views and toasts
        // below are touched on that thread. Code 100 updates the header points. Codes 2200 and
        // 3200 show the points from arg1 and reload. Codes 3303 and 3307 show an error and still
        // reload. Codes 2400, 3400 and 4400 show a network error without reloading. Code 4200
        // confirms a deletion and reloads. A reply that comes after the fragment has left its
        // activity is dropped.
        messageHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (getActivity() == null) {
                    return false;
                }
                if (msg.what == 100) {
                    // arg1 carries the point total read from MyPointsInfoEntityManager in
                    // fillMyPlanFromDB.
                    tv_integral.setText(msg.arg1 + "");
                }
                if (msg.what == 2200) {
                    dismissLoadDialog();
                    // For the claim replies, arg1 holds the number of points to show in the toast,
                    // set by whoever sent the message.
                    ToastUtil.show_b(mActivity, "" + msg.arg1, R.drawable.plan_integral_integral_icon_big);
                    fillMyPlanFromDB();
                    refresh();
                }
                if (msg.what == 2400) {
                    dismissLoadDialog();
                    ToastUtil.show(mActivity, getActivity().getString(R.string.network_exception), R.drawable.inc_gps_upload_ffail);
                }
                if (msg.what == 3200) {
                    dismissLoadDialog();
                    ToastUtil.show_b(mActivity, "" + msg.arg1, R.drawable.plan_integral_integral_icon_big);
                    fillMyPlanFromDB();
                    refresh();
                }
                if (msg.what == 3303) {
                    dismissLoadDialog();
                    ToastUtil.show(mActivity, getActivity().getString(R.string.not_repeat_receipt),
                            R.drawable.inc_gps_upload_ffail);
                    fillMyPlanFromDB();
                    refresh();
                }
                if (msg.what == 3307) {
                    dismissLoadDialog();
                    ToastUtil.show(mActivity, getActivity().getString(R.string.task_data_esception),
                            R.drawable.inc_gps_upload_ffail);
                    fillMyPlanFromDB();
                    refresh();
                }
                if (msg.what == 3400) {
                    dismissLoadDialog();
                    ToastUtil.show(mActivity, getActivity().getString(R.string.network_exception),
                            R.drawable.inc_gps_upload_ffail);
                }
                if (msg.what == 4200) {
                    dismissLoadDialog();
                    ToastUtil.show(mActivity, getActivity().getString(R.string.delete_success),
                            R.drawable.plan_integral_add_plan_succ_icon);
                    fillMyPlanFromDB();
                    refresh();
                }
                if (msg.what == 4400) {
                    dismissLoadDialog();
                    ToastUtil.show(mActivity, getActivity().getString(R.string.network_exception),
                            R.drawable.inc_gps_upload_ffail);
                }
                return false;
            }
        });
        updatePlanlistener = new UpdatePlanTemplateListener() {

            @Override
            public void updateDone(boolean isSucc) {
                if (isSucc) {
                    fillMyPlanFromDB();
                    refresh();
                }
            }
        };
        // Template loading runs only when no optional plan templates are held yet, so recreating
        // the fragment does not repeat it. The data is read from storage first and the update
        // request is sent afterwards.
        if (MyTextUtils.isEmpty(PlanIntegralLogic.getOptionalPlanEntityList())) {
            PlanIntegralLogic.getMyPlayingPlanFromSD();
            PlanIntegralLogic.updatePlanTemplate(updatePlanlistener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads storage on every resume instead of trusting the list loaded in onCreateView.
        // This depends on myAdapter, which exists because onCreateView runs before onResume.
        fillMyPlanFromDB();
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept and reused, so initView, initData and updateDB run only the
        // first time a view is created, not each time the view is rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_plan_integral, null);
            // initView must run first because initData uses listView. initData must come before
            // updateDB because the server callback calls refresh, which needs myAdapter.
            initView();
            initData();
            updateDB();
        }
        return rootView;
    }

    private void initView() {
        iv_integral = (ImageView) rootView.findViewById(R.id.iv_integral);
        tv_integral = (TextView) rootView.findViewById(R.id.tv_integral);
        listView = (ListView) rootView.findViewById(R.id.listView);
        iv_integral.setOnClickListener(this);
    }

    private void initData() {
        PlanIntegralLogic.makePlanIntegralTemplate(null);
        // 获得并排序数据
        fillMyPlanFromDB();
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the add-mission row and holds a blank entity, so it never
                // opens the detail screen. In edit mode no row opens it.
                if (position != myPlayingPlanInfoList.size() - 1 && isEdit == false) {
                    Intent intent = new Intent(mActivity, TaskDetailActivity.class);
                    // The cast requires the entity type to be Serializable; otherwise it throws
                    // ClassCastException when the row is clicked.
                    intent.putExtra("myPlayingPlan", (Serializable) myPlayingPlanInfoList.get(position));
                    mActivity.startActivity(intent);
                }
            }
        });

    }

    private void fillMyPlanFromDB() {
        // Each call replaces the field with whatever PlanIntegralLogic returns, then adds one
        // blank entity to that list.
        myPlayingPlanInfoList = PlanIntegralLogic.getMyPlayingPlanList();
        // When no plans are stored, the list holds only the trailing blank entry.
        if (MyTextUtils.isEmpty(myPlayingPlanInfoList)) {
            myPlayingPlanInfoList = new ArrayList<MyPlayingPlanInfoEntity>();
        }
        else {
            // The field and the argument are the same list here. sortAndClassifyAllMission clears
            // that list and refills it, so the lock is held on the object being rewritten.
            synchronized (myPlayingPlanInfoList) {
                sortAndClassifyAllMission(myPlayingPlanInfoList);
            }
        }
        // This blank entity is the add-mission row. getView and the item-click listener check for
        // it by its position, size() - 1, so it must be added last.
        myPlayingPlanInfoList.add(new MyPlayingPlanInfoEntity());
        try {
            // The header total is posted through the handler instead of being set here. The
            // TextView is then changed on the handler's thread, whichever thread called this
            // method.
            MyPointsInfoEntity myPointsInfoEntity = MyPointsInfoEntityManager.find();
            if (myPointsInfoEntity != null) {// 设置头部的积分数
                Message m = new Message();
                m.what = 100;
                m.arg1 = myPointsInfoEntity.getMyPoints();
                messageHandler.sendMessage(m);

            }
        }
        catch (Exception e) {
            // A failure reading the points is only logged; the list itself has already been
            // rebuilt at this point.
            Lg.e("", e);
        }
    }

    private void refresh() {
        // The adapter reads myPlayingPlanInfoList directly, so this must follow every reassignment
        // of the field, or the ListView keeps showing stale rows.
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Caches the row's child views in the row's tag, so a recycled row skips the findViewById
     * calls.
     */
    class ViewHolder {
        RelativeLayout rl_plan_type;
        TextView tv_plan_type;
        LinearLayout ll_top;
        ImageView iv_delete;
        ImageView iv_plan_icon;
        TextView tv_title;
        FrameLayout fl_button;
        TextView tv_finish_plan;
        TextView tv_doing_plan;
        FrameLayout fl_finished_plan;
        TextView tv_failure_plan;
        TextView tv_integral_content;

        RelativeLayout rl_bottom_add_plan;
        TextView tv_button_bottom;
    }

    // /////////////////////////////////////////////Adapter//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapter() {
            mInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            // The count includes the trailing add-mission row, so it is one more than the number
            // of missions.
            return myPlayingPlanInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return myPlayingPlanInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener uses only the position.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when the ListView has none to recycle. Because rows are
            // reused, each branch below sets visibility for both states of every view it touches.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listview_item_have_plan, parent, false);
                holder = new ViewHolder();
                holder.rl_plan_type = (RelativeLayout) convertView.findViewById(R.id.rl_plan_type);
                holder.tv_plan_type = (TextView) convertView.findViewById(R.id.tv_plan_type);
                holder.ll_top = (LinearLayout) convertView.findViewById(R.id.ll_top);
                holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
                holder.iv_plan_icon = (ImageView) convertView.findViewById(R.id.iv_plan_icon);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.fl_button = (FrameLayout) convertView.findViewById(R.id.fl_button);
                holder.tv_finish_plan = (TextView) convertView.findViewById(R.id.tv_finish_plan);
                holder.tv_doing_plan = (TextView) convertView.findViewById(R.id.tv_doing_plan);
                holder.fl_finished_plan = (FrameLayout) convertView.findViewById(R.id.fl_finished_plan);
                holder.tv_failure_plan = (TextView) convertView.findViewById(R.id.tv_failure_plan);
                holder.tv_integral_content = (TextView) convertView.findViewById(R.id.tv_integral_content);
                holder.rl_bottom_add_plan = (RelativeLayout) convertView.findViewById(R.id.rl_bottom_add_plan);
                holder.tv_button_bottom = (TextView) convertView.findViewById(R.id.tv_button_bottom);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 设置rl_plan_type
            if (position == indexIsDefault) {// 内置任务
                holder.rl_plan_type.setVisibility(View.VISIBLE);
                holder.tv_plan_type.setText(R.string.normal_task);
            }
            else if (position == indexNotDefault && position != myPlayingPlanInfoList.size() - 1) {// 可选任务
                holder.rl_plan_type.setVisibility(View.VISIBLE);
                holder.tv_plan_type.setText(R.string.task);
            }
            else {
                holder.rl_plan_type.setVisibility(View.GONE);
            }

            // The trailing row hides the mission body and shows only the add button, or nothing at
            // all in edit mode.
            if (position == myPlayingPlanInfoList.size() - 1) {// “增加任务”按钮

                if (isEdit) {
                    holder.ll_top.setVisibility(View.GONE);
                    holder.rl_bottom_add_plan.setVisibility(View.GONE);
                }
                else {
                    holder.ll_top.setVisibility(View.GONE);
                    holder.rl_bottom_add_plan.setVisibility(View.VISIBLE);
                    holder.tv_button_bottom.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, AddPlanActivity_B.class);
                            mActivity.startActivity(intent);
                        }
                    });
                }

            }
            else {
                holder.ll_top.setVisibility(View.VISIBLE);
                holder.rl_bottom_add_plan.setVisibility(View.GONE);
                // Built-in missions (isDefault 1) never show the delete icon, even in edit mode.
                if (isEdit && myPlayingPlanInfoList.get(position).getIsDefault() == 0) {// //可编辑任务，可删除的
                    holder.iv_delete.setVisibility(View.VISIBLE);
                    holder.fl_button.setVisibility(View.GONE);

                    holder.iv_delete.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            final MessageDialogNew mdn = new MessageDialogNew(mActivity);
                            mdn.setTitleText(getString(R.string.Tips));
                            mdn.setContentText(getString(R.string.comfirm_delete));

                            mdn.setIsTwoButton(true);
                            mdn.setDoubleButtonText(getString(R.string.ok), getString(R.string.cancel));
                            mdn.setOnDoubleOneButtonClick(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    mdn.dismiss();

                                }
                            });
                            mdn.setOnDoubleTwoButtonClick(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    mdn.dismiss();
                                }
                            });
                            mdn.show();

                        }
                    });
                }
                else {// 只读任务
                    holder.iv_delete.setVisibility(View.GONE);
                    holder.fl_button.setVisibility(View.VISIBLE);
                }

                // 设置iv_plan_icon
                if ("01".equals(myPlayingPlanInfoList.get(position).getType())) {// 同步任务
                    holder.iv_plan_icon.setBackground(getResources().getDrawable(R.drawable.plan_integral_sync_icon));
                }
                else if ("02".equals(myPlayingPlanInfoList.get(position).getType())) {// 随机任务_步数
                    holder.iv_plan_icon.setBackground(getResources().getDrawable(
                            R.drawable.plan_integral_random_step_icon));
                }
                else if ("03".equals(myPlayingPlanInfoList.get(position).getType())) {// 随机任务_时间
                    holder.iv_plan_icon
                            .setBackground(getResources().getDrawable(R.drawable.plan_integral_random_min_icon));
                }
                else {
                    // 服务器图标
                    MyImageUtils.loadServiceImg(holder.iv_plan_icon, myPlayingPlanInfoList.get(position)
                            .getImageUrl());
                }

                // 设置tv_title
                holder.tv_title.setText(myPlayingPlanInfoList.get(position).getName());
                // 设置fl_button
                int status = myPlayingPlanInfoList.get(position).getStatus();
                // Status picks which one of the four status views is visible. Only status 2
                // (claim) and status 4 (failure dialog) lead to further actions.
                if (status == 1) {// 进行中
                    holder.tv_doing_plan.setVisibility(View.VISIBLE);
                    holder.tv_finish_plan.setVisibility(View.GONE);
                    holder.fl_finished_plan.setVisibility(View.GONE);
                    holder.tv_failure_plan.setVisibility(View.GONE);
                    holder.tv_doing_plan.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                else if (status == 2) {// 已完成，未领取
                    holder.tv_doing_plan.setVisibility(View.GONE);
                    holder.tv_finish_plan.setVisibility(View.VISIBLE);
                    holder.fl_finished_plan.setVisibility(View.GONE);
                    holder.tv_failure_plan.setVisibility(View.GONE);
                    // Taken as a final local so the click handler acts on this row's entity and
                    // not on whatever position is bound to the recycled view later.
                    final MyPlayingPlanInfoEntity entity = myPlayingPlanInfoList.get(position);
                    holder.tv_finish_plan.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            getPoints(entity);
                        }
                    });
                }
                else if (status == 3) {// 成功完成，已领取
                    holder.tv_doing_plan.setVisibility(View.GONE);
                    holder.tv_finish_plan.setVisibility(View.GONE);
                    holder.fl_finished_plan.setVisibility(View.VISIBLE);
                    holder.tv_failure_plan.setVisibility(View.GONE);
                    holder.fl_finished_plan.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                else if (status == 4) {// 任务失败
                    holder.tv_doing_plan.setVisibility(View.GONE);
                    holder.tv_finish_plan.setVisibility(View.GONE);
                    holder.fl_finished_plan.setVisibility(View.GONE);
                    holder.tv_failure_plan.setVisibility(View.VISIBLE);
                    final MyPlayingPlanInfoEntity entity = myPlayingPlanInfoList.get(position);
                    holder.tv_failure_plan.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showFailureDailog(entity);
                        }
                    });
                }

                // 设置tv_integral_content
                if ("01".equals(myPlayingPlanInfoList.get(position).getType())
                        || "11".equals(myPlayingPlanInfoList.get(position).getType())
                        || "12".equals(myPlayingPlanInfoList.get(position).getType())) {
                    holder.tv_integral_content.setText("" + myPlayingPlanInfoList.get(position).getPoints());
                }
                else if ("02".equals(myPlayingPlanInfoList.get(position).getType())) {
                    // Integer division counts whole thousands of the target. For example,
                    // unitPoints 5 and target 8500 give 5 * 8 = 40; a target under 1000 gives 0.
                    int integral = myPlayingPlanInfoList.get(position).getUnitPoints()
                            * (myPlayingPlanInfoList.get(position).getTargetCondition() / 1000);
                    holder.tv_integral_content.setText("" + integral);
                }
                else if ("03".equals(myPlayingPlanInfoList.get(position).getType())) {
                    // Integer division by 5. For example, unitPoints 3 and target 23 give 3 * 4 =
                    // 12.
                    int integral = myPlayingPlanInfoList.get(position).getUnitPoints()
                            * (myPlayingPlanInfoList.get(position).getTargetCondition() / 5);
                    holder.tv_integral_content.setText("" + integral);
                }
            }
            
            
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_integral) {

        }

    }

    /**
     * Claims points for a finished mission. Optional missions send only their ids. Built-in
     * missions send the computed points together with JSON strings describing the target. The
     * reply arrives on messageHandler as 2200/2400 or 3200/3303/3307/3400, depending on the
     * request.
     */
    private void getPoints(MyPlayingPlanInfoEntity entity) {

        String paramJson = "";
        String dataJson = "";
        int points = 0;
        if (entity == null) {
            messageHandler.sendEmptyMessage(101);
        }
        else {
            // isDefault 0 marks an optional mission, which is claimed by id alone.
            if (entity.getIsDefault() == 0) {// 可变任务
                showLoadDialog(getActivity().getString(R.string.waiting));
                PlanIntegralLogic.getPointsCG(messageHandler, entity.getUserMissionId() + "", entity.getMissionId()
                        + "");
            }
            else {// 内置任务
                // Unlike the adapter, these comparisons call equals on getType(), so a built-in
                // mission with a null type throws NullPointerException here. Type 01 sends its
                // fixed points with empty paramJson and dataJson.
                if (entity.getType().equals("01")) {
                    points = entity.getPoints();
                }
                else if (entity.getType().equals("02")) {
                    // Example for type 02 with unitPoints 5, target 8000 and realNum 9120: points
                    // is 40, paramJson is {"points": 5} and dataJson is {"targetStepNum":
                    // 8000,"stepNum": 9120 }. Built-in types other than 01, 02 and 03 send 0
                    // points and empty JSON.
                    points = entity.getUnitPoints() * (entity.getTargetCondition() / 1000);
                    paramJson = "{\"points\": " + entity.getUnitPoints() + "}";
                    dataJson = "{\"targetStepNum\": " + entity.getTargetCondition() + ",\"stepNum\": "
                            + entity.getRealNum() + " }";
                }
                else if (entity.getType().equals("03")) {
                    points = entity.getUnitPoints() * (entity.getTargetCondition() / 5);
                    paramJson = "{\"points\": " + entity.getUnitPoints() + "}";
                    dataJson = "{\"targetTime\": " + entity.getTargetCondition() + ",\"time\": " + entity.getRealNum()
                            + " }";
                }
                // The loading dialog opened here is closed by the handler when the reply code
                // arrives.
                showLoadDialog(getActivity().getString(R.string.waiting));
                PlanIntegralLogic.getPointsMR(messageHandler, entity.getMissionId() + "", entity.getStartTime(), points
                        + "", paramJson, dataJson);

            }

        }
    }

    /**
     * Decides between the Chinese and the English date format in the failure dialog. It logs a
     * warning each time it is called.
     */
    private boolean isZH() {
        boolean flag = false;
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh")) {
            Log.w(">>>>>>>>>>><<<<<<<<<", "中文环境");
            flag = true;
        }
        return flag;
    }

    /**
     * Builds two texts for a failed mission, a summary and a reason, and shows them in a dialog
     * whose buttons either delete the mission or open a screen to pick another plan of the same
     * type. Only types 11 and 12 fill the texts; other types show the dialog with both texts
     * empty.
     */
    private void showFailureDailog(final MyPlayingPlanInfoEntity entity) {
        String contentA = "";
        String contentB = "";

        if (entity.getType().equals("11")) {// "同步任务_周期连续步数";
            // 周期
            try {
                Date dateStart = TimeUtils.format.parse(entity.getStartTime());
                Date dateEnd = TimeUtils.format.parse(entity.getEndTime());

                // Date.getMonth is zero-based, so 1 is added. A March start date gives "3".
                String month1 = "" + (dateStart.getMonth() + 1);
                String month2 = "" + (dateEnd.getMonth() + 1);
                String showStartTime = "";
                String showEndTime = "";

                // The Chinese format puts localized month and day strings around the numbers. The
                // end date uses a literal month character in place of the month string resource.
                if (isZH()) {
                    showStartTime = (dateStart.getMonth() + 1) + getString(R.string.month) + dateStart.getDate()
                            + getActivity().getString(R.string.days);
                    showEndTime = (dateEnd.getMonth() + 1) + "月" + dateEnd.getDate()
                            + getActivity().getString(R.string.days);
                }
                else {
                    // Maps the month number string to a three-letter English name by comparing it
                    // with the month number table. For example, "3" becomes "Mar", so March 5
                    // shows as "Mar 5".
                    String[] month = new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
                            "Oct", "Nov", "Dec" };
                    int[] month0 = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
                    for (int i = 0; i < month0.length; i++) {
                        if (month1.equals(month0[i] + "")) {
                            month1 = month[i];
                        }
                        if (month2.equals(month0[i] + "")) {
                            month2 = month[i];
                        }
                    }
                    showStartTime = month1 + " " + dateStart.getDate();
                    showEndTime = month2 + " " + dateEnd.getDate();
                }

                contentA = getActivity().getString(R.string.continued) + entity.getDayNum()
                        + getActivity().getString(R.string.days) + "-" + getActivity().getString(R.string.everyday)
                        + entity.getTargetCondition() + getActivity().getString(R.string.steps) + "\n"
                        + getActivity().getString(R.string.task_time) + showStartTime + "-" + showEndTime;

                // dataJson is expected to be an array of objects, each with an int "target" and a
                // "date" string that TimeUtils.format can parse.
                JSONArray array = new JSONArray(entity.getDataJson());
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // A day counts as failed when its recorded target is below the mission's
                    // target condition.
                    if (obj.getInt("target") < entity.getTargetCondition()) {
                        Date date = TimeUtils.format.parse(obj.getString("date"));
                        String time = (date.getMonth() + 1) + getActivity().getString(R.string.month) + date.getDate()
                                + getActivity().getString(R.string.days);
                        contentB = contentB + time + "、";
                        // The loop stops at the first failed day, so contentB names at most one
                        // date. The trailing separator is then removed before the reason is added.
                        break;
                    }
                }
                if (!MyTextUtils.isEmpty(contentB)) {
                    contentB = contentB.substring(0, contentB.lastIndexOf("、"));
                    contentB = contentB + getActivity().getString(R.string.less) + entity.getTargetCondition()
                            + getActivity().getString(R.string.steps) + ",\n"
                            + getActivity().getString(R.string.task_failure);
                }
                else {
                    // No failed day was found in the data, so the dialog reports that the data was
                    // not synced.
                    contentB = getActivity().getString(R.string.not_sync_data) + "\n"
                            + getActivity().getString(R.string.task_failure);
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else if (entity.getType().equals("12")) {// "同步任务_周期连续时间";
            // 周期
            try {
                Date dateStart = TimeUtils.format.parse(entity.getStartTime());
                String showStartTime = (dateStart.getMonth() + 1) + getActivity().getString(R.string.month)
                        + dateStart.getDate() + getActivity().getString(R.string.days);
                Date dateEnd = TimeUtils.format.parse(entity.getEndTime());
                String showEndTime = (dateEnd.getMonth() + 1) + getActivity().getString(R.string.month)
                        + dateEnd.getDate() + getActivity().getString(R.string.days);

                // Type 12 always uses the localized month and day strings, whatever the locale,
                // and its reason text does not depend on dataJson.
                contentA = entity.getDayNum() + getActivity().getString(R.string.indays) + "-"
                        + getActivity().getString(R.string.fast) + entity.getTargetCondition()
                        + getActivity().getString(R.string.min) + "\n" + getActivity().getString(R.string.task_time)
                        + showStartTime + "-" + showEndTime;

                contentB = getActivity().getString(R.string.not_achievement) + "\n"
                        + getActivity().getString(R.string.you_can_choice);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }

        }

        final MessageDialogMissionFailDialog mdn = new MessageDialogMissionFailDialog(mActivity);
        mdn.setContents(contentA, contentB);
        // First button: send the delete request, which answers on messageHandler with 4200 on
        // success or 4400 on a network error. The dialog closes right away, without waiting for
        // the reply.
        mdn.setOnDoubleOneButtonClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (entity != null) {
                    showLoadDialog(getActivity().getString(R.string.waiting));
                    PlanIntegralLogic.deleteMission(messageHandler, entity.getUserMissionId() + "",
                            entity.getMissionId());
                }
                mdn.dismiss();
            }
        });
        // Second button: passes the failed entity to the chooser screen, which receives it under
        // the key "entity".
        mdn.setOnDoubleTwoButtonClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (entity != null) {
                    Intent intent = new Intent(mActivity, ChooseAnotherEqualTypePlanActivity.class);
                    intent.putExtra("entity", entity);
                    startActivity(intent);
                }
                mdn.dismiss();
            }
        });
        mdn.show();
    }

    /**
     * Splits missions by isDefault into built-in (1) and optional (0) groups, sorts each group by
     * mission id, and writes built-in followed by optional back into the field list. It also sets
     * the two header positions. Entities whose isDefault is neither 0 nor 1 are left out of the
     * result.
     */
    private void sortAndClassifyAllMission(List<MyPlayingPlanInfoEntity> myPlayingList) {// 排序所有任务
        if (!MyTextUtils.isEmpty(myPlayingList)) {
            // Both groups are collected before the field list is cleared. The caller passes the
            // field list itself, so clearing it first would leave nothing to copy.
            List<MyPlayingPlanInfoEntity> newArray1 = new ArrayList<MyPlayingPlanInfoEntity>();
            List<MyPlayingPlanInfoEntity> newArray0 = new ArrayList<MyPlayingPlanInfoEntity>();
            // 分类
            for (int i = 0; i < myPlayingList.size(); i++) {

                if (myPlayingList.get(i).getIsDefault() == 1) {// 内置任务
                    newArray1.add(myPlayingList.get(i));
                }
            }

            for (int i = 0; i < myPlayingList.size(); i++) {

                if (myPlayingList.get(i).getIsDefault() == 0) {// 可编辑任务
                    newArray0.add(myPlayingList.get(i));
                }
            }

            if (MyTextUtils.isEmpty(myPlayingPlanInfoList)) {
                myPlayingPlanInfoList = new ArrayList<MyPlayingPlanInfoEntity>();
            }
            else {
                myPlayingPlanInfoList.clear();
            }
            // Built-in missions start at 0 and optional ones right after them. For example, 3
            // built-in missions put the optional header at index 3.
            indexIsDefault = 0;
            indexNotDefault = newArray1.size();

            myPlayingPlanInfoList.addAll(sort(newArray1));
            myPlayingPlanInfoList.addAll(sort(newArray0));
        }
    }

    /**
     * Sorts the list in place by ascending missionId, then returns the same list. For each i it
     * compares every later j and swaps i and j whenever i's id is larger. Example with ids
     * [7,3,5]: 7 and 3 swap, giving [3,7,5]; then 7 and 5 swap, giving [3,5,7].
     */
    private List<MyPlayingPlanInfoEntity> sort(List<MyPlayingPlanInfoEntity> newArray) {
        if (!MyTextUtils.isEmpty(newArray)) {
            for (int i = 0; i < newArray.size(); i++) {
                for (int j = i; j < newArray.size(); j++) {

                    if (newArray.get(i).getMissionId() > newArray.get(j).getMissionId()) {

                        // A swap copies the listed field values between the two objects through a
                        // temporary entity instead of swapping list references. Each list slot
                        // keeps its object, and only the copied fields move; a field not listed
                        // here stays with its slot.
                        MyPlayingPlanInfoEntity entity = new MyPlayingPlanInfoEntity();
                        entity.setId(newArray.get(i).getId());
                        entity.setMissionId(newArray.get(i).getMissionId());
                        entity.setName(newArray.get(i).getName());
                        entity.setImageUrl(newArray.get(i).getImageUrl());
                        entity.setDescText(newArray.get(i).getDescText());
                        entity.setIsDefault(newArray.get(i).getIsDefault());
                        entity.setMissionType(newArray.get(i).getMissionType());
                        entity.setJoinNum(newArray.get(i).getJoinNum());
                        entity.setJoinList(newArray.get(i).getJoinList());
                        entity.setPoints(newArray.get(i).getPoints());
                        entity.setType(newArray.get(i).getType());
                        entity.setParamJson(newArray.get(i).getParamJson());
                        entity.setUnitPoints(newArray.get(i).getUnitPoints());
                        entity.setDayNum(newArray.get(i).getDayNum());
                        entity.setTargetCondition(newArray.get(i).getTargetCondition());
                        entity.setRealNum(newArray.get(i).getRealNum());
                        entity.setDataJson(newArray.get(i).getDataJson());
                        entity.setStartTime(newArray.get(i).getStartTime());
                        entity.setEndTime(newArray.get(i).getEndTime());
                        entity.setUserMissionId(newArray.get(i).getUserMissionId());
                        entity.setStatus(newArray.get(i).getStatus());

                        newArray.get(i).setId(newArray.get(j).getId());
                        newArray.get(i).setMissionId(newArray.get(j).getMissionId());
                        newArray.get(i).setName(newArray.get(j).getName());
                        newArray.get(i).setImageUrl(newArray.get(j).getImageUrl());
                        newArray.get(i).setDescText(newArray.get(j).getDescText());
                        newArray.get(i).setIsDefault(newArray.get(j).getIsDefault());
                        newArray.get(i).setMissionType(newArray.get(j).getMissionType());
                        newArray.get(i).setJoinNum(newArray.get(j).getJoinNum());
                        newArray.get(i).setJoinList(newArray.get(j).getJoinList());
                        newArray.get(i).setPoints(newArray.get(j).getPoints());
                        newArray.get(i).setType(newArray.get(j).getType());
                        newArray.get(i).setParamJson(newArray.get(j).getParamJson());
                        newArray.get(i).setUnitPoints(newArray.get(j).getUnitPoints());
                        newArray.get(i).setDayNum(newArray.get(j).getDayNum());
                        newArray.get(i).setTargetCondition(newArray.get(j).getTargetCondition());
                        newArray.get(i).setRealNum(newArray.get(j).getRealNum());
                        newArray.get(i).setDataJson(newArray.get(j).getDataJson());
                        newArray.get(i).setStartTime(newArray.get(j).getStartTime());
                        newArray.get(i).setEndTime(newArray.get(j).getEndTime());
                        newArray.get(i).setUserMissionId(newArray.get(j).getUserMissionId());
                        newArray.get(i).setStatus(newArray.get(j).getStatus());

                        newArray.get(j).setId(entity.getId());
                        newArray.get(j).setMissionId(entity.getMissionId());
                        newArray.get(j).setName(entity.getName());
                        newArray.get(j).setImageUrl(entity.getImageUrl());
                        newArray.get(j).setDescText(entity.getDescText());
                        newArray.get(j).setIsDefault(entity.getIsDefault());
                        newArray.get(j).setMissionType(entity.getMissionType());
                        newArray.get(j).setJoinNum(entity.getJoinNum());
                        newArray.get(j).setJoinList(entity.getJoinList());
                        newArray.get(j).setPoints(entity.getPoints());
                        newArray.get(j).setType(entity.getType());
                        newArray.get(j).setParamJson(entity.getParamJson());
                        newArray.get(j).setUnitPoints(entity.getUnitPoints());
                        newArray.get(j).setDayNum(entity.getDayNum());
                        newArray.get(j).setTargetCondition(entity.getTargetCondition());
                        newArray.get(j).setRealNum(entity.getRealNum());
                        newArray.get(j).setDataJson(entity.getDataJson());
                        newArray.get(j).setStartTime(entity.getStartTime());
                        newArray.get(j).setEndTime(entity.getEndTime());
                        newArray.get(j).setUserMissionId(entity.getUserMissionId());
                        newArray.get(j).setStatus(entity.getStatus());

                    }
                }
            }
        }

        return newArray;
    }

    /**
     * Fetches the user's joined missions and point total from the server with request code 1002.
     * On success it syncs the local mission data, replaces the stored points record and reloads
     * the list.
     */
    private void updateDB() {
        PlanIntegralLogic.getMyPlayingPlanFromService(CustomConfig.INSTANCE.getUserId(),
                new BaseCallBack<String>() {

                    @Override
                    public boolean onSuccess(ResultEntity re, int reqCode) {
                        // A reply counts only when the result code is 200 and the request code
                        // matches 1002; anything else is only logged.
                        if (re.code == 200 && reqCode == 1002) {
                            JSONObject jsonObj;
                            try {
                                jsonObj = new JSONObject(re.data);
                                int myPoints = 0;
                                String missionList = "";
                                // A missing key leaves its default, 0 points or an empty mission
                                // list. With no mission list, local missions are not synced, but
                                // the points record is still replaced.
                                if (jsonObj.has("myPoints")) {
                                    myPoints = jsonObj.getInt("myPoints");
                                }
                                if (jsonObj.has("missionList")) {
                                    missionList = jsonObj.getString("missionList");
                                    PlanIntegralLogic.checkMyPlayingPlanBetweenDbAndServer(missionList);
                                }
                                // Existing rows are deleted before the insert, so after this call
                                // storage holds one points record, the one fillMyPlanFromDB reads
                                // for the header.
                                MyPointsInfoEntityManager.deleteAll();
                                MyPointsInfoEntityManager.insertOrReplace(new MyPointsInfoEntity(myPoints, missionList));
                                // Reloads from storage after the sync and the points write, so the
                                // rows and the header reflect the server data.
                                fillMyPlanFromDB();
                                refresh();

                                Log.e("PlanIntegralFragment", "服务器获取“已参与”任务成功");
                            }
                            catch (Exception e) {
                                // A JSON or storage error is only logged, and the list keeps
                                // showing the earlier data.
                                Lg.e("", e);
                            }

                        }
                        else {
                            Log.e("PlanIntegralFragment", "服务器获取“已参与”任务失败，数据异常");
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(ResultError err, int reqCode) {
                        Log.e("PlanIntegralFragment", "服务器获取“已参与”任务失败，网络异常");
                    }
                }, 1002);
    }
}
