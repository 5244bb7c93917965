/*
 * Shows one saved real-time running record, passed in the launching Intent, as a detail screen
 * with summary figures, speed and cadence curves, per-kilometre pace bars, gait percentages and up
 * to six paired histograms. onCreate binds the views through initView and then, only when a record
 * arrived, runs initData. initData parses the record's JSON arrays into the list fields and the
 * max/average fields, and fillView then reads those fields, so the parsing steps must come first.
 * Sharing captures the scroll view as a bitmap, caches it in mShareBitmap until onDestroy recycles
 * it, and sends it through the share library.
 */
package com.jalmerel.shoespedometer.runningstance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalmerel.db.base.bean.RealTimeRunningModelHistoryListEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogShare;
import com.jalmerel.shoespedometer.entity.FiveArr;
import com.jalmerel.shoespedometer.entity.UnitDataEntity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.logic.Logic_net.PlanIntegralNewLogic;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer.view.CurveGraphView;
import com.jalmerel.shoespedometer.view.RectangleView;
import com.jalmerel.shoespedometer.view.RunningStanceHistogramView;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the click listener for the back and share buttons, and handles both in onClick.
 */
public class RealTimeRunningModelHistoryDetailActivity extends BaseActivity {
	
	private LinearLayout ll_qian_zhong_hou;
	private View view_avg_steps;
	private LinearLayout ll_mid;
	private TextView tv_mid;
	/** 柱状图，柱状图每个条形图是两个柱状共同组合而成的 **/
	private RunningStanceHistogramView histogramViewA1,histogramViewB1;
	private RunningStanceHistogramView histogramViewA2,histogramViewB2;
	private RunningStanceHistogramView histogramViewA3,histogramViewB3;
	private RunningStanceHistogramView histogramViewA4,histogramViewB4;
	private RunningStanceHistogramView histogramViewA5,histogramViewB5;
	private RunningStanceHistogramView histogramViewA6,histogramViewB6;
	private RelativeLayout rl_back;
	private RelativeLayout rl_share;
	private ScrollView scrollView;
	/** 开始时间，运动时长，跑步距离，跑步步数 **/
	private TextView tv_start_time, tv_time, tv_distance, tv_steps;
	/** 最快速度，平均速度 **/
	private TextView tv_max_speed, tv_avg_speed;
	/** 速度曲线图 **/
	private CurveGraphView speed_curve_graph_view;
	/** 速度曲线图坐标显示，最大速度，一半速度，一半时间，时间 **/
	private TextView tv_max_speed_show, tv_mid_speed_show, tv_mid_speed_time_show,tv_max_speed_time_show;
	/** 最快配速，平均配速 **/
	private TextView tv_min_pei, tv_avg_pei;
	/** 每公里配速列表，用ListView实现 **/
	private ListView listView_pei;
	/** 最大步频，平均步频 **/
	private TextView tv_max_bupin, tv_avg_bupin;
	/** 步频曲线图 **/
	private CurveGraphView bupin_curve_graph_view;
	/** 步频曲线图坐标显示，最大步频，一半步频，一半时间，时间 **/
	private TextView tv_max_bupin_show, tv_mid_bupin_show, tv_mid_bupin_time_show,tv_max_bupin_time_show;
	/** 平均步幅 **/
	private TextView tv_avg_steps_size;
	/** 前脚，後脚，内八，外八，全脚，常规 **/
	private TextView tv_qianfoot, tv_houfoot, tv_neiba, tv_waiba,tv_quanfoot,tv_changgui;
	/**
	 * Record read from the "realTimeRecord" extra; stays null when the extra is missing, and then
	 * no data is filled in.
	 */
	private RealTimeRunningModelHistoryListEntity entity;
	/**
	 * Screenshot of scrollView made on the first share and reused by later shares; recycled in
	 * onDestroy.
	 */
	Bitmap mShareBitmap = null;
	/** 平均速度 **/
	private double avgSpeed = 0;
	/** 最快速度 **/
	private double maxSpeed = 0;
	/** 平均配速 **/
	private int avgPei = 0;
	/** 最快配速 **/
	private int minPei = -1;
	/** 平均步频 **/
	private int avgSteps = 0;
	/** 最大步频 **/
	private int maxSteps = 0;
	/** 平均步幅 **/
	private int avgStepSize = 0;
	/** 速度用ArrayList存放 **/
	private ArrayList<Float> unitDataArraySpeed = new ArrayList<Float>();
	/**
	 * One entry per kilometre, holding its 1-based index and its pace in seconds; when empty, the
	 * whole pace section is hidden.
	 */
	private List<UnitDataEntity> unitDataArrayPei = new ArrayList<UnitDataEntity>();
	private ArrayList<Float> unitDataArraySteps = new ArrayList<Float>();
	/**
	 * List positions match fiveArrList positions, so the order views are added in initView decides
	 * which segment each bar shows.
	 */
	private List<RunningStanceHistogramView>histogramViewAList=new ArrayList<RunningStanceHistogramView>();
	private List<RunningStanceHistogramView>histogramViewBList=new ArrayList<RunningStanceHistogramView>();
	//配速最短时间对应的位置
	private int minPaceIndex=0;
	//最大配速值
	private int maxPaceNum=0;
	/**
	 * Filled by getFiveArrList; fillView uses at most as many entries as there are histogram views
	 * (six).
	 */
	private List<FiveArr> fiveArrList=new ArrayList<FiveArr>();
	private Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_time_running_model_history_detail);
		// Message what 1000 shows a task-completed toast. Returning false lets the Handler's own
		// handleMessage run as well.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 1000) {
					ToastUtil.show(mActivity, "您有任务已完成", R.drawable.plan_integral_add_plan_succ_icon);
				}
				return false;
			}
		});
		Intent intent = getIntent();
		if (intent.hasExtra("realTimeRecord")) {
			this.entity = (RealTimeRunningModelHistoryListEntity) intent.getSerializableExtra("realTimeRecord");
		}
		initView();
		// Without a record, the views keep their layout defaults and all parsing is skipped.
		if (entity != null)
			initData();
	}
	
	private void initView() {
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		ll_qian_zhong_hou = (LinearLayout) findViewById(R.id.ll_qian_zhong_hou);
		view_avg_steps = findViewById(R.id.view_avg_steps);
		// The gait section and the separator near the average step length are hidden when the app
		// runs under either of two package names, and shown otherwise.
		if(MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong")||
				MyApp.getContext().getPackageName().equals("com.jalmerel.shoespedometer_tebuertong_test")){
			ll_qian_zhong_hou.setVisibility(View.GONE);
			view_avg_steps.setVisibility(View.GONE);
		}else{
			ll_qian_zhong_hou.setVisibility(View.VISIBLE);
			view_avg_steps.setVisibility(View.VISIBLE);
		}
		ll_mid = (LinearLayout) findViewById(R.id.ll_mid);
		tv_mid = (TextView) findViewById(R.id.tv_mid);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_share = (RelativeLayout) findViewById(R.id.rl_share);
		tv_start_time = (TextView) findViewById(R.id.tv_start_time);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		tv_steps = (TextView) findViewById(R.id.tv_steps);

		tv_max_speed = (TextView) findViewById(R.id.tv_max_speed);
		tv_avg_speed = (TextView) findViewById(R.id.tv_avg_speed);
		speed_curve_graph_view = (CurveGraphView) findViewById(R.id.speed_curve_graph_view);
		tv_max_speed_show = (TextView) findViewById(R.id.tv_max_speed_show);
		tv_mid_speed_show = (TextView) findViewById(R.id.tv_mid_speed_show);
		tv_mid_speed_time_show=(TextView) findViewById(R.id.tv_mid_speed_time_show);
		tv_max_speed_time_show=(TextView) findViewById(R.id.tv_max_speed_time_show);
		tv_min_pei = (TextView) findViewById(R.id.tv_min_pei);
		tv_avg_pei = (TextView) findViewById(R.id.tv_avg_pei);
		listView_pei = (ListView) findViewById(R.id.listView_pei);

		tv_max_bupin = (TextView) findViewById(R.id.tv_max_bupin);
		tv_avg_bupin = (TextView) findViewById(R.id.tv_avg_bupin);
		bupin_curve_graph_view = (CurveGraphView) findViewById(R.id.bupin_curve_graph_view);
		tv_max_bupin_show = (TextView) findViewById(R.id.tv_max_bupin_show);
		tv_mid_bupin_show = (TextView) findViewById(R.id.tv_mid_bupin_show);
		tv_mid_bupin_time_show = (TextView) findViewById(R.id.tv_mid_bupin_time_show);
		tv_max_bupin_time_show= (TextView) findViewById(R.id.tv_max_bupin_time_show);
		tv_avg_steps_size = (TextView) findViewById(R.id.tv_avg_steps_size);

		tv_qianfoot = (TextView) findViewById(R.id.tv_qianfoot);
		tv_houfoot = (TextView) findViewById(R.id.tv_houfoot);
		tv_neiba = (TextView) findViewById(R.id.tv_neiba);
		tv_waiba = (TextView) findViewById(R.id.tv_waiba);
		tv_quanfoot = (TextView) findViewById(R.id.tv_quanfoot);
		tv_changgui = (TextView) findViewById(R.id.tv_changgui);
		// Both buttons route to this activity's onClick, which tells them apart by view id.
		rl_back.setOnClickListener(this);
		rl_share.setOnClickListener(this);
		
		histogramViewA1 = (RunningStanceHistogramView)findViewById(R.id.histogramViewA1);
		histogramViewA2 = (RunningStanceHistogramView)findViewById(R.id.histogramViewA2);
		histogramViewA3 = (RunningStanceHistogramView)findViewById(R.id.histogramViewA3);
		histogramViewA4 = (RunningStanceHistogramView)findViewById(R.id.histogramViewA4);
		histogramViewA5 = (RunningStanceHistogramView)findViewById(R.id.histogramViewA5);
		histogramViewA6 = (RunningStanceHistogramView)findViewById(R.id.histogramViewA6);
		// Adding order maps histogramViewA1..A6 to segments 0..5; the B list below follows the
		// same order.
		histogramViewAList.add(histogramViewA1);
		histogramViewAList.add(histogramViewA2);
		histogramViewAList.add(histogramViewA3);
		histogramViewAList.add(histogramViewA4);
		histogramViewAList.add(histogramViewA5);
		histogramViewAList.add(histogramViewA6);
		
		histogramViewB1 = (RunningStanceHistogramView)findViewById(R.id.histogramViewB1);
		histogramViewB2 = (RunningStanceHistogramView)findViewById(R.id.histogramViewB2);
		histogramViewB3 = (RunningStanceHistogramView)findViewById(R.id.histogramViewB3);
		histogramViewB4 = (RunningStanceHistogramView)findViewById(R.id.histogramViewB4);
		histogramViewB5 = (RunningStanceHistogramView)findViewById(R.id.histogramViewB5);
		histogramViewB6 = (RunningStanceHistogramView)findViewById(R.id.histogramViewB6);
		histogramViewBList.add(histogramViewB1);
		histogramViewBList.add(histogramViewB2);
		histogramViewBList.add(histogramViewB3);
		histogramViewBList.add(histogramViewB4);
		histogramViewBList.add(histogramViewB5);
		histogramViewBList.add(histogramViewB6);
	}

	private void initData() {
		// Zero steps gives 0 and avoids dividing by zero. Otherwise, for example, distance 5.0 and
		// 6250 steps give 5.0/6250*1000*100 = 80.
		if(entity.getStep()==0){
			avgStepSize=0;
		}else{
			avgStepSize = (int) (entity.getDistance() / entity.getStep()*1000*100);
		}
		// These three parsers fill maxSpeed, avgSpeed, minPei, avgPei, maxSteps and avgSteps, all
		// of which fillView reads, so they must run before it.
		initSpeedList();
		initSpeedPei();
		initSpeedSteps();
		fillView();
	}

	private void fillView() {
		String startTime = entity.getStartTime();
		tv_start_time.setText(startTime);
		// Duration is split into hours, minutes and seconds, for example 3725 becomes 01:02:05.
		tv_time.setText(String.format("%02d:%02d:%02d", entity.getDuration() / 3600, (entity.getDuration() % 3600) / 60, entity.getDuration() % 60));
		tv_distance.setText(String.format("%.2f", entity.getDistance()));
		tv_steps.setText("" + entity.getStep());
		tv_max_speed.setText(String.format("%.2f", maxSpeed));
		tv_avg_speed.setText(String.format("%.2f", avgSpeed));
		tv_max_bupin.setText("" + maxSteps);
		tv_avg_bupin.setText("" + avgSteps);
		tv_avg_steps_size.setText("" + avgStepSize);
		//步态
		if(entity.getStep()!=0){
			float fontCount=entity.getFont();
			float backCount=entity.getBack();
			float allMidCount=entity.getAllMid();
			// Turns the three foot-strike counts into shares of their total.
			float frontBackTotal=fontCount+backCount+allMidCount;
			float font=fontCount/frontBackTotal;
			float back=backCount/frontBackTotal;
			float all_mid=allMidCount/frontBackTotal;
			// Any share below 0.2 is zeroed and added to the larger of the other two, with ties
			// going to the first one compared. The checks run in order on the updated values. For
			// counts 10/60/30, front 0.1 moves into back, giving 0/0.7/0.3.
			if(font<0.2f){
				if(back>all_mid){
					back=back+font;
					font=0;
				}else if(back<all_mid){
					all_mid=all_mid+font;
					font=0;
				}else{
					back=back+font;
					font=0;
				}
			}
			if(back<0.2f){
				if(font>all_mid){
					font=font+back;
					back=0;
				}else if(font<all_mid){
					all_mid=all_mid+back;
					back=0;
				}else{
					font=font+back;
					back=0;
				}
			}
			if(all_mid<0.2f){
				if(font>back){
					font=font+all_mid;
					all_mid=0;
				}else if(font<back){
					back=back+all_mid;
					all_mid=0;
				}else{
					font=font+all_mid;
					all_mid=0;
				}
			}
			
			
			// The same below-0.2 merge is applied to the inner/outer/normal shares.
			float innerCount=entity.getInner();
			float outerCount=entity.getOuter();
			float normalCount=entity.getNormal();
			float innerOuterTotal=innerCount+outerCount+normalCount;
			float inner=innerCount/innerOuterTotal;
			float outer=outerCount/innerOuterTotal;
			float normal=normalCount/innerOuterTotal;
			if(inner<0.2f){
				if(outer>normal){
					outer=outer+inner;
					inner=0;
				}else if(outer<normal){
					normal=normal+inner;
					inner=0;
				}else{
					outer=outer+inner;
					inner=0;
				}
			}
			if(outer<0.2f){
				if(inner>normal){
					inner=inner+outer;
					outer=0;
				}else if(inner<normal){
					normal=normal+outer;
					outer=0;
				}else{
					inner=inner+outer;
					outer=0;
				}
			}
			if(normal<0.2f){
				if(inner>outer){
					inner=inner+normal;
					normal=0;
				}else if(inner<outer){
					outer=outer+normal;
					normal=0;
				}else{
					inner=inner+normal;
					normal=0;
				}
			}
			// Casting to int truncates, so the shown percentages can add up to less than 100; for
			// example 0.333 shows as 33.
			tv_qianfoot.setText(""+(int)(font*100));
			tv_houfoot.setText(""+(int)(back*100));
			tv_neiba.setText(""+(int)(inner*100));
			tv_waiba.setText(""+(int)(outer*100));
			tv_quanfoot.setText(""+(int)(all_mid*100));
			tv_changgui.setText(""+(int)(normal*100));
		}
		// With no pace data, the whole pace block ll_mid is hidden. Otherwise only tv_mid is
		// hidden, and the list and the fastest and average pace are shown.
		if (MyTextUtils.isEmpty(unitDataArrayPei)) {
			ll_mid.setVisibility(View.GONE);
		} else {
			tv_mid.setVisibility(View.GONE);
			listView_pei.setAdapter(new MyAdapter());

			// Pace seconds are shown as minutes'seconds", for example 330 becomes 05'30".
			String minPeiString = String.format("%02d'%02d\"", (minPei) / 60, (minPei) % 60);
			tv_min_pei.setText(minPeiString);

			String avgPeiString = String.format("%02d'%02d\"", (avgPei) / 60, (avgPei) % 60);
			tv_avg_pei.setText(avgPeiString);

		}
		
		// Parses the per-segment data, then fills the histogram pairs, stopping once every
		// histogram view has been used.
		getFiveArrList();
		for(int i=0;i<fiveArrList.size();i++){
			if(i==histogramViewAList.size()){
				break;
			}
			FiveArr fiveArr=fiveArrList.get(i);
			// Each segment gets the same below-0.2 merge as the whole-run totals above, applied to
			// its own counts.
			float fontCount=fiveArr.font;
			float backCount=fiveArr.back;
			float allMidCount=fiveArr.all;
			float frontBackTotal=fontCount+backCount+allMidCount;
			float font=fontCount/frontBackTotal;
			float back=backCount/frontBackTotal;
			float all_mid=allMidCount/frontBackTotal;
			if(font<0.2f){
				if(back>all_mid){
					back=back+font;
					font=0;
				}else if(back<all_mid){
					all_mid=all_mid+font;
					font=0;
				}else{
					back=back+font;
					font=0;
				}
			}
			if(back<0.2f){
				if(font>all_mid){
					font=font+back;
					back=0;
				}else if(font<all_mid){
					all_mid=all_mid+back;
					back=0;
				}else{
					font=font+back;
					back=0;
				}
			}
			if(all_mid<0.2f){
				if(font>back){
					font=font+all_mid;
					all_mid=0;
				}else if(font<back){
					back=back+all_mid;
					all_mid=0;
				}else{
					font=font+all_mid;
					all_mid=0;
				}
			}
			// Argument order is front, all/mid, back here, and outer, normal, inner for the B view
			// below.
			histogramViewAList.get(i).setData(font, all_mid, back);
			
			float innerCount=fiveArr.inner;
			float outerCount=fiveArr.outer;
			float normalCount=fiveArr.normal;
			float innerOuterTotal=innerCount+outerCount+normalCount;
			float inner=innerCount/innerOuterTotal;
			float outer=outerCount/innerOuterTotal;
			float normal=normalCount/innerOuterTotal;
			if(inner<0.2f){
				if(outer>normal){
					outer=outer+inner;
					inner=0;
				}else if(outer<normal){
					normal=normal+inner;
					inner=0;
				}else{
					outer=outer+inner;
					inner=0;
				}
			}
			if(outer<0.2f){
				if(inner>normal){
					inner=inner+outer;
					outer=0;
				}else if(inner<normal){
					normal=normal+outer;
					outer=0;
				}else{
					inner=inner+outer;
					outer=0;
				}
			}
			if(normal<0.2f){
				if(inner>outer){
					inner=inner+normal;
					normal=0;
				}else if(inner<outer){
					outer=outer+normal;
					normal=0;
				}else{
					inner=inner+normal;
					normal=0;
				}
			}
			histogramViewBList.get(i).setData(outer,normal,inner);
		}
		
		// Both curves take the raw per-sample values; the labels below mark the axes at the
		// maximum and half of it.
		speed_curve_graph_view.setData(unitDataArraySpeed);
		bupin_curve_graph_view.setData(unitDataArraySteps);
		tv_max_speed_show.setText(String.format("%.1f", maxSpeed));
		tv_max_bupin_show.setText(""+maxSteps);
		tv_mid_speed_show.setText(String.format("%.1f", maxSpeed / 2));
		// Below 2, the half value is shown with a decimal so that 1 gives "0.5" instead of
		// integer-divided "0"; 180 gives "90".
		if(maxSteps<2){
			tv_mid_bupin_show.setText(String.format("%.1f", (double)maxSteps / 2));
		}else{
			tv_mid_bupin_show.setText(""+maxSteps/2);
		}
		// Time labels are in minutes, for example a 1800-second run gives 15.0 at the midpoint and
		// 30.0 at the end.
		tv_mid_speed_time_show.setText(String.format("%.1f", (float)entity.getDuration()/2/60));
		tv_max_speed_time_show.setText(String.format("%.1f", (float)entity.getDuration()/60));
		tv_mid_bupin_time_show.setText(String.format("%.1f", (float)entity.getDuration()/2/60));
		tv_max_bupin_time_show.setText(String.format("%.1f", (float)entity.getDuration()/60));
	}
	/**
	 * Each JSON object becomes one FiveArr, and keys that are missing keep FiveArr's defaults. A
	 * JSONException stops the loop but keeps the objects already added, and an empty fiveArr
	 * string leaves the list empty.
	 */
	private void getFiveArrList(){
		
		if(!MyTextUtils.isEmpty(entity.getFiveArr())){
			try {
				JSONArray all=new JSONArray(entity.getFiveArr());
				int size=all.length();
				for(int i=0;i<size;i++){
					JSONObject jsonObj=all.getJSONObject(i);
					FiveArr fiveArr=new FiveArr();
					if(jsonObj.has("font")){
						fiveArr.font=jsonObj.getInt("font");
					}
					if(jsonObj.has("all")){
						fiveArr.all=jsonObj.getInt("all");
					}
					if(jsonObj.has("back")){
						fiveArr.back=jsonObj.getInt("back");
					}
					if(jsonObj.has("inner")){
						fiveArr.inner=jsonObj.getInt("inner");
					}
					if(jsonObj.has("normal")){
						fiveArr.normal=jsonObj.getInt("normal");
					}
					if(jsonObj.has("outer")){
						fiveArr.outer=jsonObj.getInt("outer");
					}
					if(jsonObj.has("run")){
						fiveArr.run=jsonObj.getInt("run");
					}
					if(jsonObj.has("step")){
						fiveArr.step=jsonObj.getInt("step");
					}
					fiveArrList.add(fiveArr);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Back opens the history list screen explicitly and then finishes this one.
		if (v.getId() == R.id.rl_back) {
			startActivity(new Intent(mActivity, RealTimeRunningModelHistoryListActivity.class));
			finish();
		} else if (v.getId() == R.id.rl_share) {
			showShareDialog();
		}
	}
	/**
	 * The two dialog buttons map to share types 1 and 2 in share(int), and each dismisses the
	 * dialog after starting the share.
	 */
	private void showShareDialog(){
		MessageDialogShare mds = new MessageDialogShare(mActivity);
		mds.setWechatSpaceOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 朋友圈分享
				share(1);
				mds.dismiss();
			}
		});

		mds.setshareWecahtOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 微信分享
				share(2);
				mds.dismiss();

			}
		});
		mds.show();
	}

	/**
	 * 初始化速度
	 */
	private void initSpeedList() {

		// Collects every speed sample for the curve, sums them and tracks the maximum. A parse
		// error leaves the list and the fields as far as they got.
		try {
			JSONArray speedJsonArray = new JSONArray(entity.getSpeedArr());
			int speedCount = speedJsonArray.length();
			double speed_avg = 0;
			double speedTemp = 0;
			for (int i = 0; i < speedCount; i++) {
				speedTemp = speedJsonArray.getDouble(i);
				unitDataArraySpeed.add((float) speedTemp);
				speed_avg += speedTemp;
				if (maxSpeed < speedTemp) {
					maxSpeed = speedTemp;
				}
			}

			// The sum is divided by the duration in minutes, with a floor of 1 minute. For
			// example, samples 8, 10 and 12 over 180 seconds give 30/3 = 10, and over 30 seconds
			// give 30/1 = 30.
			if (speedCount > 0) {
				// 运动时长（分钟），至少按1分钟计
				double lengthInKM = entity.getDuration() / 60.0f;
				if (lengthInKM < 1.0f) {
					lengthInKM = 1.0f;
				}
				avgSpeed = speed_avg / lengthInKM;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化平均配速
	 */
	private void initSpeedPei() {
		// Each pace value is read as integer seconds. Because the comparison is strict,
		// minPaceIndex keeps the first fastest kilometre. For example, [300, 280, 320] gives
		// minPei 280 at index 1, maxPaceNum 320, and avgPei 300 after truncation.
		try {
			JSONArray peiJsonArray = new JSONArray(entity.getPeisuArr());
			int peiCount = peiJsonArray.length();
			double pei_avg = 0;
			double peiTemp = 0;
			minPei = -1;
			for (int i = 0; i < peiCount; i++) {
				peiTemp = peiJsonArray.getInt(i);
				UnitDataEntity unitDataEntity = new UnitDataEntity(i + 1,peiTemp);
				unitDataArrayPei.add(unitDataEntity);
				pei_avg += peiTemp;
				if (minPei == -1) {
					minPei = (int) peiTemp;
					minPaceIndex=i;
				} else if (minPei > peiTemp) {
					minPei = (int) peiTemp;
					minPaceIndex=i;
				}
				
				if(peiTemp>maxPaceNum){
					maxPaceNum=(int) peiTemp;
				}
			}

			if (peiCount > 0) {
				avgPei = (int) (pei_avg / peiCount);
			}
			if (minPei == -1)
				minPei = 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化步频
	 */
	private void initSpeedSteps() {
		// Works like initSpeedList, but maxSteps is truncated to int as it is stored. Because of
		// that, after 170.6 a later 170.4 still compares greater than 170 and stores 170 again.
		try {
			JSONArray stepsJsonArray = new JSONArray(entity.getBuPinArr());
			int stepsCount = stepsJsonArray.length();
			double steps_avg = 0;
			double stepsTemp = 0;
			for (int i = 0; i < stepsCount; i++) {
				stepsTemp = stepsJsonArray.getDouble(i);
				unitDataArraySteps.add((float) stepsTemp);
				steps_avg += stepsTemp;
				if (maxSteps < stepsTemp) {
					maxSteps = (int) stepsTemp;
				}
			}
			if (stepsCount > 0) {
				// 运动时长（分钟），至少按1分钟计
				double lengthInKM = entity.getDuration() / 60.0f;
				if (lengthInKM < 1.0f) {
					lengthInKM = 1.0f;
				}
				// For example, cadence samples summing to 900 over a 300-second run give 900/5 =
				// 180.
				avgSteps = (int) (steps_avg / lengthInKM);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	//分享流程
		private void share(int shareType,String title,String url,String contexts){

			String targetPlatform = "";
			if(shareType==1){
				targetPlatform = WechatMoments.NAME;
			} else if(shareType==2){
				targetPlatform = Wechat.NAME;

			}
			// Asks the runtime to collect garbage before decoding a bitmap for the share.
			System.gc();
			ShareSDK.initSDK(mActivity);
			Platform.ShareParams sp = new Platform.ShareParams();

			sp.setUrl(url);
			sp.setTitle(title);
			sp.setText(contexts);
			sp.setImageData(BitmapFactory.decodeResource(mActivity.getResources(), MyApp.ic_launcher));
			sp.setShareType(4);

			Platform platform = ShareSDK.getPlatform(targetPlatform);

			platform.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					ToastUtil.show(mActivity, "分享失败！");
				}

				@Override
				public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
					ToastUtil.show(mActivity, "分享成功！");
				}

				@Override
				public void onCancel(Platform arg0, int arg1) {
					ToastUtil.show(mActivity, "分享取消！");
				}
			});

			platform.share(sp);
		}
		
		//分享流程
		private void share(int shareType){
			
			// The back and share buttons are hidden so they do not appear in the scroll-view
			// screenshot, and are made visible again after a successful capture.
			rl_back.setVisibility(View.INVISIBLE);
			rl_share.setVisibility(View.INVISIBLE);
			int height=getWindowManager().getDefaultDisplay().getHeight();
			int width=getWindowManager().getDefaultDisplay().getWidth();
			
			String targetPlatform = "";
			if(shareType==1){
				targetPlatform = WechatMoments.NAME;
			} else if(shareType==2){
				targetPlatform = Wechat.NAME;

			}
			String model=Build.MODEL;
			System.gc();
			ShareSDK.initSDK(mActivity);
			Platform.ShareParams sp = new Platform.ShareParams();

			try{
				if(mShareBitmap == null){
					// Screens under 1920 high and 1080 wide, other than the two named models, use
					// the one-argument capture; all others go through the model-aware overload.
					if(height<1920&&width<1080&&!model.equals("Nexus 5")&&!model.equals("SM-G920S")){
						mShareBitmap = ImageUtils.getBitmapByView(scrollView);
					}else{
						mShareBitmap = ImageUtils.getBitmapByView(scrollView,model);
					}
				}
				// On OutOfMemoryError, a toast is shown and the method returns without sharing.
				sp.setImageData(mShareBitmap);
			}catch(OutOfMemoryError e){
				((BaseActivity)mActivity).mToast.showToast("亲，图片太大了( V.V )");
				return;
			}
			rl_back.setVisibility(View.VISIBLE);
			rl_share.setVisibility(View.VISIBLE);
			sp.setShareType(Platform.SHARE_IMAGE);
			Platform platform = ShareSDK.getPlatform(targetPlatform);

			platform.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					((BaseActivity)mActivity).mToast.showToast("分享失败");
				}

				@Override
				public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
					((BaseActivity)mActivity).mToast.showToast("分享成功");
					// After a completed share, the handler is passed to updateMissionInfo; a
					// message with what 1000 on it shows the task toast.
					PlanIntegralNewLogic.updateMissionInfo(handler);
				}

				@Override
				public void onCancel(Platform arg0, int arg1) {
					((BaseActivity)mActivity).mToast.showToast("分享取消");
				}
			});
			platform.share(sp);
		}

	/**
	 * One row per kilometre. Bar length is pace divided by maxPaceNum, so the slowest kilometre
	 * fills the bar, and the fastest row (minPaceIndex) gets highlight colours. For example, paces
	 * 300, 280 and 320 give 0.9375, 0.875 and 1.0, with row 1 highlighted.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return unitDataArrayPei.size();
		}

		@Override
		public Object getItem(int arg0) {
			return unitDataArrayPei.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled through the ViewHolder tag, so both branches below must set
			// colours and percent, or old styling would stay on reused rows.
			if (convertView == null) {
				convertView = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.listview_pace_view, parent, false);
				holder = new ViewHolder();
				holder.tv_pace_number = (TextView) convertView.findViewById(R.id.tv_pace_number);
				holder.rectangleView = (RectangleView) convertView.findViewById(R.id.rectangleView);
				holder.tv_pace_time = (TextView) convertView.findViewById(R.id.tv_pace_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The kilometre number text is always cleared.
			holder.tv_pace_number.setText("");
			if(minPaceIndex==position){
				holder.rectangleView.setRectangleBackgroundColor(getResources().getColor(R.color.xffa35e));
				holder.tv_pace_time.setTextColor(getResources().getColor(R.color.xff6c00));
				holder.rectangleView.setPercent((float) unitDataArrayPei.get(position).count / maxPaceNum,true);
			}else{
				holder.rectangleView.setRectangleBackgroundColor(getResources().getColor(R.color.x92d2ff));
				holder.tv_pace_time.setTextColor(getResources().getColor(R.color.theme_color_a));
				holder.rectangleView.setPercent((float) unitDataArrayPei.get(position).count / maxPaceNum,false);
			}
			
			holder.rectangleView.refreshView();
			// The pace is shown as minutes'seconds", for example 280 becomes 04'40".
			holder.tv_pace_time.setText(String.format("%02d'%02d\"", (long)unitDataArrayPei.get(position).count/60, (long)unitDataArrayPei.get(position).count%60));
			return convertView;
		}

		class ViewHolder {
			TextView tv_pace_number, tv_pace_time;
			RectangleView rectangleView;
		}

	};
	
	/**
	 * Recycles the cached share bitmap, then drops the scroll view's background and reference.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mShareBitmap != null && !mShareBitmap.isRecycled()){
			mShareBitmap.recycle();
			mShareBitmap = null;
		}
		scrollView.setBackground(null);
		scrollView = null;
	}

}
