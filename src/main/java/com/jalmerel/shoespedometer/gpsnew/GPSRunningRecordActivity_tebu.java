/*
 * Shows the user's GPS running records as a list grouped by month, built from the local database
 * and refreshed from the server. onCreate wires a main-thread Handler, then initData loads the
 * database, derives per-month totals and display fields, attaches the adapter and starts a server
 * fetch. Each server fetch runs on a worker thread, writes the returned records into the database,
 * and then posts a message code (100 initial, 101 pull-down, 102 load-more) to the handler. The
 * handler then runs notifyData, which reloads the database, recomputes month data, refreshes the
 * adapter and restores the scroll position that getListViewShowingPosition saved. The isSucc flag
 * lets only one fetch run at a time, and getIndex switches from a first full fetch to later
 * fetches that start after the last listed record.
 */
package com.jalmerel.shoespedometer.gpsnew;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmerel.db.base.bean.GPSRunningRecordEntity;
import com.jalmerel.db.base.model.GPSRunningRecordEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.find.ranklist.CustomListView;
import com.jalmerel.shoespedometer.gpsnew.smartshoes.GpsAndSmartshoesRunningDetailActivity;
import com.jalmerel.shoespedometer.logic.Logic_net.HomeMainDataLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;
import com.jalmerel.shoespedometer_base.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPSRunningRecordActivity_tebu extends BaseActivity implements CustomListView.OnRefreshListener {
    private static final String TAG = GPSRunningRecordActivity_tebu.class.getSimpleName();

    /**
     * Starts at 0 and is set to 1 after the first server response is parsed. At 0, the next fetch
     * sends an empty start time and replaces what findAll(1) returns. At 1, fetches send the last
     * row's start time and only insert or replace.
     */
    private int getIndex = 0;// 第几次获取

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, GPSRunningRecordActivity_tebu.class);
        activity.startActivity(intent);
    }

    /**
     * Created in onCreate on the main thread, so its callback runs on the UI thread even though
     * server results arrive from a worker. Codes 101 and 102 also close the pull-down header or
     * the load-more footer before reloading.
     */
    private Handler handler;
    private MySportLogAdapter adapter;

    private ImageView iv_exception_close, iv_unupdate_close,
            iv_exception_icon, iv_unupdate_icon;
    private RelativeLayout rl_exception, rl_unupdate;

    /**
     * Backs the adapter and is refilled from the database by getGPSRecordListFromDB. The fetch
     * thread also reads it to find the last row's start time.
     */
    private List<GPSRunningRecordEntity> gpsRecordArray = new ArrayList<GPSRunningRecordEntity>();

    /**
     * Recomputed on every getEachMonthDataList pass over a non-empty list; showTips shows a banner
     * when its count is above zero.
     */
    private int exceptionCount = 0, unUpdateCount = 0;
    /**
     * Is false while a server fetch is in flight, and getGPSRecordListFromServer does nothing
     * while it is false. The request callbacks set it back to true.
     */
    private boolean isSucc = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_sport_log_tebu);

        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                //从服务器获取gps记录完成，更新数据库
                if (msg.what == 100) {
                    notifyData();
                }
                if (msg.what == 101) {
                    //获取gps记录完成，更新数据库
                    listView.hideHeaderView();
                    notifyData();
                }
                if (msg.what == 102) {
                    //获取gps记录完成，更新数据库
                    listView.hideFooterView();
                    notifyData();
                }
                return false;
            }
        });

        initView();

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads from the database on every return to this screen, so changes made in the detail
        // screens show up. On first start this repeats the load that initData already did.
        notifyData();
    }

    @Override
    protected void onPause() {
        super.onPause();

        //离开界面时，得到位置
        getListViewShowingPosition();
    }

    private CustomListView listView;

    /**
     * 初始化视图
     */
    private void initView() {
        listView = (CustomListView) findViewById(R.id.listView);
        rl_exception = (RelativeLayout) findViewById(R.id.rl_exception);
        iv_exception_close = (ImageView) findViewById(R.id.iv_exception_close);
        rl_unupdate = (RelativeLayout) findViewById(R.id.rl_unupdate);
        iv_unupdate_close = (ImageView) findViewById(R.id.iv_unupdate_close);
        iv_exception_icon = (ImageView) findViewById(R.id.iv_exception);
        iv_unupdate_icon = (ImageView) findViewById(R.id.iv_unupdate);
    }

	/**
	 * Saved scroll state: the first visible adapter position and its child's top offset, which
	 * notifyData restores with setSelectionFromTop.
	 */
	private int listViewTop;
    private int fristPosition;

    /**
     * 初始化数据
     */
    private void initData() {
        // Both package-name families use the same alternate banner icons; every other package uses
        // the default pair. getView repeats this choice for the per-row icons.
        if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu")
                || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
            iv_exception_icon.setBackgroundResource(R.drawable.inc_gps_record_exception_slydu);
            iv_unupdate_icon.setBackgroundResource(R.drawable.inc_gps_record_unupdate_slydu);
        } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp")
                || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
            iv_exception_icon.setBackgroundResource(R.drawable.inc_gps_record_exception_slydu);
            iv_unupdate_icon.setBackgroundResource(R.drawable.inc_gps_record_unupdate_slydu);
        } else {
            iv_exception_icon.setBackgroundResource(R.drawable.inc_gps_record_exception);
            iv_unupdate_icon.setBackgroundResource(R.drawable.inc_gps_record_unupdate);
        }
        setTitle("GPS运动记录");
        setTitleColors(R.color.theme_color_a);

        getGPSRecordListFromDB();

        // Must run before the adapter is set, because getView reads the year, month, show-time and
        // month-sum fields that this fills in.
        getEachMonthDataList();

        adapter = new MySportLogAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setSelector(mActivity.getResources().getDrawable(R.drawable.lin_sel));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Rows with a negative id are skipped. Real rows always pass, because getItemId
                // returns 0.
                if (id >= 0) {
                    // Clicks count only while the refresh header is fully hidden (top padding
                    // equals minus its height), so a tap during a pull does nothing.
                    if (listView.headerView.getPaddingTop() == -listView.headerViewHeight) {
                        // Subtracts 1 because the list view places its refresh header at position
                        // 0 ahead of the adapter rows.
                        GPSRunningRecordEntity gpsRecordEntity = gpsRecordArray.get(position - 1);
                        // Run type 2 opens the combined GPS and smart-shoe detail screen with the
                        // entity as an extra; any other type reopens the GPS running screen in
                        // mode 3 with the same entity.
                        if (gpsRecordEntity.getRunType() == 2) {
                            Intent intent = new Intent();
                            intent.putExtra("gpsRecordEntity", gpsRecordEntity);
                            intent.setClass(mActivity, GpsAndSmartshoesRunningDetailActivity.class);
                            mActivity.startActivity(intent);
                        } else {
                            GPSRunningActivity.startActivity(mActivity, 3, gpsRecordArray.get(position - 1));
                        }
                    }
                }
            }
        });

        // Code 100 makes the handler only reload, since no header or footer is open on first
        // entry.
        getGPSRecordListFromServer(100);
    }

    /**
     * 展示提示
     */
    private void showTips() {
        // The close listener is attached only when the banner is shown. A banner closed in onClick
        // comes back on the next showTips call while its count stays above zero.
        if (exceptionCount > 0) {
            rl_exception.setVisibility(View.VISIBLE);
            iv_exception_close.setOnClickListener(this);
        } else {
            rl_exception.setVisibility(View.GONE);
        }
        if (unUpdateCount > 0) {
            rl_unupdate.setVisibility(View.VISIBLE);
            iv_unupdate_close.setOnClickListener(this);
        } else {
            rl_unupdate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_exception_close) {// 异常提示的关闭按钮
            rl_exception.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_unupdate_close) {// 未上传提示的关闭按钮
            rl_unupdate.setVisibility(View.GONE);
        }
    }

    /**
     * Draws rows in gpsRecordArray order. A month header appears on the first row and wherever a
     * row's year or month differs from the row before, so the headers are correct only when rows
     * of the same month sit next to each other.
     */
    public class MySportLogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gpsRecordArray.size();
        }

        @Override
        public Object getItem(int location) {
            return gpsRecordArray.get(location);
        }

        @Override
        public long getItemId(int arg0) {
            // Returns 0 for every row, which keeps the id >= 0 check in the click listener true
            // for data rows.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches the child views only for new rows; recycled rows reuse the
            // ViewHolder stored as the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(
                        R.layout.listview_gps_record, parent, false);
                holder = new ViewHolder();
                holder.ll_head = (LinearLayout) convertView.findViewById(R.id.ll_head);
                holder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
                holder.tv_month_sum_distance = (TextView) convertView.findViewById(R.id.tv_month_sum_distance);
                holder.view_head = convertView.findViewById(R.id.view_head);
                holder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
                holder.tv_each_distance = (TextView) convertView.findViewById(R.id.tv_each_distance);
                holder.tv_ench_pace = (TextView) convertView.findViewById(R.id.tv_ench_pace);
                holder.tv_ench_time = (TextView) convertView.findViewById(R.id.tv_ench_time);
                holder.iv_unupdate = (ImageView) convertView.findViewById(R.id.iv_unupdate_item);
                holder.iv_exception = (ImageView) convertView.findViewById(R.id.iv_exception_item);
                holder.view_buttom = convertView.findViewById(R.id.view_buttom);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GPSRunningRecordEntity entity = gpsRecordArray.get(position);
            if (position == 0) {
                holder.ll_head.setVisibility(View.VISIBLE);
                holder.tv_month.setText(entity.getMonth() + "");
                holder.tv_month_sum_distance.setText(String.format("%.2f", entity.getSumDistanceInThisMonth()));
                holder.view_head.setVisibility(View.VISIBLE);
            } else {
                // For example, with months 3, 3, 2 in list order, rows 0 and 2 show a header and
                // row 1 hides it. The year and month are compared with equals, not ==.
                if (gpsRecordArray.get(position - 1).getYear().equals(entity.getYear())
                        && gpsRecordArray.get(position - 1).getMonth().equals(entity.getMonth())) {
                    holder.ll_head.setVisibility(View.GONE);
                    holder.view_head.setVisibility(View.GONE);
                } else {
                    holder.ll_head.setVisibility(View.VISIBLE);
                    holder.tv_month.setText(entity.getMonth() + "");
                    holder.tv_month_sum_distance.setText(String.format("%.2f", entity.getSumDistanceInThisMonth()));
                    holder.view_head.setVisibility(View.VISIBLE);
                }
            }

            // An isUpdate of 0 marks a record not yet uploaded; records saved from the server are
            // set to 1 in the fetch callback.
            if (entity.getIsUpdate() == 0) {
                holder.iv_unupdate.setVisibility(View.VISIBLE);
                if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu")
                        || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                    holder.iv_unupdate.setBackgroundResource(R.drawable.inc_gps_record_unupdate_slydu);
                } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp")
                        || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                    holder.iv_unupdate.setBackgroundResource(R.drawable.inc_gps_record_unupdate_slydu);
                } else {
                    holder.iv_unupdate.setBackgroundResource(R.drawable.inc_gps_record_unupdate);
                }
            } else {
                holder.iv_unupdate.setVisibility(View.GONE);
            }
            // A type of 0 marks an abnormal record, the same value that getEachMonthDataList
            // counts for the exception banner.
            if (entity.getType() == 0) {
                holder.iv_exception.setVisibility(View.VISIBLE);
                if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu")
                        || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_slydu_test")) {
                    holder.iv_exception.setBackgroundResource(R.drawable.inc_gps_record_exception_slydu);
                } else if (MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp")
                        || MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_qdzp_test")) {
                    holder.iv_exception.setBackgroundResource(R.drawable.inc_gps_record_exception_slydu);
                } else {
                    holder.iv_exception.setBackgroundResource(R.drawable.inc_gps_record_exception);
                }
            } else {
                holder.iv_exception.setVisibility(View.GONE);
            }

            holder.tv_start_time.setText(entity.getShowTime());
            holder.tv_each_distance.setText(String.format("%.2f", entity.getMileage()));
            // avgPace is split into minutes and seconds by 60, so 325 becomes 05'25".
            holder.tv_ench_pace.setText("配速 " + String.format("%02d'%02d\"", entity.getAvgPace() / 60, entity.getAvgPace() % 60));
            // exerciseTime is split into hours, minutes and seconds, so 3725 becomes 01:02:05.
            holder.tv_ench_time.setText("时间 " + String.format("%02d:%02d:%02d",
                    entity.getExerciseTime() / (60 * 60),
                    entity.getExerciseTime() % (60 * 60) / 60,
                    entity.getExerciseTime() % 60));
            return convertView;
        }

        class ViewHolder {
            LinearLayout ll_head;
            TextView tv_month, tv_month_sum_distance;
            View view_head;
            TextView tv_start_time, tv_each_distance, tv_ench_pace, tv_ench_time;
            ImageView iv_unupdate, iv_exception;
            View view_buttom;
        }

    }

    /**
     * 通知数据刷新
     */
    private void notifyData() {
        // 得到数据
        getGPSRecordListFromDB();

        // The database reload above runs outside this lock; the month pass, the adapter refresh
        // and the scroll restore run while holding the list's monitor.
        synchronized (gpsRecordArray) {
            //得到月的数据
            getEachMonthDataList();

            adapter.notifyDataSetChanged();

            listView.setSelectionFromTop(fristPosition, listViewTop);
        }
    }

    /**
     * 从数据库中得到数据
     */
    private void getGPSRecordListFromDB() {
        try {
            List<GPSRunningRecordEntity> list = GPSRunningRecordEntityManager.findAll();
            // If the query is empty or throws, the list keeps its previous contents instead of
            // being cleared.
            if (!MyTextUtils.isEmpty(list)) {
                gpsRecordArray.clear();
                gpsRecordArray.addAll(list);
            }

        } catch (Exception e) {
            Lg.e("", e);
        }
    }

    /**
     * 从服务器获取GPS运动记录
     *
     * @param what 获取列表后，要通知是哪个界面通知的页面
     */
    private void getGPSRecordListFromServer(final int what) {
        // While a fetch is in flight, the call is dropped and no message is posted for this what
        // code.
        if (isSucc) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    isSucc = false;
                    //  取数据
                    String startTime = "";
                    //	请求数据：得到某个时间后的GPS运动记录
                    if (!MyTextUtils.isEmpty(gpsRecordArray) && getIndex == 1) {
                        startTime = gpsRecordArray.get(gpsRecordArray.size() - 1).getStartTime();
                    }
                    HomeMainDataLogic.getGPSRunningRecordData2(startTime, new CommOkhttpCallBack<Object>() {
                        @Override
                        public void onSuccess(ResultEntity<Object> re, int reqCode) {
                            if (re.getCode() == 200 && re.getData() != null) {
                                try {
                                    // The response data is read as a JSON array. Each element maps
                                    // to an entity marked as uploaded, because it came from the
                                    // server.
                                    JSONArray jsonArray = JSONArray.parseArray(re.getData().toString());
                                    JSONObject obj;
                                    GPSRunningRecordEntity temp;
                                    int size = jsonArray.size();
                                    List<GPSRunningRecordEntity> gpsArray = new ArrayList<GPSRunningRecordEntity>();
                                    for (int i = 0; i < size; i++) {
                                        obj = jsonArray.getJSONObject(i);
                                        temp = JSON.parseObject(obj.toString(), GPSRunningRecordEntity.class);
                                        temp.setIsUpdate(1);
                                        Lg.e(TAG, "startTime=" + temp.getStartTime());
                                        Lg.e(TAG, "runType=" + temp.getRunType());
                                        gpsArray.add(temp);
                                    }
                                    //插入数据库
                                    if (!MyTextUtils.isEmpty(gpsArray)) {
                                        // The first fetch deletes whatever findAll(1) returns and
                                        // then inserts the server list. Later fetches only insert
                                        // or replace, keeping existing rows.
                                        if (getIndex == 0) {
                                            List<GPSRunningRecordEntity> entityList = GPSRunningRecordEntityManager.findAll(1);
                                            GPSRunningRecordEntityManager.deleteAll(entityList);
                                            GPSRunningRecordEntityManager.insertOrReplace(gpsArray);
                                        } else {
                                            GPSRunningRecordEntityManager.insertOrReplace(gpsArray);
                                        }
                                    } else {
                                        // An empty first response still runs the delete, so
                                        // findAll(1) rows are removed even when nothing replaces
                                        // them.
                                        if (getIndex == 0) {
                                            List<GPSRunningRecordEntity> entityList = GPSRunningRecordEntityManager.findAll(1);
                                            GPSRunningRecordEntityManager.deleteAll(entityList);
                                        }
                                    }
                                    //缓存到服务器返回的gps运动记录
                                    getIndex = 1;
                                    // Every branch, including errors, posts the what code, so the
                                    // handler always reloads and closes any open header or footer.
                                    handler.sendEmptyMessage(what);
                                } catch (Exception e) {
                                    Lg.e("", e);
                                    handler.sendEmptyMessage(what);
                                }
                            } else {
                                handler.sendEmptyMessage(what);
                            }
                            isSucc = true;
                        }

                        @Override
                        public void onError() {
                            isSucc = true;
                            handler.sendEmptyMessage(what);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * 得到每个月的列表数据
     */
    private void getEachMonthDataList() {
        // A single pass groups consecutive rows by the year and month of their start time and sums
        // their mileage into a map keyed "year-month". For example, rows with mileage 3.0 and 2.5
        // in one month followed by 4.0 in the next give 5.5 and 4.0. If the same month appears
        // again later in the list, the later group's sum overwrites the earlier one.
        Map<String, Float> m = new HashMap<String, Float>();
        int year = 0, month = 0;
        float d = 0;
        if (!MyTextUtils.isEmpty(gpsRecordArray)) {
            for (int i = 0; i < gpsRecordArray.size(); i++) {
                //计算总的距离
                String time = gpsRecordArray.get(i).getStartTime();
                try {
                    Date date = TimeUtils.format.parse(time);
                    // java.util.Date counts years from 1900 and months from 0, hence the +1900 and
                    // +1 conversions.
                    if (year == date.getYear() + 1900 && month == date.getMonth() + 1) {
                        d += gpsRecordArray.get(i).getMileage();
                    } else {
                        // A year and month of 0 mean no group has started yet, so the first row
                        // does not store an empty total.
                        if (year != 0 && month != 0) {
                            m.put(year + "-" + month, d);
                        }
                        year = date.getYear() + 1900;
                        month = date.getMonth() + 1;
                        d = 0;
                        d += gpsRecordArray.get(i).getMileage();
                    }
                    // Stores the last group, since no later month change will trigger its put. It
                    // is skipped if the last row's time fails to parse.
                    if (i == gpsRecordArray.size() - 1) {
                        m.put(year + "-" + month, d);
                    }
                    gpsRecordArray.get(i).setYear(year);
                    gpsRecordArray.get(i).setMonth(month);
                    // Builds the row label as month/day hour:minute, each part two digits.
                    gpsRecordArray.get(i).setShowTime(String.format("%02d/%02d", date.getMonth() + 1, date.getDate()) + " "
                            + String.format("%02d:%02d", date.getHours(), date.getMinutes()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            exceptionCount = 0;
            unUpdateCount = 0;
            // The second pass runs after all totals are known, so each row gets its full month
            // sum; it also recounts the abnormal and not-uploaded rows from zero.
            for (int i = 0; i < gpsRecordArray.size(); i++) {
                gpsRecordArray.get(i).setSumDistanceInThisMonth(m.get(gpsRecordArray.get(i).getYear() + "-" + gpsRecordArray.get(i).getMonth()));
                if (gpsRecordArray.get(i).getType() == 0) {//0 异常数据
                    exceptionCount++;
                }
                if (gpsRecordArray.get(i).getIsUpdate() == 0) {
                    unUpdateCount++;
                }
            }
            // Runs only for a non-empty list, so with no rows the banners keep their last state.
            showTips();
        }
    }

    @Override
    public void onDownPullRefresh() {
        // Saves the scroll position first, so the reload triggered by the response restores it.
        getListViewShowingPosition();
        getGPSRecordListFromServer(101);
    }

    @Override
    public void onLoadingMore() {
        getListViewShowingPosition();
        // Runs the same fetch as pull-down refresh; after the first fetch, both ask for records
        // after the last row. Code 102 makes the handler close the footer.
        getGPSRecordListFromServer(102);
    }

    private void getListViewShowingPosition(){
        // With no visible children the offset falls back to 0.
        View v = listView.getChildAt(0);
        listViewTop = (v == null) ? 0 : v.getTop();
        fristPosition = listView.getFirstVisiblePosition();
    }
}
