/*
 * Shows and edits the signed-in user's profile. It loads the stored UserInfoEntity and fills the
 * nickname, signature, age, weight, height, gender icon and avatar gallery, then downloads the QR
 * code image on a background thread and writes it as a JPEG to external storage. Tapping the
 * body-info area opens UserinfoDetailActivity for a result under REQ_CODE, and the returned extras
 * overwrite the entity fields and refresh the labels. Save checks the nickname, copies the edited
 * fields and a step length into entity, and sends it through LoginLogic.updateUserInfo2. On a 200
 * reply it stores the entity locally, notifies the listeners registered through startNewActivity
 * and finishes.
 */
package com.jalmerel.shoespedometer.me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.find.groupdetail.PersonalHomepageActivity;
import com.jalmerel.shoespedometer.logic.Logic_net.LoginLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer.view.ImageGallery;
import com.jalmerel.shoespedometer.weight.ImageGalleryAdapter;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 个人资料页
 */
public class UserInfoActivity extends BaseActivity {

	RelativeLayout rl_userinfoParent;
	RelativeLayout rl_My_QRCode;
	RelativeLayout rl_My_card;
	EditText et_nickName;
	EditText et_signature;
	ImageView iv_gender;
	TextView tv_age;
	TextView tv_weight;

    TextView      tv_stepsize_lable;
    RelativeLayout rl_step_size_testing;
	TextView tv_stepsize;
	TextView tv_height;
	Button btn_save;
	String gender;
	String birthYear;
	String weight;
	String height;
	/**
	 * Used both as the request code for the detail screen's result and as the reqCode passed with
	 * the save request.
	 */
	private static final int REQ_CODE = 0x9f;
	ProgressDialog loadDialog;
	UserInfoEntity entity;
	ImageGallery ig_avator;

	/**
	 * The listener is added to the static list before launching; it is called only after a
	 * successful save and is dropped when any instance is destroyed.
	 */
	public static void startNewActivity(Activity cxt, IUpdateUserInfo iUpdateUserInfo) {
		listListener.add(iUpdateUserInfo);
		Intent i = new Intent(cxt, UserInfoActivity.class);
		cxt.startActivity(i);
	}

	/**
	 * Static, so it is shared by every instance of this screen until onDestroy clears it.
	 */
	static List<IUpdateUserInfo> listListener = new ArrayList<IUpdateUserInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentLayout(R.layout.activity_me_info);

		et_nickName = (EditText) findView(R.id.et_nickName);
		et_signature = (EditText) findView(R.id.et_signature);
		rl_userinfoParent = (RelativeLayout) findView(R.id.rl_userinfoParent);

		iv_gender = (ImageView) findView(R.id.iv_gender);
		tv_age = (TextView) findView(R.id.tv_age);
		tv_weight = (TextView) findView(R.id.tv_weight);
		tv_height = (TextView) findView(R.id.tv_height);
		tv_stepsize = (TextView) findView(R.id.tv_stepsize);
		btn_save = (Button) findView(R.id.btn_save);
		ig_avator = (ImageGallery) findView(R.id.ig_avator);

		rl_My_QRCode = (RelativeLayout) findView(R.id.rl_My_QRCode); // 我的二维码
		rl_My_QRCode.setOnClickListener(this);

		rl_My_card = (RelativeLayout) findView(R.id.rl_My_card); // 我的名片
		rl_My_card.setOnClickListener(this);

        rl_step_size_testing = (RelativeLayout) findView(R.id.rl_step_size_testing);//步长测试
        tv_stepsize_lable = (TextView) findView(R.id.tv_stepsize_lable);//步长测试
        String packageName = mActivity.getPackageName();

		// For these package names the step-length row and its labels are hidden; other packages
		// get the click listener instead.
		if (packageName.equals("com.jalmerel.shoespedometer_lixun")||packageName.equals("com.jalmerel.shoespedometer_lixun_test")){
			rl_step_size_testing.setVisibility(View.GONE);
			tv_stepsize_lable.setVisibility(View.GONE);
			tv_stepsize.setVisibility(View.GONE);
		}else {
			rl_step_size_testing.setOnClickListener(this);
		}
        // Runs after the branch above, so the step-length row and labels end up hidden for every
        // package, while any click listener set above stays attached.
        rl_step_size_testing.setVisibility(View.GONE);
        tv_stepsize_lable.setVisibility(View.GONE);
        tv_stepsize.setVisibility(View.GONE);


        rl_userinfoParent.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		setTitle(R.string.MyProfile);
		// May return null; only the text fields and info labels below are guarded by the null
		// check.
		entity = UserInfoEntityManager.find();
		if (entity != null) {
			et_nickName.setText(entity.getNickName());
			et_signature.setText(entity.getTalk());
			setInfo();
		}

		ImageGalleryAdapter adapter = new ImageGalleryAdapter(mActivity);
		// With a non-empty image name, the URL is passed to the adapter only when it is also
		// non-empty; in both branches the selected item is then looked up from the URL.
		if (!MyTextUtils.isEmpty(entity.getImageName())) {
			if (!MyTextUtils.isEmpty(entity.getImageUrl()))
				adapter.setWechatAvator(entity.getImageUrl());
			ig_avator.setAdapter(adapter);
			ig_avator.setSelection(adapter.getSelectedPostion(entity.getImageUrl()));
		} else {
			adapter.setWechatAvator(entity.getImageUrl());
			ig_avator.setAdapter(adapter);
			ig_avator.setSelection(adapter.getSelectedPostion(entity.getImageUrl()));
		}

        //默认不获取焦点 in EditText
        findView(R.id.tv_nickName_lable).requestFocus();

		//在子线程中加载二维码
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadMyQRCode();
			}
		}).start();
	}

	/**
	 * 加载二维码图片,加载成功后保存到本地
	 */
	private void loadMyQRCode() {
		Log.e("二维码的下载URL", entity.getQrCodeUrl2() == null ? "null" : entity.getQrCodeUrl2());
		// The listener receives the decoded bitmap, which is written only when it is non-null and
		// external storage is mounted.
		ImageLoader.getInstance().loadImage(entity.getQrCodeUrl2(), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				if (loadedImage != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					FileOutputStream fos = null;
					File file = new File(MyApp.IMAGE_PATH);
					file.mkdirs();// 创建文件夹
					// The file name is the user id followed by "MyQRCode.jpg" inside
					// MyApp.IMAGE_PATH, so each user has one file and a later download overwrites
					// it.
					String fileName = MyApp.IMAGE_PATH + CustomConfig.INSTANCE.getUserId() + "MyQRCode.jpg";
					Log.e("二维码保存的路径为", fileName);
					try {
						fos = new FileOutputStream(fileName);
						// Written as JPEG at quality 100; a failed open is only logged, and the
						// stream is flushed and closed in finally if it was opened.
						loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						if (fos != null) {
							try {
								fos.flush();
								fos.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					// Recycled after writing, so the bitmap cannot be drawn afterwards.
					loadedImage.recycle();
				}
			}
		});
	}

	/**
	 * Fills the age, weight, height and gender labels from entity; it runs at start and again
	 * after the detail screen returns.
	 */
	private void setInfo() {
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// An empty birth year shows 0; otherwise the age is the current year minus the stored
		// year, and a non-numeric year throws NumberFormatException.
		if (MyTextUtils.isEmpty(entity.getBirthYear())) {
			tv_age.setText("0");
		} else
			tv_age.setText(String.valueOf(currentYear - Integer.parseInt(entity.getBirthYear())));
		tv_weight.setText(entity.getWeight() + "kg");
		tv_height.setText(entity.getHeight() + "cm");
		// Sex "0" selects the man icon and any other number selects the woman icon.
		if (Integer.parseInt(entity.getSex()) == 0)
			iv_gender.setImageResource(R.drawable.me_man_pressed);
		else
			iv_gender.setImageResource(R.drawable.me_women_pressed);
	}

	/**
	 * 步长修改后返回resume，显示步长
	 */
	@Override
	protected void onResume() {
		// The step length is read on every resume, so a value saved by the detail screen shows up
		// on return.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (entity != null){
					// -1 is the default that marks "no step length saved under this user id".
					float stepSize = SPUtils.getValue(mActivity, entity.getId() + "stepLength", -1.0F);
					Log.e("取出了保存的自定义的步长", "步长==>" + stepSize + "键==>" + entity.getId() + "stepLength");

					//-1 表示未保存步长，按身高估算
					if (stepSize == -1) {
						//初始步长
						String strH = entity.getHeight();
						// Estimate from height: 170 gives 170 × 0.57 = 96.9, shown as "96.90cm".
						double d = Float.parseFloat(strH) * 0.57;
						tv_stepsize.setText(String.format("%.2f",(float)d) + "cm");
						Log.e("tag","-------------自定义步长");
					} else {
						tv_stepsize.setText(String.format("%.2f",stepSize) + "cm");
						Log.e("tag","-------------默认步长");
					}
				}
			}
		});
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Because the list is static, this clears the listeners of every caller, not only those
		// added for this instance.
		listListener.clear();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK updates the fields; a cancelled return leaves entity as it was.
		switch (resultCode) {
		case RESULT_OK: {
			if (requestCode == REQ_CODE) {
				// These extras keys match the TAG_ constants of UserinfoDetailActivity.
				Bundle bundle = data.getExtras();
				entity.setSex(bundle.getString("gender"));
				entity.setBirthYear(bundle.getString("birthYear"));
				entity.setWeight(bundle.getString("weight"));
				entity.setHeight(bundle.getString("height"));
				setInfo();
			}
			break;
		}
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// The edit icons take no action here.
		if ((v.getId() == R.id.iv_nickNameEdit) || (v.getId() == R.id.iv_signature_edit)) {

		} else if (v.getId() == R.id.rl_userinfoParent) {
			userinfoParentAction();
		} else if (v.getId() == R.id.btn_save) {
			saveAction();
		}
		else if (v.getId() == R.id.rl_My_QRCode) {
			Intent intent = new Intent(this, MyQRCodeActivity.class);
			intent.putExtra("nickName", entity.getNickName());
			intent.putExtra("userNum", entity.getUserNum());
			intent.putExtra("qrCodeUrl2", entity.getQrCodeUrl2());
			intent.putExtra("userId", entity.getId());
			startActivity(intent);
		}else if (v.getId() == R.id.rl_My_card) {//我的名片

			// Opens the personal homepage for the current user id, marked with "isFriend".
			Bundle b = new Bundle();
			b.putString("userId", CustomConfig.INSTANCE.getUserId());
			b.putString("isFriend", "isFriend");
			Intent intent = new Intent(mActivity, PersonalHomepageActivity.class);
			intent.putExtras(b);
			mActivity.startActivity(intent);
		}
	}

	private void gotoAct(Class<?> cls, int type) {
		Intent intent = new Intent(mActivity, cls);
		intent.putExtra("TYPE", type);
		startActivity(intent);
	}

	/**
	 * The first call creates and shows the dialog whatever isShow is; later true calls change
	 * nothing, and false dismisses it.
	 */
	private void showLoadDialog(boolean isShow) {
		if (loadDialog == null) {
			loadDialog = ProgressDialog.show(mActivity, "", getString(R.string.saving_information), true, false);
		}
		if (!isShow) {
			loadDialog.dismiss();
		}
	}

	private void saveAction() {
		if (checkInput()) {
			// The avatar value comes from the tag of the gallery's focused view, so each gallery
			// item must carry a tag.
			String imag = ig_avator.focusView.getTag().toString();
			entity.setImageUrl(imag);
			entity.setNickName(et_nickName.getText().toString().trim());
			entity.setTalk(et_signature.getText().toString());

			// The step length sent to the server is truncated to int: a stored 96.9 becomes "96",
			// and with nothing stored a height of 170 gives 96.9, which also becomes "96".
			float t = SPUtils.getValue(mActivity, entity.getId() + "stepLength", -1.0F);
			if (t != -1){
				entity.setStepLength(String.valueOf((int)t));
			}else{
				String strH = entity.getHeight();
				double d = Double.parseDouble(strH) * 0.57;
				entity.setStepLength(String.valueOf((int)d));
			}
			showLoadDialog(true);
			// The reply arrives in mCallback, and the dialog stays up until onSuccess or onError.
			LoginLogic.updateUserInfo2(entity, this.mCallback, REQ_CODE);
		}
	}

	CommOkhttpCallBack<Object> mCallback = new CommOkhttpCallBack<Object>() {

		@Override
		public void onSuccess(ResultEntity<Object> re, int reqCode) {
			showLoadDialog(false);
			ToastUtil.show(mActivity, "资料保存成功！");
			// Only code 200 persists and notifies; if the local save throws, the error is logged
			// but listeners are still notified and the screen still closes.
			if (re.getCode() == 200) {
				ToastUtil.show(mActivity, "资料保存成功！");
				try {

					UserInfoEntityManager.insertOrReplace(entity);

				} catch (Exception ex) {
					Lg.e("", ex);
				}
				// Each listener receives the same entity instance.
				for (IUpdateUserInfo listener : listListener) {
					listener.updateUserInfo(entity);
				}
				finish();
			} else {
				ToastUtil.show(mActivity, "数据异常！");
				showLoadDialog(false);
			}
		}

		@Override
		public void onError() {
			showLoadDialog(false);
			ToastUtil.show(mActivity, "网络异常，请检查网络连接！");
		}

	};

	/**
	 * An empty nickname is rejected with a toast; otherwise the untrimmed nickname and signature
	 * are copied into entity, and saveAction then overwrites the nickname with the trimmed text.
	 */
	private boolean checkInput() {
		String nickName = et_nickName.getText().toString();
		if (MyTextUtils.isEmpty(nickName)) {
			mToast.showToast(getString(R.string.nickName_null));
			return false;
		}
		String signature = et_signature.getText().toString();

		entity.setNickName(nickName);
		entity.setTalk(signature);
		return true;
	}

	/**
	 * Without a loaded entity the detail screen has nothing to start from, so only a toast is
	 * shown.
	 */
	private void userinfoParentAction() {
		if (entity == null) {
			mToast.showToast(getString(R.string.getInformation_failure));
			return;
		} else
			UserinfoDetailActivity.startNewActivity(mActivity, REQ_CODE, entity.getSex(), entity.getBirthYear(),
				entity.getWeight(), entity.getHeight());

	}

	/**
	 * Called with the saved entity after a successful save.
	 */
	public interface IUpdateUserInfo {
		public void updateUserInfo(UserInfoEntity entity);
	}
}
