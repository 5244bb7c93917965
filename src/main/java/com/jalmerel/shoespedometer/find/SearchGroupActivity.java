/*
 * Lets the user search groups by typed text, list the matches and ask to join one. A search starts
 * from the search icon or the Enter key, passes checkInput, and goes to the server through
 * requetSearchGroup; the returned JSON becomes GroupEntity rows shown by setAdapter. Pressing a
 * row's join control stores that group in mJoinEntity, sets isHaveJoinAction and calls
 * requestJoinGroup, whose callback reads mJoinEntity back. Open groups go straight to their detail
 * screen, while other groups are marked pending and a status banner shows briefly. On back,
 * RESULT_OK is returned only if a join was attempted.
 */
package com.jalmerel.shoespedometer.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.jalmerel.db.base.bean.Dictionary;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.entity.ResultError;
import com.jalmerel.shoespedometer.find.groupdetail.GroupDetailActivity;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.GroupDBLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.weight.SearchGroupAdater;
import com.jalmerel.shoespedometer_base.R;

import java.util.List;

import org.json.JSONException;

public class SearchGroupActivity  extends BaseActivity implements View.OnKeyListener{
	/**
	 * Request codes that MyCallback switches on to send a response to parseSearchGroup or
	 * parseJoinResponse.
	 */
	private static final int REQ_SEARCH_GROUP = 0x9F;
	private static final int REQ_JOIN_GRUP = 0x102;
	EditText  et_input;
	ImageView iv_search;
	ListView lv;
	View inc_toast;
	RelativeLayout rl_top;
	SearchGroupAdater  	searchGroupAdater;
	
	/**
	 * Any message hides the join-status banner; requestJoinGroup posts one 500 ms after showing
	 * it, so the banner is visible for about half a second.
	 */
	Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			showJoinStatus(false);
		};
	};

	/**
	 * The caller gets RESULT_OK for forResultCode only when a join was attempted here (see
	 * onBackPressed).
	 */
	public static void startNewActivity(Activity mActivity, int forResultCode) {
		Intent it = new Intent(mActivity, SearchGroupActivity.class);
		mActivity.startActivityForResult(it, forResultCode);;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_seach_group);
		initView();
	}

	private void initView() {
		setTitle(R.string.search_group);
		rl_top = findView(R.id.rl_top);
		rl_top.setVisibility(View.VISIBLE);
		et_input=findView(R.id.et_input);
		iv_search=findView(R.id.iv_search);
		lv=findView(R.id.lv);
		inc_toast=findView(R.id.inc_toast);
		
		// Passing this works because BaseActivity provides the click listener whose onClick is
		// overridden below.
		iv_search.setOnClickListener(this);
		et_input.setOnKeyListener(this);
		
	}
	@Override
	public void onBackPressed() {
		// Without a join attempt no result is set, so the caller gets the default cancelled
		// result.
		if(isHaveJoinAction){
			setResult(Activity.RESULT_OK);
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_search:
			if(checkInput()){
				requetSearchGroup();
			}
			break;

		default:
			break;
		}
	}
	
	 protected void requestJoinGroup(GroupEntity entity) {
		 GroupReqeustLogic.applyJosinGroup2(String.valueOf(entity.getGroupId()), new CommOkhttpCallBack<Object>() {
			
			@Override
			public void onSuccess(ResultEntity<Object> result, int requestCode) {
				dismissLoadDialog();
				// Any code other than 200 counts as a refusal: the server message is shown and the
				// list is redrawn. Status and database are left untouched.
				if(result.getCode()!=200){
					mToast.showToast(result.getMsg(),  Gravity.TOP, 0, DensityUtil.dip2px(mActivity, 120));
					searchGroupAdater.notifyDataSetChanged();
					return;
				}
				// Open groups count as joined at once and their detail screen opens; any other
				// type becomes check_pending and shows the banner for 500 ms.
				if(mJoinEntity.getType()==Dictionary.GroupType.openGroup.getValue()){
					mJoinEntity.setStatus(Dictionary.GroupJoinStatus.adopt.getValue());
					GroupDetailActivity.startNewActivity(mActivity, mJoinEntity,true);
				}else{
					mJoinEntity.setStatus(Dictionary.GroupJoinStatus.check_pending.getValue());
					showJoinStatus(true);
					mHandler.sendMessageDelayed(mHandler.obtainMessage(), 500);
				}
				// Runs in both branches, so the local copy always holds the status set just above.
				GroupDBLogic. saveGroup(mJoinEntity);
			}
			
			@Override
			public void onError() {
				dismissLoadDialog();
				mToast.showToast("网络请求失败！",  Gravity.TOP, 0, DensityUtil.dip2px(mActivity, 120));
			}
		});
	}
	 
	protected void requetSearchGroup() {
		 // The query is the raw field text; callers have run checkInput first, so it is never
		 // empty.
		 GroupReqeustLogic.searchGroup2(et_input.getText().toString(), new CommOkhttpCallBack<Object>() {
			
			@Override
			public void onSuccess(ResultEntity<Object> result, int requestCode) {
				// A non-200 code and a null payload both give the same "not found" toast as an
				// empty list.
				if(result.getCode()!=200||result.getData()==null){
					mToast.showToast(getString(R.string.notFound_qun), Gravity.TOP, 0, DensityUtil.dip2px(mActivity, 120));
					return;
				}
				// The payload object is turned back into a JSON string so fastjson can bind it to
				// GroupEntity.
				List<GroupEntity> _list=JSON.parseArray(result.getData().toString(),GroupEntity.class);
				if(_list==null||_list.isEmpty()){
					mToast.showToast(getString(R.string.notFound_qun), Gravity.TOP, 0, DensityUtil.dip2px(mActivity, 120));
				}else{
					setAdapter(_list);
				}
			}
			
			@Override
			public void onError() {
				dismissLoadDialog();
				mToast.showToast("网络请求失败！",  Gravity.TOP, 0, DensityUtil.dip2px(mActivity, 120));
			}
		});
	}
	
	/**
	 * Same outcome as the success branch of requestJoinGroup, reached through MyCallback with
	 * REQ_JOIN_GRUP; the branch depends only on mJoinEntity's type, not on the result.
	 */
	private void parseJoinResponse(com.jalmerel.shoespedometer.entity.ResultEntity result){
		if(mJoinEntity.getType()==Dictionary.GroupType.openGroup.getValue()){
			mJoinEntity.setStatus(Dictionary.GroupJoinStatus.adopt.getValue());
			GroupDetailActivity.startNewActivity(mActivity, mJoinEntity,true);
		}else{
			mJoinEntity.setStatus(Dictionary.GroupJoinStatus.check_pending.getValue());
			showJoinStatus(true);
			mHandler.sendMessageDelayed(mHandler.obtainMessage(), 500);
		}
		GroupDBLogic. saveGroup(mJoinEntity);
	}
	
	/**
	 * Returns null if the payload fails to parse, which parseSearchGroup treats as no results.
	 */
	private List<GroupEntity> getListGroup(com.jalmerel.shoespedometer.entity.ResultEntity result){
		List<GroupEntity> lis=null;
		try {
			lis = (List<GroupEntity>) JSONUtils.parseCollection(result.data, List.class, GroupEntity.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return lis;
	}

	private void parseSearchGroup(com.jalmerel.shoespedometer.entity.ResultEntity result) {
		if(result.code!=200){
			mToast.showToast(getString(R.string.notFound_qun), Gravity.TOP, 0, DensityUtil.dip2px(mActivity, 120));
			return;
		}
		List<GroupEntity>  _list=getListGroup(result);
		if(_list==null||_list.isEmpty()){
			mToast.showToast(getString(R.string.notFound_qun), Gravity.TOP, 0, DensityUtil.dip2px(mActivity, 120));
		}else{
			setAdapter(_list);
		}
	}

	/**
	 * The first call creates the adapter and attaches the join and row listeners once; later
	 * searches only swap the data, so those listeners are kept.
	 */
	protected void setAdapter(List<GroupEntity> listData) {
		if(searchGroupAdater==null){
			searchGroupAdater = new SearchGroupAdater(mActivity, listData);
			searchGroupAdater.setJoinStatusClick(myJoinStatusClick);
			lv.setAdapter(searchGroupAdater);
			lv.setOnItemClickListener(mItemClick);
		}else{
			searchGroupAdater.setData(listData);
		}
	}
	
	/**
	 * Only open groups open their detail screen, but every row click sends the refresh broadcast.
	 */
	AdapterView.OnItemClickListener mItemClick =new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			GroupEntity  group=searchGroupAdater.getItem(position);
			if(group.getType()==Dictionary.GroupType.openGroup.getValue()){
				GroupDetailActivity.startNewActivity(mActivity,group,false);
			}
			sendReceiver();
		}
	};
	
	 private boolean checkInput() {
		boolean result=false;
		if (MyTextUtils.isEmpty(et_input.getText().toString())) {
			mToast.showToast(getString(R.string.input_id_name), Gravity.TOP, 0, DensityUtil.dip2px(mActivity, 120));
		}else{
			result=true;
		}
		return result;
	}

	 /**
	  * Set on the first join click and never cleared, so one attempt is enough to make
	  * onBackPressed return RESULT_OK.
	  */
	 private boolean isHaveJoinAction = false;

	 protected void showJoinStatus(boolean isShow) {
		inc_toast.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	 /**
	  * 发送刷新群组的本地广播
	  */
	 public void sendReceiver() {
		 // Receivers registered for "action_is_refresh" are told to reload both the "myGroup" and
		 // the "hotGroup" lists.
		 LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MyApp.getContext());
		 Intent intent = new Intent();
		 intent.setAction("action_is_refresh");
		 intent.putExtra("myGroup", true);
		 intent.putExtra("hotGroup", true);
		 
		 localBroadcastManager.sendBroadcast(intent);
	 }
	 
	/**
	 * Routes a response by request code to the matching parse method after closing the loading
	 * dialog; unknown codes are ignored.
	 */
	class MyCallback extends BaseCallBack<String>{
		@Override
		public boolean onSuccess(com.jalmerel.shoespedometer.entity.ResultEntity result, int requestCode) {
			dismissLoadDialog();
			switch (requestCode) {
				case REQ_SEARCH_GROUP:
					parseSearchGroup(result);
					break;
				case REQ_JOIN_GRUP:
					parseJoinResponse(result);
					break;
				default:
					break;
			}
			return false;
		}
		
		@Override
		public void onFailure(ResultError err, int requestCode) {
			mToast.showToast(err.msg, Gravity.TOP, 0, DensityUtil.dip2px(mActivity, 120));
			dismissLoadDialog();
		}
	}

	SearchGroupAdater.MyJoinStatusClick myJoinStatusClick =new SearchGroupAdater.MyJoinStatusClick() {
		@Override
		public void onJoinClick(GroupEntity entity) {
			// mJoinEntity must be set before the request starts, because the success callback
			// reads it rather than the entity passed in.
			mJoinEntity=entity;
			isHaveJoinAction = true;
			showLoadDialog(getString(R.string.try_add_qun));
			requestJoinGroup(entity);
		}

		@Override
		public void onGotoDetail(GroupEntity entity) {
			GroupDetailActivity.startNewActivity(mActivity, entity,false);
		}
	};
	 
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning false lets the EditText still handle the key itself.
		if(keyCode==KeyEvent.KEYCODE_ENTER && checkInput()){
			requetSearchGroup();
		}
		return false;
	}
	
	/**
	 * The group a join is in progress for; null until the first join click.
	 */
	GroupEntity mJoinEntity; 
}
