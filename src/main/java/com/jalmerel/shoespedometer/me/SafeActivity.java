/*
 * Shows the account security screen: whether the stored user has a phone number or a WeChat
 * account bound, with actions to bind either one or to log out. Phone binding opens another screen
 * by implicit action and refreshes the state when that screen returns RESULT_OK under REQ_BIND.
 * WeChat binding runs ShareSDK authorization, and onComplete stores the unionid and openid in
 * fields. ssoBanding then asks the server whether that unionid is already registered, asking for
 * confirmation if it is, and binds; mCallBack saves the updated user and redraws the row. Logout
 * first uploads day and plan data, and mHandler performs the actual sign-out only when it receives
 * the success message.
 */
package com.jalmerel.shoespedometer.me;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.PlanSnapshotEntity;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.db.base.util.BaseDBTool;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.logic.BaseLogic;
import com.jalmerel.shoespedometer.dialog.MessageDialogNew;
import com.jalmerel.shoespedometer.hx.ImageCache;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.logic.Logic_net.LoginLogic;
import com.jalmerel.shoespedometer.logic.SysnDataLogic;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Date;
import java.util.HashMap;

/**
 * 安全设置
 * 
 * @ClassName: SafeActivity.java
 */
public class SafeActivity extends BaseActivity implements
		PlatformActionListener {
	private static final String TAG = SafeActivity.class.getSimpleName();
	/**
	 * Request code for the phone-binding screen; onActivityResult matches it to refresh the bind
	 * state.
	 */
	private static final int REQ_BIND = 0x7B;
	private static final int REQ_BIND_WECHAT = 0xA001;
	private static final int REQ_CHECK_WECHAT = 0xA000;
	private static final int REQ_UPDATE_PHONE = 0x1C8;
	/**
	 * Assigned by startNewActivity through a cast, so the caller passed there must be a
	 * SettingActivity or a ClassCastException is thrown.
	 */
	private static SettingActivity setting;
	public static final String TAG_PHONE = "phone";

	TextView tv_bindingPhone, tv_bindingState, tv_ssoName, tv_ssoNickname,
			tv_bindingState_sso;
	ImageView iv_ssoImg, iv_ssoAvator;
	RelativeLayout rl_bindingPhone, rl_ssoParent;
	Button btn_outLogin;

	/**
	 * Set by setBindState from whether the stored phone is non-empty; onClick opens the binding
	 * screen only while this is false.
	 */
	boolean isBindPhone = false;
	/**
	 * Receives the progress codes of the data upload started by outLogin, so every sign-out step
	 * runs on the main thread after the upload reports back.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SysnDataLogic.HANDLER_START:
				showLoadDialog(getString(R.string.Logging_out));
				break;
			// On failure only the dialog is dismissed; nothing is cleared, so the user stays
			// logged in.
			case SysnDataLogic.HANDLER_FAILURE:
				mToast.showToast(getString(R.string.Logging_out_failure));
				dismissLoadDialog();
				break;
			case SysnDataLogic.HANDLER_SUCCESS:
				mToast.showToast(getString(R.string.Logging_Out_success));
				// The device is disconnected before the session values are cleared.
				getBleService().disConnectDevice();

				SharedPreferences sp = getSharedPreferences(
						"profession_net_data", 0);
				sp.edit().remove("profession_net_data_details")
						.commit();

				// Both stored session ids are emptied, and the static BaseLogic.sessionId is
				// reset, so later requests carry no session.
				SPUtils.saveValue(MyApp.getContext(),
						"login_appSessionId", "");
				SPUtils.saveValue(MyApp.getContext(),
						"login_sessionId", "");
				CustomConfig.INSTANCE.clear();
				BaseLogic.sessionId = null;
				// Cache and database wiping are wrapped so that an exception here still lets the
				// login screen open and the other activities finish.
				try {
					ImageCache.getInstance().remove("avator_image");
					BaseDBTool.INSTANCE.deleteAllData();
				} catch (Exception e) {
					Lg.e("---", e);
				}

				// Implicit action made of the package name plus the login class name; it resolves
				// only if an intent filter declares that exact string.
				Intent intent = new Intent();
				intent.setAction(getPackageName()
						+ "_com.jalmerel.shoespedometer.login.LoginActivity");
				startActivity(intent);

				dismissLoadDialog();

				// Finishes each tracked activity that is not yet destroyed, except LoginActivity
				// (compared by class name), so the login screen just started stays open.
				for (Activity activity : MyApp.logoutHistoryActivities) {
					if (!activity.isDestroyed()) {
						if (!"com.jalmerel.shoespedometer.login.LoginActivity"
								.equals(activity.getClass().getName())) {
							activity.finish();
						}
					}
				}

				break;
			default:
				break;
			}
		};
	};

	/**
	 * Description: 打开安全设置界面
	 */
	public static void startNewActivity(Activity activity) {
		setting = (SettingActivity) activity;
		final Intent intent = new Intent(activity, SafeActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_me_safe);
		initView();
		initData();
	}

	/**
	 * Description: 初始化数据
	 */
	private void initData() {

		// Assumes a stored user exists and that its user type parses as an integer; otherwise
		// parseInt throws NumberFormatException.
		UserInfoEntity entity = UserInfoEntityManager.find();

		// Must run before setSSOInfo, because setSSOInfo reads the isBindWeChat value set here.
		setBindState(entity);

		// Types 1 and 4 both show the WeChat row with the same nickname and image; any other type
		// leaves the row as the layout defines it.
		switch (Integer.parseInt(entity.getUserType())) {
		case 1:
			String wxnick = entity.getWxNickName();
			String wximg = entity.getWxImageUrl();
			setSSOInfo(R.drawable.me_wechat, getString(R.string.Wechat),
					wxnick, wximg);
			break;
		case 4:
			String wxnick1 = entity.getWxNickName();
			String wximg1 = entity.getWxImageUrl();
			setSSOInfo(R.drawable.me_wechat, getString(R.string.Wechat),
					wxnick1, wximg1);
			break;
		default:
			break;
		}
	}

	/**
	 * True when the stored WeChat unionid is non-empty; it blocks a second authorization on tap
	 * and selects the avatar branch in setSSOInfo.
	 */
	private boolean isBindWeChat = false;

	/**
	 * Description: 初始化view
	 */
	private void initView() {
		setTitle(R.string.MyAccount);
		rl_ssoParent = findView(R.id.rl_ssoParent);
		iv_ssoImg = findView(R.id.iv_ssoImg);
		tv_ssoNickname = findView(R.id.tv_ssoNickname);
		tv_ssoName = findView(R.id.tv_ssoName);
		iv_ssoAvator = findView(R.id.iv_ssoAvator);

		tv_bindingPhone = findView(R.id.tv_bindingPhone);
		tv_bindingState = findView(R.id.tv_bindingState);
		tv_bindingState_sso = findView(R.id.tv_bindingState_sso);
		rl_bindingPhone = findView(R.id.rl_bindingPhone);
		btn_outLogin = findView(R.id.btn_outLogin);

		rl_bindingPhone.setOnClickListener(this);
		rl_ssoParent.setOnClickListener(this);
		btn_outLogin.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_bindingPhone) {
			if (!isBindPhone) {
				// The extra type 3 is passed to the register and find-password screen, and the
				// result comes back under REQ_BIND.
				Intent intent = new Intent();
				intent.setAction(getPackageName()
						+ "_com.jalmerel.shoespedometer.login.RegisterAndFindpwdActivity");
				intent.putExtra("type", 3);
				startActivityForResult(intent, REQ_BIND);
			}
		} else if (v.getId() == R.id.rl_ssoParent) {
			if (!isBindWeChat) {
				Log.d(TAG, "开始绑定微信");
				share(Wechat.NAME);
			}
		} else if (v.getId() == R.id.btn_outLogin) {
			outLogin();
		}
	}

	/**
	 * Description: 设置绑定状态
	 */
	private void setBindState(UserInfoEntity entity) {

		// The phone text is only written when a phone is bound; when it is not, tv_bindingPhone
		// keeps whatever it showed before.
		if (MyTextUtils.isEmpty(entity.getPhone())) {
			isBindPhone = false;
			tv_bindingState.setText(R.string.nobind);
		} else {
			isBindPhone = true;
			tv_bindingState.setText(R.string.bind);
			tv_bindingPhone.setText(entity.getPhone());
		}
		if (MyTextUtils.isEmpty(entity.getWxUnionId())) {
			isBindWeChat = false;
		} else {
			isBindWeChat = true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_BIND) {
			if (resultCode == RESULT_OK) {
				// Re-reads the user from the database, since the binding screen saved the new
				// phone there.
				UserInfoEntity entity = UserInfoEntityManager.find();
				setBindState(entity);
			}
		} else if (requestCode == REQ_UPDATE_PHONE) {
		} else {
			if (requestCode == R.id.btn_outLogin) {
				outLogin();
			}
		}

	}

	/**
	 * Description: 退出登录
	 */
	private void outLogin() {
		// Only the first button starts sign-out, by uploading today's data with mHandler; the rest
		// of the logout happens in mHandler's success branch.
		final MessageDialogNew mdn = new MessageDialogNew(mActivity);
		mdn.setTitleText(getString(R.string.warning));
		mdn.setContentText(getString(R.string.DS_first));
		mdn.setIsTwoButton(true);
		mdn.setDoubleButtonText(getString(R.string.LogOut),
				getString(R.string.cancel));
		mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyApp.deviceDBUtil.uploadDayAndPlanData(new Date(), mHandler,
						PlanSnapshotEntity.getData());
				mdn.dismiss();
			}
		});
		mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mdn.dismiss();
			}
		});
		mdn.show();
	}

	/**
	 * Description: 绑定第三方
	 */
	private void setSSOInfo(int resImgId, String resName, String nickName,
			String avatorUrl) {
		// When unbound, the nickname becomes INVISIBLE (its space stays) and the unbound label
		// shows; when bound, the nickname shows and the avatar is loaded.
		rl_ssoParent.setVisibility(View.VISIBLE);
		iv_ssoImg.setImageResource(resImgId);
		tv_ssoName.setText(resName);
		tv_ssoNickname.setText(nickName);

		if (!isBindWeChat) {
			tv_ssoNickname.setVisibility(View.INVISIBLE);
			tv_bindingState_sso.setVisibility(View.VISIBLE);
		} else {
			tv_ssoNickname.setVisibility(View.VISIBLE);
			tv_bindingState_sso.setVisibility(View.GONE);
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					getApplicationContext()).build();
			// ImageLoader is initialized with a default configuration on every bound call before
			// displaying the avatar at 200dp converted to pixels.
			ImageLoader.getInstance().init(config);
			ImageLoader.getInstance().displayImage(avatorUrl, iv_ssoAvator,
					new ImageUtils().getWholeOptions(R.drawable.user_head_1,
							R.drawable.user_head_1,
							DensityUtil.dip2px(mActivity, 200f)));
		}
	}

	/**
	 * 第三方授权
	 * 
	 * @param platName
	 *            平台名称
	 * @return 始终返回 false
	 */
	private boolean share(String platName) {
		// Any stored account is removed first so that authorization starts fresh; results arrive
		// in this class's onComplete, onError or onCancel.
		ShareSDK.initSDK(mActivity);
		Platform platform = ShareSDK.getPlatform(platName);
		platform.removeAccount();
		// 设置回调类
		platform.setPlatformActionListener(this);
		platform.SSOSetting(false);
		platform.authorize();
		// 获取用户信息
		platform.showUser(null);

		return false;
	}

	/**
	 * 检查微信 微信授权成功之后
	 * 
	 * @param db
	 */
	private void ssoBanding(PlatformDb db) {

		// Reads the wxUnionId field set in onComplete. A 200 code with data whose text contains
		// "true" means the account is already registered and asks for confirmation; otherwise it
		// binds at once. Any other code or null data does nothing.
		LoginLogic.checkWeChat2(wxUnionId, new CommOkhttpCallBack<Object>() {
			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {
				if (re.getCode() == 200 && re.getData() != null) {
					if (re.getData().toString().contains("true")) {
						final MessageDialogNew mdn = new MessageDialogNew(
								mActivity);
						mdn.setTitleText(getString(R.string.warning));
						mdn.setContentText(SafeActivity.this
								.getString(R.string.Wechat_has_register));
						mdn.setIsTwoButton(true);
						mdn.setDoubleButtonText(SafeActivity.this
								.getString(R.string.ok), SafeActivity.this
								.getString(R.string.cancel));
						mdn.setOnDoubleOneButtonClick(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Sends the unionid, openid and the icon and name held in
								// platformDb, with the reply handled by mCallBack.
								LoginLogic.bindingWeChat2(wxUnionId, wxOpenId,
										platformDb.getUserIcon(),
										platformDb.getUserName(), mCallBack);
								mdn.dismiss();
							}
						});
						mdn.setOnDoubleTwoButtonClick(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mdn.dismiss();
							}
						});
						mdn.show();
					} else {
						LoginLogic.bindingWeChat2(wxUnionId, wxOpenId,
								platformDb.getUserIcon(),
								platformDb.getUserName(), mCallBack);

					}
				}
			}

			@Override
			public void onError() {
				mToast.showToast(getString(R.string.Network_anomaly));
			}
		});

	}

	@Override
	public void onCancel(Platform plat, int action) {
		mToast.showToast(getString(R.string.bind_failure));
	}

	// 微信用户授权成功后会执行这一步
	String wxOpenId;
	/**
	 * These fields are shared between onComplete, ssoBanding and mCallBack, and keep values from
	 * an earlier attempt until overwritten.
	 */
	String wxUnionId;
	PlatformDb platformDb;

	@SuppressWarnings("static-access")
	@Override
	public void onComplete(Platform plat, int action,
						   HashMap<String, Object> hashMap) {
		// Values in the result map take priority; the platform db is used below only for an id
		// that is still empty.
		if (hashMap != null) {
			if (hashMap.containsKey("unionid")) {
				wxUnionId = hashMap.get("unionid").toString();
			}
			if (hashMap.containsKey("openid")) {
				wxOpenId = hashMap.get("openid").toString();
			}
		}
		// Stored in a field because the binding call and mCallBack later read the icon, name and
		// other data from it.
		platformDb = plat.getDb();

		if (MyTextUtils.isEmpty(wxUnionId)) {
			String unionid = platformDb.get("unionid");
			if (!MyTextUtils.isEmpty(unionid)) {
				wxUnionId = unionid;
			}
		}
		if (MyTextUtils.isEmpty(wxOpenId)) {
			String openid = platformDb.get("openid");
			if (!MyTextUtils.isEmpty(openid)) {
				wxOpenId = openid;
			}
		}
		ssoBanding(platformDb);

	}

	/**
	 * Acts only on code 200: it shows the server message, merges the platform data into the stored
	 * user, saves it and redraws both rows.
	 */
	CommOkhttpCallBack<Object> mCallBack = new CommOkhttpCallBack<Object>() {

		@Override
		public void onSuccess(ResultEntity<Object> re, int reqCode) {
			if (re.getCode() == 200) {
				mToast.showToast(re.getMsg());
				UserInfoEntity entity = UserInfoEntityManager.find();
				// The merge must come before saveUserInfo so the saved entity carries the WeChat
				// data, and setBindState must come before setSSOInfo so the avatar branch is
				// taken.
				LoginLogic.SSO_Add2_UserInfo(platformDb, entity);
				try {
					LoginLogic.saveUserInfo(mActivity, entity);
					setBindState(entity);
					setSSOInfo(R.drawable.me_wechat,
							getString(R.string.Wechat),
							entity.getWxNickName(), entity.getWxImageUrl());
				} catch (Exception e) {
					Lg.e("", e);
				}
			}
		}

		@Override
		public void onError() {
			mToast.showToast(getString(R.string.Network_anomaly));
		}

	};

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		// Authorization errors and cancellation show the same bind-failure toast, and neither
		// changes the bind state.
		mToast.showToast(getString(R.string.bind_failure));
	}
}
