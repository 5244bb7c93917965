/*
 * Shows a list of four running-distance plan types and, when one is tapped, opens
 * ChooseProfessionalPlanLevelActivity with that type's label in the "planName" extra. onCreate
 * registers a CloseReceiver for the "org.shuxiang.CloseReceiver" action, sets the layout, finds
 * the ListView and fills typeList, then attaches the adapter. onDestroy unregisters the receiver.
 * typeList is the shared state: the adapter reads it for the count, the items and the row content,
 * and the click listener reads it by position. The four public label constants are also the keys
 * the level screen compares against.
 */
package com.jalmerel.shoespedometer.planintegralnew;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.runProfession.activity.CloseReceiver;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseProfessionalPlanActivity extends BaseActivity {
    /**
     * Created and registered in onCreate and unregistered in onDestroy. The two calls must stay
     * paired, because Android throws IllegalArgumentException when it is asked to unregister a
     * receiver that was never registered.
     */
    private CloseReceiver closeReceiver;
    private ListView listView;

    /**
     * Null until fillList runs in initData. The adapter and the click listener both index this
     * list, so it must be filled before setAdapter is called.
     */
    private List<String> typeList;

    /**
     * These labels are shown in the rows and are also sent as the planName extra.
     * ChooseProfessionalPlanLevelActivity matches that extra against these same constants with
     * equals, so changing one text changes what both screens do.
     */
    public static final String fiveKm = "5公里";
    public static final String tenKm = "10公里";
    public static final String halfM = "半程马拉松";
    public static final String fullM = "全程马拉松";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is given this activity and registered before the layout is set, so it stays
        // active for the whole span between onCreate and onDestroy.
        closeReceiver = new CloseReceiver(this);
        IntentFilter intentFilter = new IntentFilter("org.shuxiang.CloseReceiver");
        registerReceiver(closeReceiver, intentFilter);

        setContentLayout(R.layout.activity_choose_professional_plan);
        initView();
        initData();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.listView);
    }

    private void initData() {
        setTitle("选择专业训练计划");
        getTitleParent().setBackgroundColor(Color.parseColor("#262626"));

        // Must run before setAdapter, because getCount reads typeList.size() and would fail on a
        // null list.
        fillList();

        listView.setAdapter(new MyAdapyer());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position maps straight into typeList because the adapter shows typeList in
                // the same order. For example, tapping the third row sends halfM.
                intent.putExtra("planName", typeList.get(position));
                intent.setClass(mActivity, ChooseProfessionalPlanLevelActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    private void fillList() {
        typeList = new ArrayList<>();
        typeList.add(fiveKm);
        typeList.add(tenKm);
        typeList.add(halfM);
        typeList.add(fullM);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        // Clears this activity's reference to the receiver once it has been unregistered.
        closeReceiver = null;
        super.onDestroy();
    }


    class MyAdapyer extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapyer() {
            this.mInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public Object getItem(int position) {
            return typeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. The click listener uses the position, not this id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new view is inflated, and its child views are cached in a
            // ViewHolder set as its tag, only when convertView is null. Otherwise the cached
            // holder is read back from the tag.
            ViewHolder holder = null;
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.listview_item_have_plan_new, parent, false);

                holder = new ViewHolder();
                holder.ll_type_a = (LinearLayout) convertView.findViewById(R.id.ll_type_a);
                holder.ll_type_b = (LinearLayout) convertView.findViewById(R.id.ll_type_b);
                holder.ll_type_c = (LinearLayout) convertView.findViewById(R.id.ll_type_c);
                holder.fl_button_main = (FrameLayout) convertView.findViewById(R.id.fl_button_main);

                holder.iv_plan_icon_simple = (ImageView) convertView.findViewById(R.id.iv_plan_icon_simple);
                holder.tv_plan_simple_name = (TextView) convertView.findViewById(R.id.tv_plan_simple_name);
                holder.ll_plan_simple_gold = (LinearLayout) convertView.findViewById(R.id.ll_plan_simple_gold);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The four branches differ only in the icon resource, and each one resets all
            // visibilities so a recycled row keeps nothing from an earlier bind. fillList adds
            // nothing but these four constants, so exactly one branch runs for every position.
            if (typeList.get(position).equals(fiveKm)) {
                holder.ll_type_a.setVisibility(View.GONE);
                holder.ll_type_b.setVisibility(View.VISIBLE);
                holder.ll_type_c.setVisibility(View.GONE);

                holder.ll_plan_simple_gold.setVisibility(View.GONE);
                holder.fl_button_main.setVisibility(View.GONE);

                holder.tv_plan_simple_name.setText(typeList.get(position));
                holder.iv_plan_icon_simple.setImageResource(R.drawable.professional_plan_icon_five_km);
            } else if (typeList.get(position).equals(tenKm)) {
                holder.ll_type_a.setVisibility(View.GONE);
                holder.ll_type_b.setVisibility(View.VISIBLE);
                holder.ll_type_c.setVisibility(View.GONE);

                holder.ll_plan_simple_gold.setVisibility(View.GONE);
                holder.fl_button_main.setVisibility(View.GONE);

                holder.tv_plan_simple_name.setText(typeList.get(position));
                holder.iv_plan_icon_simple.setImageResource(R.drawable.professional_plan_icon_ten_km);
            } else if (typeList.get(position).equals(halfM)) {
                holder.ll_type_a.setVisibility(View.GONE);
                holder.ll_type_b.setVisibility(View.VISIBLE);
                holder.ll_type_c.setVisibility(View.GONE);

                holder.ll_plan_simple_gold.setVisibility(View.GONE);
                holder.fl_button_main.setVisibility(View.GONE);

                holder.tv_plan_simple_name.setText(typeList.get(position));
                holder.iv_plan_icon_simple.setImageResource(R.drawable.professional_plan_icon_half_marathon);
            } else if (typeList.get(position).equals(fullM)) {
                holder.ll_type_a.setVisibility(View.GONE);
                holder.ll_type_b.setVisibility(View.VISIBLE);
                holder.ll_type_c.setVisibility(View.GONE);

                holder.ll_plan_simple_gold.setVisibility(View.GONE);
                holder.fl_button_main.setVisibility(View.GONE);

                holder.tv_plan_simple_name.setText(typeList.get(position));
                holder.iv_plan_icon_simple.setImageResource(R.drawable.professional_plan_icon_full_marathon);
            }

            return convertView;
        }

        /**
         * Caches the child views of one inflated row, so findViewById runs once per row view
         * rather than on each getView call.
         */
        class ViewHolder {
            public LinearLayout ll_type_a;
            public LinearLayout ll_type_b;
            public LinearLayout ll_type_c;
            public FrameLayout fl_button_main;

            public ImageView iv_plan_icon_simple;
            public TextView tv_plan_simple_name;
            public LinearLayout ll_plan_simple_gold;
        }
    }

}
