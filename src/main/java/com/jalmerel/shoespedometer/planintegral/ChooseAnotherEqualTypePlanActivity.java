/*
 * Lists the optional plans of the same type as the plan passed in the "entity" extra and lets the
 * user switch to one of them. Tapping a row's join button shows a loading dialog, stores that
 * row's mission id, and asks PlanIntegralLogic to delete the current plan. Message 4200 then
 * starts adding the stored mission, with the same handler receiving the result. Message 1200 shows
 * success, closes this screen and signals TaskDetailActivity and AddPlanActivity_B through their
 * static handlers; messages 4400 and 1400 show a network error.
 */
package com.jalmerel.shoespedometer.planintegral;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.db.base.bean.MyPlayingPlanInfoEntity;
import com.jalmerel.db.base.bean.OptionalPlanEntity;
import com.jalmerel.db.base.model.OptionalPlanEntityManager;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.logic.PlanIntegralLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyImageUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer_base.R;

import java.util.List;

public class ChooseAnotherEqualTypePlanActivity extends BaseActivity {

    private ListView listView;
    private List<OptionalPlanEntity> optionalPlanArray;
    /**
     * The plan the user is leaving, read from the "entity" extra; its type selects the list and
     * its ids are passed to the delete call.
     */
    private MyPlayingPlanInfoEntity entity;
    /**
     * This holds the type of the last header drawn. The first row always gets a header.
     */
    private String missionType = "";
    /**
     * Mission id of the row whose join button was tapped last; it is -1 until then, and message
     * 4200 does nothing while it is -1.
     */
    private int missionId = -1;
    private Handler messageHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_choose_another_equal_type_plan);

        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Second step of the switch: the chosen mission is added only after 4200, and the
                // add reports back to this same handler.
                if (msg.what == 4200) {
                    if (missionId != -1) {
                        // 向计划列表中添加新计划
                        PlanIntegralLogic.addNewMissionToDB(messageHandler, "" + missionId);
                    }
                }
                if (msg.what == 4400) {
                    dismissLoadDialog();
                    ToastUtil.show(mActivity, getString(R.string.network_exception),
                            R.drawable.inc_gps_upload_ffail);
                }
                // On success the TaskDetailActivity handler gets 99 and the AddPlanActivity_B
                // handler gets 100, which finishes that list screen. The null checks cover screens
                // whose handlers were never created.
                if (msg.what == 1200) {
                    ToastUtil.show(mActivity, getString(R.string.involvement_success),
                            R.drawable.plan_integral_add_plan_succ_icon);
                    finish();

                    dismissLoadDialog();
                    if (null != TaskDetailActivity.h) {
                        TaskDetailActivity.h.sendEmptyMessage(99);
                    }
                    if (null != AddPlanActivity_B.h) {
                        AddPlanActivity_B.h.sendEmptyMessage(100);
                    }
                }
                if (msg.what == 1400) {
                    dismissLoadDialog();
                    ToastUtil.show(mActivity, getString(R.string.network_exception),
                            R.drawable.inc_gps_upload_ffail);
                }
                return false;
            }
        });
        initView();
        initData();
    }

    private void initView() {
        setTitle(getString(R.string.normal_task));// 普通任务

        listView = (ListView) findViewById(R.id.listView);
    }

    private void initData() {
        // Without the extra no adapter is set and the list stays empty; if loading throws, the
        // exception is logged and likewise no adapter is set.
        entity = (MyPlayingPlanInfoEntity) getIntent().getSerializableExtra("entity");
        if (entity != null) {
            try {
                optionalPlanArray = OptionalPlanEntityManager.findAllByType(entity.getType());
                listView.setAdapter(new MyListViewAdapter());
            } catch (Exception e) {
                Lg.e("", e);
            }
        }
    }

    public class MyListViewAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public MyListViewAdapter() {
            this.mInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            return optionalPlanArray.size();
        }

        @Override
        public Object getItem(int position) {
            return optionalPlanArray.get(position);
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            ViewHolder holder = null;
            if (view == null) {
                view = mInflater.inflate(R.layout.listview_item_have_plan, arg2, false);

                holder = new ViewHolder();

                holder.rl_plan_type = (RelativeLayout) view.findViewById(R.id.rl_plan_type);
                holder.tv_plan_type = (TextView) view.findViewById(R.id.tv_plan_type);
                holder.ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
                holder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
                holder.iv_plan_icon = (ImageView) view.findViewById(R.id.iv_plan_icon);
                holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holder.fl_button = (FrameLayout) view.findViewById(R.id.fl_button);
                holder.tv_join_plan = (TextView) view.findViewById(R.id.tv_join_plan);
                holder.tv_finish_plan = (TextView) view.findViewById(R.id.tv_finish_plan);

                holder.tv_doing_plan = (TextView) view.findViewById(R.id.tv_doing_plan);
                holder.fl_finished_plan = (FrameLayout) view.findViewById(R.id.fl_finished_plan);
                holder.tv_failure_plan = (TextView) view.findViewById(R.id.tv_failure_plan);

                holder.tv_integral_content = (TextView) view.findViewById(R.id.tv_integral_content);

                holder.rl_bottom_add_plan = (RelativeLayout) view.findViewById(R.id.rl_bottom_add_plan);

                holder.tv_button_bottom = (TextView) view.findViewById(R.id.tv_button_bottom);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // These rows only offer joining, so the bottom add row here and the status views below
            // are hidden on every bind, including recycled views.
            holder.rl_bottom_add_plan.setVisibility(View.GONE);

            // A header shows whenever this row's type differs from the item just before it in the
            // list, whichever order getView is called in.
            String previousType = position == 0 ? "" : optionalPlanArray.get(position - 1).getMissionType();
            // Example: types A, A, B give headers at rows 0 and 2. missionType is written here but
            // not read by this method.
            if (!TextUtils.equals(previousType, optionalPlanArray.get(position).getMissionType())) {
                missionType = optionalPlanArray.get(position).getMissionType();
                holder.rl_plan_type.setVisibility(View.VISIBLE);
                holder.tv_plan_type.setText(missionType);
            } else {
                holder.rl_plan_type.setVisibility(View.GONE);
            }

            MyImageUtils.loadServiceImg(holder.iv_plan_icon, optionalPlanArray.get(position)
                    .getImageUrl());

            holder.tv_title.setText(optionalPlanArray.get(position).getName());

            holder.tv_integral_content.setText(optionalPlanArray.get(position).getPoints() + "");

            holder.tv_join_plan.setVisibility(View.VISIBLE);
            // The listener is set again on each bind so it captures this bind's position, not the
            // position the recycled view showed before.
            holder.tv_join_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    showLoadDialog(getString(R.string.waiting));
                    // Stored before the delete call so that the handler knows which mission to add
                    // once 4200 arrives; the delete uses the ids of the plan being left.
                    missionId = optionalPlanArray.get(position).getMissionId();
                    // 删除计划并且参加任务
                    PlanIntegralLogic.deleteMission(messageHandler, entity.getUserMissionId() + "",
                            entity.getMissionId());
                }
            });

            holder.tv_finish_plan.setVisibility(View.GONE);

            holder.tv_doing_plan.setVisibility(View.GONE);

            holder.fl_finished_plan.setVisibility(View.GONE);

            holder.tv_failure_plan.setVisibility(View.GONE);

            return view;
        }

        class ViewHolder {
            RelativeLayout rl_plan_type;
            TextView tv_plan_type;
            LinearLayout ll_top;
            ImageView iv_delete;
            ImageView iv_plan_icon;
            TextView tv_title;
            FrameLayout fl_button;
            TextView tv_join_plan, tv_finish_plan;

            TextView tv_doing_plan;
            FrameLayout fl_finished_plan;
            TextView tv_failure_plan;

            TextView tv_integral_content;

            RelativeLayout rl_bottom_add_plan;
            TextView tv_button_bottom;
        }
    }
}
