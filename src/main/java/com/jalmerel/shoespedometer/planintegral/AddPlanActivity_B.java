/*
 * Shows the optional plans as one list: entries of type "11", then entries of type "12", each
 * group in ascending mission id order, with a header on the first row of each group. onCreate sets
 * up a static handler and an update listener, loads and sorts the list, binds the adapter, and
 * then asks PlanIntegralLogic to update the plan template. If that update succeeds, the listener
 * reloads the list and refreshes it, and onResume does the same on every return. indexStep and
 * indexRun are written by the sort and read by the adapter to place headers. Tapping a row opens
 * TaskDetailActivity with that row's entity.
 */
package com.jalmerel.shoespedometer.planintegral;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.OptionalPlanEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.logic.PlanIntegralLogic;
import com.jalmerel.shoespedometer.utils.MyImageUtils;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddPlanActivity_B extends BaseActivity {

    private ListView listView;
    private MyListViewAdapter myListViewAdapter;
    /**
     * Current rows in display order. The adapter reads this field directly rather than holding its
     * own reference, so replacing it and calling refresh() is enough to show new data.
     */
    private List<OptionalPlanEntity> optionalPlanArray;
    /**
     * Static so other screens can post to it; message 100 finishes this activity. It is reassigned
     * on each onCreate.
     */
    public static Handler h;
    /**
     * Row positions of the two group headers, set by sortAndClassifyAllMission; -1 matches no row
     * until a non-empty list has been sorted.
     */
    private int indexStep = -1;
    private int indexRun = -1;
    private UpdatePlanTemplateListener updatePlanlistener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_plan_b);
        h = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    finish();
                }
                return false;
            }
        });
        // On failure nothing happens, and the list already loaded by initData stays on screen.
        updatePlanlistener = new UpdatePlanTemplateListener() {
            @Override
            public void updateDone(final boolean isSucc) {
                if (isSucc) {
                    // 获取计划列表
                    fillOptionalPlanList();
                    // 刷新UI
                    refresh();
                }
            }
        };
        // Order matters: initView finds the ListView that initData binds, and the adapter must
        // exist before the template update can trigger refresh().
        initView();
        initData();
        updateOptionalPlanTemplate();
    }

    private void initView() {
        setTitle(R.string.task);// 任务

        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void onResume() {
        // Reloads each time the screen returns to the front, so changes made while another screen
        // was on top show up; on first start this repeats the load done in initData.
        super.onResume();
        // 获取计划列表
        fillOptionalPlanList();
        // 刷新UI
        refresh();
    }

    private void initData() {
        fillOptionalPlanList();
        myListViewAdapter = new MyListViewAdapter();
        listView.setAdapter(myListViewAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // 跳转到任务详情
                Intent intent = new Intent(mActivity, TaskDetailActivity.class);
                // The row is read from the current list at click time; the cast requires the
                // entity to be Serializable to travel in the Intent.
                intent.putExtra("optionalPlan", (Serializable) optionalPlanArray.get(position));
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * 刷新UI
     */
    private void refresh() {
        myListViewAdapter.notifyDataSetChanged();
    }

    private void fillOptionalPlanList() {
        // A result that MyTextUtils.isEmpty reports as empty becomes a new empty list, so the
        // adapter's size() calls still work.
        optionalPlanArray = PlanIntegralLogic.getGeneralOptionalPlanEntityList();
        if (MyTextUtils.isEmpty(optionalPlanArray)) {
            optionalPlanArray = new ArrayList<>();
        } else {
            // 排序、分类
            sortAndClassifyAllMission(optionalPlanArray);
        }
    }

    /**
     * 更新计划模板
     */
    private void updateOptionalPlanTemplate() {
        PlanIntegralLogic.updatePlanTemplate(updatePlanlistener);
    }

    /**
     * 排序并且分类所有任务
     */
    private void sortAndClassifyAllMission(List<OptionalPlanEntity> optionalPlanArray) {
        // Rebuilds the display order: all type "11" entries, then all type "12" entries, each
        // sorted by mission id; entries of any other type are dropped. When called from
        // fillOptionalPlanList the argument is the same list object as the field, so both groups
        // are copied out before the field is cleared.
        if (!MyTextUtils.isEmpty(optionalPlanArray)) {

            List<OptionalPlanEntity> newArray11 = new ArrayList<>();
            int i = 0;
            for (i = 0; i < optionalPlanArray.size(); i++) {
                // Each entry must have a non-null type, since equals is called on it.
                if (optionalPlanArray.get(i).getType().equals("11")) {
                    newArray11.add(optionalPlanArray.get(i));
                }
            }

            List<OptionalPlanEntity> newArray12 = new ArrayList<>();
            for (i = 0; i < optionalPlanArray.size(); i++) {
                if (optionalPlanArray.get(i).getType().equals("12")) {
                    newArray12.add(optionalPlanArray.get(i));
                }
            }

            if (MyTextUtils.isEmpty(this.optionalPlanArray)) {
                this.optionalPlanArray = new ArrayList<>();
            } else {
                // This also empties the argument when it is the same list; nothing is lost because
                // both groups were already copied into new lists.
                this.optionalPlanArray.clear();
            }

            // Example: three type 11 and two type 12 entries give headers at rows 0 and 3. With no
            // type 11 entries both indexes are 0, so only one header shows; with no type 12
            // entries indexRun equals the list size and matches no row.
            indexStep = 0;
            indexRun = newArray11.size();

            this.optionalPlanArray.addAll(sort(newArray11));

            this.optionalPlanArray.addAll(sort(newArray12));
        }
    }

    /**
     * 按照任务ID顺序排序
     */
    private List<OptionalPlanEntity> sort(List<OptionalPlanEntity> newArray) {
        // Exchange sort, ascending by mission id: for each i, any later j with a smaller id is
        // swapped into slot i. Example ids 5, 2, 9: at i=0 it swaps with 2, giving 2, 5, 9, and no
        // later swaps occur. The list is changed in place and also returned.
        if (!MyTextUtils.isEmpty(newArray)) {
            for (int i = 0; i < newArray.size(); i++) {
                for (int j = i; j < newArray.size(); j++) {
                    if (newArray.get(i).getMissionId() > (newArray.get(j).getMissionId())) {
                        // The swap copies field values between the two objects instead of swapping
                        // references. Each object stays at its index with new contents, and any
                        // field not copied here stays with the object where it was.
                        OptionalPlanEntity entity = new OptionalPlanEntity();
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
                        entity.setIsPlaying(newArray.get(i).getIsPlaying());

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
                        newArray.get(i).setIsPlaying(newArray.get(j).getIsPlaying());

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
                        newArray.get(j).setIsPlaying(entity.getIsPlaying());
                    }
                }
            }
        }
        return newArray;
    }

    /**
     * Binds rows from optionalPlanArray and uses indexStep and indexRun to decide which rows carry
     * a group header.
     */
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
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            ViewHolder holder = null;
            if (view == null) {
                view = mInflater.inflate(R.layout.listview_item_add_plan, arg2, false);

                holder = new ViewHolder();

                holder.ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
                holder.tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);

                holder.iv_plan_icon = (ImageView) view.findViewById(R.id.iv_plan_icon);
                holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holder.tv_has_add = (TextView) view.findViewById(R.id.tv_has_add);
                holder.tv_adds_count = (TextView) view.findViewById(R.id.tv_adds_count);
                holder.tv_integral_counts = (TextView) view.findViewById(R.id.tv_integral_counts);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Rows at the two group starts show a header with that row's mission type. The else
            // branch hides and clears the header because a recycled view may still carry one from
            // an earlier row.
            if (position == indexStep) {
                holder.ll_top.setVisibility(View.VISIBLE);
                holder.tv_type_name.setText(optionalPlanArray.get(position).getMissionType());
            } else if (position == indexRun) {
                holder.ll_top.setVisibility(View.VISIBLE);
                holder.tv_type_name.setText(optionalPlanArray.get(position).getMissionType());
            } else {
                holder.ll_top.setVisibility(View.GONE);
                holder.tv_type_name.setText("");
            }

            // Rows without an image URL get the bundled icon as background; the others load their
            // image from the URL.
            if (MyTextUtils.isEmpty(optionalPlanArray.get(position).getImageUrl())) {
                holder.iv_plan_icon.setBackground(getResources().getDrawable(
                        R.drawable.plan_integral_random_icon));
            } else {
                MyImageUtils.loadServiceImg(holder.iv_plan_icon, optionalPlanArray.get(position)
                        .getImageUrl());
            }

            holder.tv_title.setText(optionalPlanArray.get(position).getName());

            boolean isAbled = true;
            // An isPlaying value of 2 hides the added label; any other value shows it. INVISIBLE
            // keeps the label's space, so the row layout stays the same either way.
            if (optionalPlanArray.get(position).getIsPlaying() == 2)
                isAbled = false;

            if (isAbled) {
                holder.tv_has_add.setVisibility(View.VISIBLE);
            } else {
                holder.tv_has_add.setVisibility(View.INVISIBLE);
            }

            // Shows the join count followed by the involved text, e.g. 12 and then that string;
            // points are shown as a bare number.
            holder.tv_adds_count.setText(optionalPlanArray.get(position).getJoinNum() + getString(R.string.involved));
            holder.tv_integral_counts.setText(optionalPlanArray.get(position).getPoints() + "");

            return view;
        }

        class ViewHolder {
            LinearLayout ll_top;
            TextView tv_type_name;

            ImageView iv_plan_icon;
            TextView tv_title, tv_integral_counts, tv_adds_count, tv_has_add;

        }
    }
}
