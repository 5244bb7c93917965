/*
 * Collects the data for a new group and uploads it. Name and intro fields update
 * remaining-character counters. An overlay offers camera or album for the avatar, and other rows
 * open a location screen and a friend-invite screen. onActivityResult writes each returned value
 * into shared fields (groupPicPath, gEntityForResult, jsonArray/json). The done action runs
 * checkForm, then createTheGroup, which sends those fields through GroupReqeustLogic.createGroup2.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.db.base.bean.GroupUserEntity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;
import com.jalmerel.shoespedometer.utils.ImageCompress;
import com.jalmerel.shoespedometer.utils.JSONUtils;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建圈子
 */

public class CreateGroupActivity extends BaseActivity {
	private ImageView imageView_group_head;
	private Button button_cancel;
	private Button button_fromcam;
	private Button button_paizhao;
	private RelativeLayout rl_judian;
	private RelativeLayout rl_add_friends;
	private LinearLayout ll_behind;
	private RelativeLayout rl_background;
	private TextView textView_add_remainder;
	private TextView textView_name_remainder;
	private TextView textView_jieshao_remainder;
	private EditText editText_group_name;
	private EditText editText_group_jieshao;
	private TextView textView_group_judian_address;
	/**
	 * Built from groupPicPath only at upload time; checkForm has already made sure that path is
	 * not empty.
	 */
	private File imgFile;
	private String groupAbout;
	private String groupName;
	private String city;
	private String address;

	/**
	 * JSON array of invited user IDs sent with the create request; checkForm sets it to an empty
	 * array's JSON when nobody was invited.
	 */
	private String json;
	/**
	 * Integer user IDs taken from the invite result; a null value means no invite result has
	 * arrived yet.
	 */
	private int[] jsonArray;
	/**
	 * Location chosen on the address screen; null until that result arrives, and checkForm blocks
	 * upload while it is null.
	 */
	GroupEntity gEntityForResult;
	List<GroupUserEntity> userList = new ArrayList<GroupUserEntity>();
	private Bitmap bitmap = null;
	/**
	 * Request code 1 is also used for the invite screen; onActivityResult tells them apart by
	 * resultCode, 10 for invites and RESULT_OK for the camera.
	 */
	private static int TAKE_PIC_FROM_CAMERA = 1;
	private static int TAKE_PIC_FROM_ALBUM = 2;
	private boolean isClick = true;
	/**
	 * Path of the cropped JPEG saved on external storage; set only after a camera or album result
	 * has been written.
	 */
	private String groupPicPath;

	public static void startNewActivity(Activity mActivity) {
		Intent intent = new Intent(mActivity, CreateGroupActivity.class);
		mActivity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_create_group);
		initView();
	}

	private void initView() {
		setTitle(R.string.make_group);
		getRightText().setVisibility(View.VISIBLE);
		getRightText().setText(R.string.done);
		// The done text is handled by the tv_public_text branch of onClick, which validates the
		// form and uploads it.
		getRightText().setOnClickListener(this);
		imageView_group_head = (ImageView) findViewById(R.id.imageView_group_head);
		rl_judian = (RelativeLayout) findViewById(R.id.rl_judian);
		rl_add_friends = (RelativeLayout) findViewById(R.id.rl_add_friends);
		imageView_group_head.setOnClickListener(this);
		rl_judian.setOnClickListener(this);
		rl_add_friends.setOnClickListener(this);

		ll_behind = (LinearLayout) findViewById(R.id.ll_behind);
		rl_background = (RelativeLayout) findViewById(R.id.rl_backgroundss);
		button_cancel = (Button) findViewById(R.id.button_cancel);
		button_fromcam = (Button) findViewById(R.id.button_fromcam);
		button_paizhao = (Button) findViewById(R.id.button_paizhao);
		button_cancel.setOnClickListener(this);
		button_fromcam.setOnClickListener(this);
		button_paizhao.setOnClickListener(this);

		textView_name_remainder = (TextView) findViewById(R.id.textView_name_remainder);
		textView_jieshao_remainder = (TextView) findViewById(R.id.textView_jieshao_remainder);
		textView_group_judian_address = (TextView) findViewById(R.id.textView_group_judian_address);
		textView_add_remainder = (TextView) findViewById(R.id.textView_add_remainder);

		editText_group_name = (EditText) findViewById(R.id.editText_group_name);
		/**
		 * 请输入文字
		 */
		editText_group_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				runOnUiThread(new Runnable() {
					public void run() {

						int num = editText_group_name.getText().toString().length();
						// Shows 15 minus the current length, so 4 typed characters display 11; the
						// number is only displayed.
						textView_name_remainder.setText(String.valueOf(15 - num));
						groupName = editText_group_name.getText().toString();
					}
				});

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});


		editText_group_jieshao = (EditText) findViewById(R.id.editText_group_jieshao);
		editText_group_jieshao.addTextChangedListener(new TextWatcher() {


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				runOnUiThread(new Runnable() {
					public void run() {
						int num = editText_group_jieshao.getText().toString().length();
						// Same counter scheme as the name field, but out of 30.
						textView_jieshao_remainder.setText(String.valueOf(30 - num));
						groupAbout = editText_group_jieshao.getText().toString();
					}
				});
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});



	}

	@Override
	public void onBackPressed() {
		// While the avatar overlay is open, Back only closes it and re-enables the controls
		// disabled when it opened, instead of leaving the screen.
		if (rl_background.getVisibility() == View.VISIBLE) {
			rl_background.setVisibility(View.GONE);
			editText_group_name.setEnabled(true);
			editText_group_jieshao.setEnabled(true);
			rl_judian.setEnabled(true);
			rl_add_friends.setEnabled(true);
			getRightText().setEnabled(true);
		} else {
			super.onBackPressed();
		}
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.tv_public_text) {//右边文字的点击事件
			/**
			 * 检查表单
			 */
			boolean checkForm = checkForm();
			if (checkForm) {
				createTheGroup();
			}

		} else if (id == R.id.imageView_group_head) {//头像

			// The overlay is shown and the other inputs are disabled so that only the overlay
			// buttons respond; cancel, Back or any activity result undoes this.
			rl_background.setVisibility(View.VISIBLE);
			editText_group_name.setEnabled(false);//点击阴影不可以点击
			editText_group_jieshao.setEnabled(false);
			rl_judian.setEnabled(false);
			rl_add_friends.setEnabled(false);
			getRightText().setEnabled(false);

		} else if (id == R.id.rl_judian) {//创建圈子的地址
			/**打开位置地图页面**/
			GroupAddressActivity.startNewActivity(mActivity,null);

		} else if (id == R.id.rl_add_friends) {

			Intent intent = new Intent();
			intent.setClass(mActivity, InviteFriendsToGroupActivity.class);
			// The result comes back with resultCode 10 and carries the selected users under the
			// "list" extra.
			startActivityForResult(intent, 1);

		} else if (id == R.id.button_cancel) {//取消
			rl_background.setVisibility(View.GONE);
			editText_group_name.setEnabled(true);
			editText_group_jieshao.setEnabled(true);
			rl_judian.setEnabled(true);
			rl_add_friends.setEnabled(true);
			getRightText().setEnabled(true);

		} else if (id == R.id.button_fromcam) {//从相册中选择图片
			//这里判定了button_fromcam 的startActivityForResult(),2

			Intent fromAlbululIntent = new Intent(Intent.ACTION_PICK);
			fromAlbululIntent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(fromAlbululIntent, TAKE_PIC_FROM_ALBUM);

		} else if (id == R.id.button_paizhao) {//拍照
			//这里判定了button_paizhao 的startActivityForResult(),1
			/**
			 * 打开摄像头
			 */
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(openCameraIntent, TAKE_PIC_FROM_CAMERA);

		}
	}

	/**
	 * 创建圈子
	 */
	private void createTheGroup() {
		CustomConfig.INSTANCE.getUserId();

		// Safe to build here because checkForm returns true only when groupPicPath is non-empty.
		imgFile = new File(groupPicPath);

		// City, address and coordinates all come from gEntityForResult, which checkForm has
		// checked for null.
		GroupReqeustLogic.createGroup2(imgFile, groupName, groupAbout,
				gEntityForResult.getCity(), gEntityForResult.getAddress(),
				gEntityForResult.getAddrLon(), gEntityForResult.getAddrLat(),
				json, new CommOkhttpCallBack<Object>() {

					@Override
					public void onSuccess(ResultEntity<Object> result, int reqCode) {
						// Code 200 opens the group main screen and closes this form, and 306 shows
						// the already-made message and closes it. Any other code leaves the form
						// open with no message.
						if (result.getCode() == 200) {
							mToast.showToast(getString(R.string.make_group_success), Toast.LENGTH_LONG);
							Intent intent = new Intent(mActivity, GroupMainActivity.class);
							startActivity(intent);
							finish();
						}

						if (result.getCode() == 306) {
							mToast.showToast(getString(R.string.you_have_made), Toast.LENGTH_LONG);
							finish();
						}
					}

					@Override
					public void onError() {
						// The form stays as it is, so the user can tap done again.
						mToast.showToast(getString(R.string.make_group_failure), Toast.LENGTH_LONG);
					}
				});

	}

	/**
	 * 请求网络前检查表单
	 */
	private boolean checkForm() {
		// Checks run in order: avatar, name, intro, then location. The first missing one shows its
		// toast and the method returns false.
		if (MyTextUtils.isEmpty(groupPicPath)) {
			mToast.showToast(getString(R.string.choose_head), Toast.LENGTH_SHORT);
		} else if (MyTextUtils.isEmpty(groupName)) {
			mToast.showToast(getString(R.string.group_name), Toast.LENGTH_SHORT);
		} else if (MyTextUtils.isEmpty(groupAbout)) {
			mToast.showToast(getString(R.string.group_introduce), Toast.LENGTH_SHORT);
		} else if (gEntityForResult == null) {
			mToast.showToast(getString(R.string.choose_group_location), Toast.LENGTH_SHORT);
		} else {
			// If no invite result has arrived, an empty array is serialized so json is never null
			// when the request is sent.
			if(jsonArray==null){
				jsonArray=new int[0];
				json = JSONUtils.toJSON(jsonArray);
			}

			return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Runs for every result, including cancelled ones, so returning from the camera, album or
		// other screens always closes the overlay.
		rl_background.setVisibility(View.GONE);
		editText_group_name.setEnabled(true);
		editText_group_jieshao.setEnabled(true);
		rl_judian.setEnabled(true);
		rl_add_friends.setEnabled(true);
		getRightText().setEnabled(true);


		// A new invite result replaces the earlier selection rather than adding to it.
		if (resultCode == 10 && requestCode == 1) {
			userList.clear();
			Bundle bundle = data.getExtras();
			ArrayList result = bundle
					.getParcelableArrayList("list");
			// The first element of the parcelable list is itself the list of users.
			userList.addAll((List) result.get(0));
			runOnUiThread(new Runnable() {
				public void run() {
					textView_add_remainder.setText("" + userList.size());
				}
			});
			jsonArray = new int[userList.size()];
			for (int i = 0; i < userList.size(); i++) {
				// User IDs are parsed as int, so a non-numeric ID throws NumberFormatException.
				jsonArray[i] = Integer.parseInt(userList.get(i).getUserId());
			}
			json = JSONUtils.toJSON(jsonArray);
			Lg.d("json字符串为：======================>"+json);

		}
		if (resultCode == RESULT_OK && requestCode == TAKE_PIC_FROM_CAMERA) {
			// The old path is cleared first, so if storage is not mounted and the method returns
			// below, checkForm asks for an avatar again.
			bitmap = null;
			groupPicPath = null;

			Bundle bundle = data.getExtras();
			// With no output URI given, the camera returns a small bitmap in the "data" extra.
			bitmap = (Bitmap) bundle.get("data");
			// Centre crop to a square using the shorter side, e.g. 120x160 gives a y offset of 20
			// and a 120x120 image.
			int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
			bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);

			//  存入sd卡
			FileOutputStream fileout = null;

			String status = Environment.getExternalStorageState();
			if (!status.equals(Environment.MEDIA_MOUNTED)) {
				return;
			}
			File myDir;
			String fileName;
			fileName = "group_icon.jpg"; // 头像文件名称
			// Camera and album both write the same file, so the newest choice overwrites the
			// previous one.
			myDir = new File(MyApp.SDCARD_PATH + "groupIcon/");
			myDir.mkdirs();
			String picPath = MyApp.SDCARD_PATH + "groupIcon/" + fileName;
			try {
				fileout = new FileOutputStream(picPath);

				// 将Bitmap压缩成JPEG编码，质量为100%存储
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileout);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (fileout != null) {
						fileout.flush();
						fileout.close();
					}

				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			imageView_group_head.setImageBitmap(bitmap);
			// The path is set only after the write attempt, so createTheGroup uploads this file.
			groupPicPath = picPath;
			Lg.d(groupPicPath);

		}
		if (resultCode == RESULT_OK && requestCode == TAKE_PIC_FROM_ALBUM) {
			bitmap = null;
			groupPicPath = null;
			Uri originalUri = data.getData();
			ImageCompress compress = new ImageCompress();
			ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
			options.uri = originalUri;//把它赋值过去
			// The decoded image is limited to the screen size, so a large album photo is scaled
			// down before cropping.
			options.maxWidth = getWindowManager().getDefaultDisplay().getWidth();
			options.maxHeight = getWindowManager().getDefaultDisplay().getHeight();
			bitmap = compress.compressFromUri(this, options);

			int height = bitmap.getHeight();
			int width = bitmap.getWidth();
			// Centre crop to a square on the shorter side. For 1080x1920, offset = (1920 - 1080) /
			// 2 = 420, giving a 1080x1080 image.
			if (height > width) {
				int offset = (height - width) / 2;
				bitmap = Bitmap.createBitmap(bitmap, 0, offset, width, width);
			} else {
				int offset = (width - height) / 2;
				bitmap = Bitmap.createBitmap(bitmap, offset, 0, height, height);
			}
			FileOutputStream fileout = null;
			String status = Environment.getExternalStorageState();
			if (!status.equals(Environment.MEDIA_MOUNTED)) {
				return;
			}
			File myDir;
			String fileName;
			fileName = "group_icon.jpg"; // 头像文件名称
			myDir = new File(MyApp.SDCARD_PATH + "groupIcon/");
			myDir.mkdirs();
			String picPath = MyApp.SDCARD_PATH + "groupIcon/" + fileName;

			try {
				fileout = new FileOutputStream(picPath);
				// 将Bitmap压缩成JPEG编码，质量为100%存储
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileout);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (fileout != null) {
						fileout.flush();
						fileout.close();
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			groupPicPath = picPath;
			imageView_group_head.setImageBitmap(bitmap);
		}
		// Location result: stores the entity that checkForm requires and createTheGroup reads its
		// city, address and coordinates from.
		if (resultCode == 101 && requestCode == 102) {
			//创建圈子的地址
			gEntityForResult = (GroupEntity) data.getSerializableExtra("gEntity");
			Lg.d("创建圈子返回的地址是============================>"+gEntityForResult.getAddress());
			textView_group_judian_address.setText(gEntityForResult.getAddress());//地址
		}
	}

}
