/*
 * Lists the three levels of the plan type passed in the "planName" extra and, on a tap, opens
 * RunProfessionActivity with that level's "levelStatus" string. onCreate sets the layout, hands
 * the activity to MyApp.addActivity and registers a CloseReceiver. Only when planName is non-empty
 * does it find the ListView, build chooseLevelEntityList from the matching Low, Mid and High
 * factories, and attach the adapter. The adapter and the click listener both read
 * chooseLevelEntityList by the same position. onDestroy unregisters the receiver.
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

import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.planintegralnew.config.FiveKmHighFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.FiveKmLowFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.FiveKmMidFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.FullMarathonHighFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.FullMarathonLowFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.FullMarathonMidFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.HalfMarathonHighFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.HalfMarathonLowFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.HalfMarathonMidFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.TenKmHighFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.TenKmLowFactory;
import com.jalmerel.shoespedometer.planintegralnew.config.TenKmMidFactory;
import com.jalmerel.shoespedometer.runProfession.activity.CloseReceiver;
import com.jalmerel.shoespedometer.runProfession.activity.RunProfessionActivity;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseProfessionalPlanLevelActivity extends BaseActivity {
    private CloseReceiver closeReceiver;
    private ListView listView;

    private String planName;
    /**
     * Starts empty, so getCount returns 0 when planName matches none of the four plan labels. For
     * a matching type, entries are added in low, mid, high order.
     */
    private List<ChooseLevelEntity> chooseLevelEntityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_choose_professional_plan_level);

        MyApp.addActivity(this);

        // Registered before the planName check, so the receiver exists even when the list is never
        // built, and onDestroy can always unregister it.
        closeReceiver = new CloseReceiver(this);
        IntentFilter intentFilter = new IntentFilter("org.shuxiang.CloseReceiver");
        registerReceiver(closeReceiver, intentFilter);

        planName = getIntent().getStringExtra("planName");
        // When MyTextUtils.isEmpty(planName) is true, initView and initData are skipped. listView
        // then stays null, no adapter or click listener is set, and the screen shows only the bare
        // layout.
        if (!MyTextUtils.isEmpty(planName)) {
            initView();
            initData();
        }
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.listView);
    }

    private void initData() {
        setTitle("选择等级");
        getTitleParent().setBackgroundColor(Color.parseColor("#262626"));

        fillList();

        listView.setAdapter(new MyAdapyer());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Only the levelStatus string is passed on; the name and the points are for
                // display. The position indexes chooseLevelEntityList because the adapter shows
                // that list in the same order.
                intent.putExtra("levelStatus", chooseLevelEntityList.get(position).levelStatus);
                intent.setClass(mActivity, RunProfessionActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * planName is compared with the label constants of ChooseProfessionalPlanActivity, so it must
     * equal one of those strings exactly for any level to appear. Each branch creates the three
     * factories for its distance, passing false to each. From each factory it copies the display
     * name, the point total and the level status, and it adds the icon shared by that distance.
     * The display name joins getName and getLevel with a hyphen: a name "X" and a level "Y" give
     * "X-Y".
     */
    private void fillList() {
        if (planName.equals(ChooseProfessionalPlanActivity.fiveKm)) {
            FiveKmLowFactory fiveKmLowFactory = new FiveKmLowFactory(false);
            chooseLevelEntityList.add(new ChooseLevelEntity(fiveKmLowFactory.getName() + "-" + fiveKmLowFactory.getLevel(), fiveKmLowFactory.getSumPoints(), R.drawable.professional_plan_icon_five_km, fiveKmLowFactory.getLevelStatus()));
            FiveKmMidFactory fiveKmMidFactory = new FiveKmMidFactory(false);
            chooseLevelEntityList.add(new ChooseLevelEntity(fiveKmMidFactory.getName() + "-" + fiveKmMidFactory.getLevel(), fiveKmMidFactory.getSumPoints(), R.drawable.professional_plan_icon_five_km, fiveKmMidFactory.getLevelStatus()));
            FiveKmHighFactory fiveKmHighFactory = new FiveKmHighFactory(false);
            chooseLevelEntityList.add(new ChooseLevelEntity(fiveKmHighFactory.getName() + "-" + fiveKmHighFactory.getLevel(), fiveKmHighFactory.getSumPoints(), R.drawable.professional_plan_icon_five_km, fiveKmHighFactory.getLevelStatus()));
        } else if (planName.equals(ChooseProfessionalPlanActivity.tenKm)) {
            TenKmLowFactory tenKMLowFactory = new TenKmLowFactory(false);
            chooseLevelEntityList.add(new ChooseLevelEntity(tenKMLowFactory.getName() + "-" + tenKMLowFactory.getLevel(), tenKMLowFactory.getSumPoints(), R.drawable.professional_plan_icon_ten_km, tenKMLowFactory.getLevelStatus()));
            TenKmMidFactory tenKMMIdFactory = new TenKmMidFactory(false);
            chooseLevelEntityList.add(new ChooseLevelEntity(tenKMMIdFactory.getName() + "-" + tenKMMIdFactory.getLevel(), tenKMMIdFactory.getSumPoints(), R.drawable.professional_plan_icon_ten_km, tenKMMIdFactory.getLevelStatus()));
            TenKmHighFactory tenKMHighFactory = new TenKmHighFactory(false);
            chooseLevelEntityList.add(new ChooseLevelEntity(tenKMHighFactory.getName() + "-" + tenKMHighFactory.getLevel(), tenKMHighFactory.getSumPoints(), R.drawable.professional_plan_icon_ten_km, tenKMHighFactory.getLevelStatus()));
        } else if (planName.equals(ChooseProfessionalPlanActivity.halfM)) {
            HalfMarathonLowFactory halfLowFactory = new HalfMarathonLowFactory(false);
            chooseLevelEntityList.add(new ChooseLevelEntity(halfLowFactory.getName() + "-" + halfLowFactory.getLevel(), halfLowFactory.getSumPoints(), R.drawable.professional_plan_icon_half_marathon, halfLowFactory.getLevelStatus()));
            HalfMarathonMidFactory halfMidFactory = new HalfMarathonMidFactory(false);
            chooseLevelEntityList.add(new ChooseLevelEntity(halfMidFactory.getName() + "-" + halfMidFactory.getLevel(), halfMidFactory.getSumPoints(), R.drawable.professional_plan_icon_half_marathon, halfMidFactory.getLevelStatus()));
            HalfMarathonHighFactory halfHighFactory = new HalfMarathonHighFactory(false);
            chooseLevelEntityList.add(new ChooseLevelEntity(halfHighFactory.getName() + "-" + halfHighFactory.getLevel(), halfHighFactory.getSumPoints(), R.drawable.professional_plan_icon_half_marathon, halfHighFactory.getLevelStatus()));
        } else if (planName.equals(ChooseProfessionalPlanActivity.fullM)) {
            FullMarathonLowFactory fullLowFactory = new FullMarathonLowFactory(false);
            chooseLevelEntityList.add(new ChooseLevelEntity(fullLowFactory.getName() + "-" + fullLowFactory.getLevel(), fullLowFactory.getSumPoints(), R.drawable.professional_plan_icon_full_marathon, fullLowFactory.getLevelStatus()));
            FullMarathonMidFactory fullMidFactory = new FullMarathonMidFactory(false);
            chooseLevelEntityList.add(new ChooseLevelEntity(fullMidFactory.getName() + "-" + fullMidFactory.getLevel(), fullMidFactory.getSumPoints(), R.drawable.professional_plan_icon_full_marathon, fullMidFactory.getLevelStatus()));
            FullMarathonHighFactory fullHighFactory = new FullMarathonHighFactory(false);
            chooseLevelEntityList.add(new ChooseLevelEntity(fullHighFactory.getName() + "-" + fullHighFactory.getLevel(), fullHighFactory.getSumPoints(), R.drawable.professional_plan_icon_full_marathon, fullHighFactory.getLevelStatus()));
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        closeReceiver = null;
        super.onDestroy();
    }

    /**
     * Data for one row: the display text, the point total shown in the row, the drawable resource
     * id of the icon, and the status string passed to RunProfessionActivity.
     */
    class ChooseLevelEntity {
        public String name;
        public int sumPoints;
        public int imageId;
        public String levelStatus;

        ChooseLevelEntity(String name, int sumPoints, int imageId, String levelStatus) {
            this.name = name;
            this.sumPoints = sumPoints;
            this.imageId = imageId;
            this.levelStatus = levelStatus;
        }
    }

    class MyAdapyer extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapyer() {
            this.mInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            return chooseLevelEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            return chooseLevelEntityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. The click listener works from the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Child views are looked up once, when a row is first inflated, and stored as the
            // view's tag. Later calls that receive a recycled convertView read them back from the
            // tag.
            ViewHolder holder = null;
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.listview_item_have_plan_new, parent, false);

                holder = new ViewHolder();
                holder.ll_type_a = (LinearLayout) convertView.findViewById(R.id.ll_type_a);
                holder.ll_type_b = (LinearLayout) convertView.findViewById(R.id.ll_type_b);
                holder.ll_type_c = (LinearLayout) convertView.findViewById(R.id.ll_type_c);
                holder.fl_button_main = (FrameLayout) convertView.findViewById(R.id.fl_button_main);

                holder.tv_plan_simple_gold_count = (TextView) convertView.findViewById(R.id.tv_plan_simple_gold_count);

                holder.iv_plan_icon_simple = (ImageView) convertView.findViewById(R.id.iv_plan_icon_simple);
                holder.tv_plan_simple_name = (TextView) convertView.findViewById(R.id.tv_plan_simple_name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ChooseLevelEntity chooseLevelEntity = chooseLevelEntityList.get(position);

            // Visibilities are set on every call rather than only at inflation, because a recycled
            // row must not keep state from an earlier bind. Only the middle section is shown, and
            // the button area is hidden.
            holder.ll_type_a.setVisibility(View.GONE);
            holder.ll_type_b.setVisibility(View.VISIBLE);
            holder.ll_type_c.setVisibility(View.GONE);

            holder.fl_button_main.setVisibility(View.GONE);

            holder.tv_plan_simple_name.setText(chooseLevelEntity.name);
            holder.iv_plan_icon_simple.setImageResource(chooseLevelEntity.imageId);
            // Prefixing an empty string turns the int into text. Passing the int directly would
            // select the setText overload that treats it as a string resource id.
            holder.tv_plan_simple_gold_count.setText("" + chooseLevelEntity.sumPoints);
            // For two specific application package names the point count is coloured with
            // R.color.f99c00. In any other package the colour is never set here, so it keeps
            // whatever the item layout gives.
            if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin") || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuxin_test")) {
                holder.tv_plan_simple_gold_count.setTextColor(getResources().getColor(R.color.f99c00));
            }

            return convertView;
        }

        /**
         * Cached child views of one row. Where the plan-type screen's holder has the gold layout,
         * this holder has the point-count text view.
         */
        class ViewHolder {
            public LinearLayout ll_type_a;
            public LinearLayout ll_type_b;
            public LinearLayout ll_type_c;
            public FrameLayout fl_button_main;

            public ImageView iv_plan_icon_simple;
            public TextView tv_plan_simple_name;
            public TextView tv_plan_simple_gold_count;
        }
    }

}
