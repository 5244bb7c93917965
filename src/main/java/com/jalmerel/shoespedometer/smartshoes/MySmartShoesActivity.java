/*
 * Lists the locally stored smart-shoe devices, with the default device first. Each onResume
 * reloads devices from MyDeviceManager, reorders them with sortArrayList, and attaches a new
 * MySmartShoesAdapter. The adapter reads the shared devices field for every row: it shows an
 * in-use marker, an image, a name, the activation time and the use time. Tapping a row opens
 * SmartShoeDetailActivity with that device.
 */
package com.jalmerel.shoespedometer.smartshoes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.MyDevice;
import com.jalmerel.db.base.model.MyDeviceManager;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MySmartShoesActivity extends BaseActivity {
    protected static final String TAG = MySmartShoesActivity.class
            .getSimpleName();
    private ListView lv_device;
    /**
     * Rebuilt on every loadServiceImg call, so every row uses the latest options.
     */
    DisplayImageOptions mDisplayImageOptions;
    /**
     * Replaced by initData on each resume; the adapter reads whatever list this field holds when
     * getView runs.
     */
    List<MyDevice> devices = new ArrayList<MyDevice>();
    private MySmartShoesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_smart_shoes);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the list reflect the local store after returning from
        // another screen.
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // The two tebuxin packages get a fixed title text; all other packages use the MyShoes
        // string.
        if (MyApp.getContext()
                .getPackageName()
                .equals("com.jalmerel.shoespedometer_tebuxin")
                || MyApp.getContext()
                .getPackageName()
                .equals(
                        "com.jalmerel.shoespedometer_tebuxin_test")) {
            setTitle("我的鞋柜");
        } else {
            setTitle(R.string.MyShoes);
        }
        getLeftBackParent().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        lv_device = (ListView) findViewById(R.id.lv_device);
    }

    private void initData() {
        try {
            devices.clear();
            // findAll's result replaces the field, so the clear() above affects only the previous
            // list.
            devices = MyDeviceManager.findAll();
            // Sorting runs only for a non-empty result; otherwise a new empty list gives the
            // adapter zero rows.
            if (!MyTextUtils.isEmpty(devices)) {
                sortArrayList();
            } else {
                devices = new ArrayList<MyDevice>();
            }
            // A new adapter is set each time rather than notifying the old one.
            adapter = new MySmartShoesAdapter();
            lv_device.setAdapter(adapter);
        } catch (Exception e) {
            Lg.e("", e);
        }
    }

    // 设置默认的放在第一位
    private synchronized void sortArrayList() {
        if (devices.size() != 0) {
            // Nothing moves when the first device is already default; otherwise only the first
            // default found moves to the front, and the rest keep their order. For example, [A, B,
            // C*] becomes [C*, A, B].
            if (!devices.get(0).getIsDefault()) {
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.get(i)
                            .getIsDefault()) {
                        MyDevice m = devices.get(i);
                        devices.remove(i);
                        devices.add(0, m);
                        break;
                    }
                }
            }
        }
    }

    private void loadServiceImg(ImageView img, String imgUrl) {
        // Both drawable arguments are ic_def_avator, and the 5dp value is converted to pixels for
        // the current screen density.
        mDisplayImageOptions = new ImageUtils()
                .getWholeOptions(
                        R.drawable.ic_def_avator,
                        R.drawable.ic_def_avator,
                        DensityUtil.dip2px(mActivity,
                                5.0F));
        ImageLoader.getInstance().displayImage(
                imgUrl, img, mDisplayImageOptions);
    }

    class MySmartShoesAdapter extends BaseAdapter {
        @Override
        public int getCount() {

            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change whenever the list is re-sorted or
            // reloaded.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder;
            // Child views are looked up once per inflated row and cached in a ViewHolder tag;
            // recycled rows reuse them.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(
                        R.layout.list_my_smart_shoes,
                        parent, false);
                holder = new ViewHolder();
                holder.tv_using = (TextView) convertView
                        .findViewById(R.id.tv_using);
                holder.iv_shoe = (ImageView) convertView
                        .findViewById(R.id.iv_shoe);
                holder.ll_all = (LinearLayout) convertView
                        .findViewById(R.id.ll_all);
                holder.tv_shoes_name = (TextView) convertView
                        .findViewById(R.id.tv_shoes_name);
                holder.tv_shoes_time = (TextView) convertView
                        .findViewById(R.id.tv_shoes_time);
                holder.tv_shoes_us_time = (TextView) convertView
                        .findViewById(R.id.tv_shoes_us_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 使用中
            if (devices.get(position).getIsDefault()) {
                holder.tv_using.setVisibility(View.VISIBLE);
            } else {
                holder.tv_using.setVisibility(View.INVISIBLE);
            }
            // An empty image URL shows the shoes_g background; otherwise the image is loaded from
            // the server URL.
            if (MyTextUtils.isEmpty(
                    devices.get(position)
                            .getShoesImage())) {
                holder.iv_shoe
                        .setBackgroundResource(R.drawable.shoes_g);
            } else {
                loadServiceImg(
                        holder.iv_shoe,
                        devices.get(position)
                                .getShoesImage());
            }
            // The listener is replaced on every bind and captures this position, so a click opens
            // whichever device is at that position in the current list.
            holder.ll_all.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SmartShoeDetailActivity
                                    .startNewActivity(
                                            mActivity,
                                            devices.get(
                                                    position));
                        }
                    });
            // 设置名字
            if (MyTextUtils.isEmpty(
                    devices.get(position)
                            .getShoesName())) {
                holder.tv_shoes_name
                        .setText(R.string.RomeRed);
            } else {
                holder.tv_shoes_name
                        .setText(devices.get(position).getShoesName());
            }
            // 设置激活时间
            if (MyTextUtils.isEmpty(
                    devices.get(position)
                            .getActivateTime())) {
                holder.tv_shoes_time
                        .setText(getString(R.string.Active_Time) + "----");
            } else {
                String time = devices
                        .get(position)
                        .getActivateTime();
                // Keeps everything up to two characters past the last hyphen, so "YYYY-MM-DD
                // hh:mm:ss" becomes "YYYY-MM-DD"; with no hyphen, lastIndexOf gives -1 and only
                // the first two characters remain.
                time = time.substring(0,
                        time.lastIndexOf("-") + 3);
                holder.tv_shoes_time
                        .setText(getString(R.string.Active_Time)
                                + time);
            }
            // 设置使用时间
            holder.tv_shoes_us_time
                    .setText(getString(R.string.time)
                            + devices
                            .get(position)
                            .getUseTime()
                            .intValue()
                            / 60
                            + getString(R.string.hour));
            return convertView;
        }

        /**
         * Caches one row's child views so getView avoids repeated findViewById calls on recycled
         * rows.
         */
        class ViewHolder {
            public ImageView iv_shoe;
            public TextView tv_using;
            public TextView tv_shoes_name;
            public TextView tv_shoes_time;
            public TextView tv_shoes_us_time;
            public LinearLayout ll_all;
        }
    }
}
