/*
 * Shows the signed-in user's stored profile and lets the user edit it, starting from the entity
 * that onCreate loads into mUserInfoEntity. A click on a row opens a number picker, an editing
 * dialog activity, an avatar chooser or another page. Each picker choice is written into
 * mUserInfoEntity before updateUserInfo sends the whole entity to the server. On success that
 * method refreshes the row's label and saves the entity locally; on failure it puts back the old
 * value kept in tempData. Camera and album avatars are cropped square, cached under
 * "avator_image", written to a JPEG and uploaded, and the returned URL goes through the same
 * update. Listeners registered by startNewActivity get the final entity in onDestroy.
 */
package com.jalmerel.shoespedometer.me_new.setting;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.fastjson.JSONObject;
import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.find.groupdetail.PersonalHomepageActivity;
import com.jalmerel.shoespedometer.hx.ImageCache;
import com.jalmerel.shoespedometer.logic.Logic_net.LoginLogic;
import com.jalmerel.shoespedometer.me.MyQRCodeActivity;
import com.jalmerel.shoespedometer.utils.ImageCompress;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer.view.CircleImageView;
import com.jalmerel.shoespedometer.view.MeSettingDialogActivity;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MeUserInfoSettingActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult. onActivityResult tells the returning screens apart
     * only by these values together with RESULT_OK, so each code must stay distinct.
     */
    public static int CODE_TAKE_PIC_FROM_RECOMMEND = 1001;
    public static int CODE_TAKE_PIC_FROM_CAMERA = 1002;
    public static int CODE_TAKE_PIC_FROM_ALBUM = 1003;
    /**
     * Also handed to MeSettingDialogActivity, which the nickname row opens for a result.
     */
    private static int CIDE_SET_NICKNAME = 1004;
    private static int CODE_SET_TALK = 1005;

    private CircleImageView img_avator_setting;
    private LinearLayout ll_me_nickname;
    private LinearLayout ll_me_talk;
    private LinearLayout ll_me_sex;
    private LinearLayout ll_me_age;
    private LinearLayout ll_me_height;
    private LinearLayout ll_me_weight;
    private LinearLayout ll_me_step_long;
    private LinearLayout ll_me_qrcode;
    private LinearLayout ll_me_mypage;
    private TextView tv_me_nickname;
    private TextView tv_me_userid;
    private TextView tv_me_talk;
    private TextView tv_me_sex;
    private TextView tv_me_age;
    private TextView tv_me_height;
    private TextView tv_me_weight;
    private TextView tv_me_step_long;

    private Dialog mAvatorSelecDialog;

    /**
     * The one profile object shared by every edit path. Pickers, the upload callback and onError
     * all change it in place, and onDestroy passes it to the listeners. When it is null, initData
     * leaves every label as laid out.
     */
    private UserInfoEntity mUserInfoEntity;
    /**
     * Set only when the age row is clicked. updateUserInfo later subtracts the chosen birth year
     * from it to get the age it shows.
     */
    private int mNowYear;
    /**
     * One slot that holds the value a field had before the latest edit, so that onError can
     * restore it. Because all fields share it, only the most recent edit's previous value is kept.
     */
    private String tempData;


    /**
     * Adds the listener to the static list before starting the screen. The listener is called
     * once, with the final entity, when this activity is destroyed.
     */
    public static void startNewActivity(Activity context, IUpdateUserInfo listener) {
        listListener.add(listener);
        Intent intent = new Intent(context, MeUserInfoSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_me_setting);
        // The entity is loaded first and the views are found next, because initData writes into
        // the TextViews that initView looks up.
        mUserInfoEntity = UserInfoEntityManager.find();
        initView();
        initData(mUserInfoEntity);
    }

    /**
     * Passes this activity as the click listener for the avatar and every editable row, so all
     * taps go through the single onClick dispatcher below.
     */
    private void initView() {
        setTitle(R.string.me_setting);

        img_avator_setting = (CircleImageView) findViewById(R.id.img_avator_setting);
        img_avator_setting.setOnClickListener(this);
        ll_me_nickname = (LinearLayout) findViewById(R.id.ll_me_nickname);
        ll_me_nickname.setOnClickListener(this);
        ll_me_talk = (LinearLayout) findViewById(R.id.ll_me_talk);
        ll_me_talk.setOnClickListener(this);
        ll_me_sex = (LinearLayout) findViewById(R.id.ll_me_sex);
        ll_me_sex.setOnClickListener(this);
        ll_me_age = (LinearLayout) findViewById(R.id.ll_me_age);
        ll_me_age.setOnClickListener(this);
        ll_me_height = (LinearLayout) findViewById(R.id.ll_me_height);
        ll_me_height.setOnClickListener(this);
        ll_me_weight = (LinearLayout) findViewById(R.id.ll_me_weight);
        ll_me_weight.setOnClickListener(this);
        ll_me_step_long = (LinearLayout) findViewById(R.id.ll_me_step_long);
        ll_me_step_long.setOnClickListener(this);
        ll_me_qrcode = (LinearLayout) findViewById(R.id.ll_me_qrcode);
        ll_me_qrcode.setOnClickListener(this);
        ll_me_mypage = (LinearLayout) findViewById(R.id.ll_me_mypage);
        ll_me_mypage.setOnClickListener(this);

        tv_me_nickname = (TextView) findViewById(R.id.tv_me_nickname);
        tv_me_userid = (TextView) findViewById(R.id.tv_me_userid);
        tv_me_talk = (TextView) findViewById(R.id.tv_me_talk);
        tv_me_sex = (TextView) findViewById(R.id.tv_me_sex);
        tv_me_age = (TextView) findViewById(R.id.tv_me_age);
        tv_me_height = (TextView) findViewById(R.id.tv_me_height);
        tv_me_weight = (TextView) findViewById(R.id.tv_me_weight);
        tv_me_step_long = (TextView) findViewById(R.id.tv_me_step_long);
    }

    /**
     * Copies the entity into the labels. Nickname, talk, height and weight are written only when
     * not empty, so a missing value leaves the layout's default text in place.
     */
    private void initData(UserInfoEntity mUserInfoEntity) {
        if (mUserInfoEntity != null) {

            // A bitmap already in the shared image cache wins over a download. Only when none is
            // cached is the stored URL loaded, and the result is cached under the same key for
            // later screens.
            Bitmap bitmap = ImageCache.getInstance().get("avator_image");
            if (bitmap != null) {
                img_avator_setting.setImageBitmap(bitmap);
            } else {
                String headUrl = mUserInfoEntity.getImageUrl();
                if (!TextUtils.isEmpty(headUrl)) {
                    ImageLoader.getInstance().loadImage(headUrl, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, android.view.View view, android.graphics.Bitmap loadedImage) {
                            ImageCache.getInstance().put("avator_image", loadedImage);
                            img_avator_setting.setImageBitmap(loadedImage);
                        }
                    });
                }
            }

            String nickName = mUserInfoEntity.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                setTextValue(tv_me_nickname, nickName);
            }
            setTextValue(tv_me_userid, mUserInfoEntity.getId());
            String talk = mUserInfoEntity.getTalk();
            if (!TextUtils.isEmpty(talk)) {
                setTextValue(tv_me_talk, talk);
            }
            String sex = mUserInfoEntity.getSex();
            // Sex is stored as a code: "1" shows the female label and "0" the male label. Any
            // other value leaves the label untouched.
            if ("1".equals(sex)) {
                setTextValue(tv_me_sex, "女");
            } else if ("0".equals(sex)) {
                setTextValue(tv_me_sex, "男");
            }
            String birthyear = mUserInfoEntity.getBirthYear();
            if (!TextUtils.isEmpty(birthyear)) {
                // Age is the current year minus the stored birth year, so a birth year 25 below
                // the current year shows 25. A non-numeric year throws, is logged, and the label
                // stays as it was. Unlike updateUserInfo, this path shows 0 for a birth in the
                // current year.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                String nowYearStr = sdf.format(new Date());
                try {
                    int age = Integer.parseInt(nowYearStr) - Integer.parseInt(birthyear);
                    setTextValue(tv_me_age, age + "");
                } catch (Exception e) {
                    Lg.e("", e);
                }
            }
            String height = mUserInfoEntity.getHeight();
            if (!TextUtils.isEmpty(height)) {
                setTextValue(tv_me_height, height + "cm");
            }
            String weight = mUserInfoEntity.getWeight();
            if (!TextUtils.isEmpty(weight)) {
                setTextValue(tv_me_weight, mUserInfoEntity.getWeight() + "kg");
            }

            // Step length is stored in whole centimetres and shown in metres to two decimals. For
            // example, "75" becomes 0.75 and shows as "0.75m", while an empty or unparsable value
            // shows "0.00m".
            String stepLengthStr = mUserInfoEntity.getStepLength();
            float stepLength = getStepLength(stepLengthStr);
            setTextValue(tv_me_step_long, String.format("%.2f", stepLength) + "m");
        }
    }

    /**
     * Downloads the user's QR image and, if external storage is mounted, writes it as a
     * full-quality JPEG named from the current user id plus "MyQRCode.jpg" inside
     * MyApp.IMAGE_PATH.
     */
    private void loadMyQRCode(UserInfoEntity userInfoEntity) {
        Log.e("二维码的下载URL", userInfoEntity.getQrCodeUrl2() == null ? "null" : userInfoEntity.getQrCodeUrl2());
        ImageLoader.getInstance().loadImage(userInfoEntity.getQrCodeUrl2(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, android.view.View view, android.graphics.Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);

                if (loadedImage != null) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        //保存图片
                        FileOutputStream fileOutputStream = null;
                        // mkdirs makes sure the target folder exists, so that opening the output
                        // stream does not fail on a missing directory.
                        File file = new File(MyApp.IMAGE_PATH);
                        file.mkdirs();//创建文件夹
                        String fileName = MyApp.IMAGE_PATH + CustomConfig.INSTANCE.getUserId() + "MyQRCode.jpg";
                        Log.e("二维码保存的路径为", fileName);
                        try {
                            fileOutputStream = new FileOutputStream(fileName);
                            if (fileOutputStream != null) {
                                loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The bitmap is recycled only after it has been compressed to the file.
                        // After this point its pixels are gone, so the loaded image cannot be
                        // shown or reused.
                        loadedImage.recycle();
                    }
                }
            }
        });
    }


    /**
     * Parses centimetres as an int and divides by 100, so "120" gives 1.2. Empty input returns 0
     * at once. Any parse failure, including a decimal string such as "1.2", is logged and also
     * returns 0.
     */
    private float getStepLength(String stepLengthStr) {
        float stepLength = 0f;
        if (TextUtils.isEmpty(stepLengthStr)) {

        } else {
            try {
                int length = Integer.parseInt(stepLengthStr);
                stepLength = (float) length / 100;



            } catch (Exception e) {
                Lg.e("", e);
            }
        }
        return stepLength;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The recommend screen returns its choice in the "imageUrl" extra. Success is reported
        // only when a bitmap is already cached under "avator_image", and the URL is stored in the
        // entity without being sent to the server here.
        if (resultCode == RESULT_OK && requestCode == CODE_TAKE_PIC_FROM_RECOMMEND) {
            String imageURL = data.getStringExtra("imageUrl");
            if (!TextUtils.isEmpty(imageURL)) {
                if (img_avator_setting != null) {
                    Bitmap bitmap = ImageCache.getInstance().get("avator_image");
                    if (bitmap != null) {
                        img_avator_setting.setImageBitmap(bitmap);
                        Toast.makeText(MeUserInfoSettingActivity.this, "头像保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MeUserInfoSettingActivity.this, "头像保存失败，请稍后再试...", Toast.LENGTH_SHORT).show();
                    }
                }
                mUserInfoEntity.setImageUrl(imageURL);
            } else {
                Toast.makeText(MeUserInfoSettingActivity.this, "头像保存失败，请稍后再试...", Toast.LENGTH_SHORT).show();
            }

        } else if (resultCode == RESULT_OK && requestCode == CODE_TAKE_PIC_FROM_CAMERA) {
            // The camera intent is started without an output URI, so the result carries only a
            // small thumbnail bitmap in the "data" extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            Bitmap newBitmap = bitmap;
            // This keeps the thumbnail's centred square on its shorter side. For
            // 120x160 the top offset is (160 - 120) / 2 = 20, giving the 120x120 area from row 20
            // to 139. A landscape thumbnail is cropped on its width the same way.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            newBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2,
                    side, side);// 剪裁图片
            if (newBitmap != null && img_avator_setting != null) {
                img_avator_setting.setImageBitmap(newBitmap);
                ImageCache.getInstance().put("avator_image", newBitmap);
            } else {
                Toast.makeText(MeUserInfoSettingActivity.this, "头像设置失败，请稍后再试...", Toast.LENGTH_SHORT).show();
            }
            // The upload runs even when the preview could not be shown, as long as a cropped
            // bitmap exists.
            imgSaveAndUpload(newBitmap);

        } else if (resultCode == RESULT_OK && requestCode == CODE_TAKE_PIC_FROM_ALBUM) {
            Bitmap newBitmap = null;
            Uri selectedImageUri = data.getData();
            ImageCompress imageCompress = new ImageCompress();
            ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
            options.uri = selectedImageUri;
            // The screen's width and height are passed to ImageCompress as maxWidth and maxHeight
            // for decoding the picked image.
            options.maxWidth = this.getWindowManager().getDefaultDisplay().getWidth();
            options.maxHeight = this.getWindowManager().getDefaultDisplay().getHeight();
            newBitmap = imageCompress.compressFromUri(this, options);

            int width = newBitmap.getWidth();
            int hight = newBitmap.getHeight();
            // Crops the centred square on the shorter side. For a 1080x720 image the x offset is
            // (1080 - 720) / 2 = 180, giving a 720x720 square; a portrait image is trimmed top and
            // bottom instead.
            if (width > hight) {
                newBitmap = Bitmap.createBitmap(newBitmap, (width - hight) / 2, 0,
                        hight, hight);// 剪裁图片
            } else {
                newBitmap = Bitmap.createBitmap(newBitmap, 0, (hight - width) / 2,
                        width, width);// 剪裁图片
            }

            if (newBitmap != null && img_avator_setting != null) {
                img_avator_setting.setImageBitmap(newBitmap);
                ImageCache.getInstance().put("avator_image", newBitmap);
            } else {
                Toast.makeText(MeUserInfoSettingActivity.this, "头像设置失败，请稍后再试...", Toast.LENGTH_SHORT).show();
            }
            imgSaveAndUpload(newBitmap);

        } else if (resultCode == RESULT_OK && requestCode == CIDE_SET_NICKNAME) {
            // The dialog activity returns the edited text in the "data" extra. This branch only
            // updates the label and the in-memory entity; it sends nothing to the server and saves
            // nothing locally.
            String nickName = data.getStringExtra("data");
            if (nickName != null) {
                tv_me_nickname.setText(nickName);
                mUserInfoEntity.setNickName(nickName);
            }

        } else if (resultCode == RESULT_OK && requestCode == CODE_SET_TALK) {
            String talk = data.getStringExtra("data");
            if (talk != null) {
                tv_me_talk.setText(talk);
                mUserInfoEntity.setTalk(talk);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The avatar dialog is built once, the first time it is needed, and is shown only if it is
        // not already on screen.
        if (id == R.id.img_avator_setting) {
            initAvatorSelectDialog();
            if (!mAvatorSelecDialog.isShowing()) {
                mAvatorSelecDialog.show();
            }
        } else if (id == R.id.ll_me_nickname) {
            // The current label text is passed along so that the dialog opens with the existing
            // value.
            MeSettingDialogActivity.startNewActivityForResult(this, 101, CIDE_SET_NICKNAME, tv_me_nickname.getText().toString());
        } else if (id == R.id.ll_me_talk) {
            MeSettingDialogActivity.startNewActivityForResult(this, 102, CODE_SET_TALK, tv_me_talk.getText().toString());
        } else if (id == R.id.ll_me_age) {
            // A fixed fallback year is used only if parsing the formatted current year fails. The
            // result becomes the top of the picker range and the base for computing age.
            mNowYear = 2016;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                String nowYearStr = sdf.format(new Date());
                mNowYear = Integer.parseInt(nowYearStr);
            } catch (Exception e) {
                Lg.e("", e);
            }
            NumberPicker numberPicker = new NumberPicker(this);
            numberPicker.setTitleText("出生年");
            numberPicker.setOffset(2);
            // Birth years from 1900 up to the current year can be chosen, and the current year is
            // preselected.
            numberPicker.setRange(1900, mNowYear);
            numberPicker.setSelectedItem(mNowYear);
            numberPicker.setLabel("年");
            numberPicker.setSubmitTextColor(getResources().getColor(R.color.x4880ff));
            numberPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int position, String option) {
                    // Order matters: the old value goes into tempData and the new option into the
                    // entity before the request, so the request carries the new value and onError
                    // can roll back.
                    showLoadDialog(true);
                    tempData = mUserInfoEntity.getBirthYear();
                    mUserInfoEntity.setBirthYear(option);
                    updateUserInfo(mUserInfoEntity, R.id.ll_me_age, option);
                }
            });
            numberPicker.show();
        } else if (id == R.id.ll_me_height) {
            NumberPicker numberPicker2 = new NumberPicker(this);
            numberPicker2.setTitleText("身高");
            numberPicker2.setOffset(2);
            numberPicker2.setRange(30, 300);

            // Preselects the stored height string if there is one, otherwise 55. Heights can be
            // chosen from 30 to 300 cm.
            String heightStr = mUserInfoEntity.getHeight();
            if (!TextUtils.isEmpty(heightStr)) {
                numberPicker2.setSelectedItem(heightStr);
            } else {
                numberPicker2.setSelectedItem(55);
            }
            numberPicker2.setLabel("cm");
            numberPicker2.setSubmitTextColor(getResources().getColor(R.color.x4880ff));
            numberPicker2.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int position, String option) {
                    showLoadDialog(true);
                    tempData = mUserInfoEntity.getHeight();
                    mUserInfoEntity.setHeight(option);
                    updateUserInfo(mUserInfoEntity, R.id.ll_me_height, option);
                }
            });
            numberPicker2.show();
        } else if (id == R.id.ll_me_weight) {
            NumberPicker numberPicker4 = new NumberPicker(this);
            numberPicker4.setTitleText("体重");
            numberPicker4.setOffset(2);
            numberPicker4.setRange(20, 200);
            // Preselects the stored weight if there is one, otherwise 55, within a range of 20 to
            // 200 kg.
            String weightStr = mUserInfoEntity.getWeight();
            if (!TextUtils.isEmpty(weightStr)) {
                numberPicker4.setSelectedItem(weightStr);
            } else {
                numberPicker4.setSelectedItem(55);
            }
            numberPicker4.setLabel("kg");
            numberPicker4.setSubmitTextColor(getResources().getColor(R.color.x4880ff));
            numberPicker4.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int position, String option) {
                    showLoadDialog(true);
                    tempData = mUserInfoEntity.getWeight();
                    mUserInfoEntity.setWeight(option);
                    updateUserInfo(mUserInfoEntity, R.id.ll_me_weight, option);
                }
            });
            numberPicker4.show();
        } else if (id == R.id.ll_me_step_long) {
            NumberPicker numberPicker5 = new NumberPicker(this);
            numberPicker5.setTitleText("步长");
            numberPicker5.setOffset(2);

            // Step length is picked in centimetres from 20 to 200, with 100 as the default.
            // Because of this, the stored value is always a whole-centimetre string that
            // getStepLength can parse.
            numberPicker5.setRange(20, 200);
            String stepLengthStr = mUserInfoEntity.getStepLength();
            if (!TextUtils.isEmpty(stepLengthStr)) {
                numberPicker5.setSelectedItem(stepLengthStr);
            } else {
                numberPicker5.setSelectedItem(100);
            }
            numberPicker5.setLabel("cm");
            numberPicker5.setSubmitTextColor(getResources().getColor(R.color.x4880ff));
            numberPicker5.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int position, String option) {
                    showLoadDialog(true);
                    tempData = mUserInfoEntity.getStepLength();
                    mUserInfoEntity.setStepLength(option);
                    updateUserInfo(mUserInfoEntity, R.id.ll_me_step_long, option);
                }
            });
            numberPicker5.show();
        } else if (id == R.id.ll_me_qrcode) {
            // The QR page gets the nickname, user number, QR URL and id straight from the entity
            // instead of loading them again.
            Intent myQRCodeintent = new Intent(this, MyQRCodeActivity.class);
            myQRCodeintent.putExtra("nickName", this.mUserInfoEntity.getNickName());
            myQRCodeintent.putExtra("userNum", this.mUserInfoEntity.getUserNum());
            myQRCodeintent.putExtra("qrCodeUrl2", this.mUserInfoEntity.getQrCodeUrl2());
            myQRCodeintent.putExtra("userId", this.mUserInfoEntity.getId());

            startActivity(myQRCodeintent);
        } else if (id == R.id.ll_me_mypage) {
            Bundle bundle = new Bundle();
            // The homepage is opened for the id held in CustomConfig, together with the fixed
            // "isFriend" marker string.
            bundle.putString("userId", CustomConfig.INSTANCE.getUserId());
            bundle.putString("isFriend", "isFriend");
            Intent intent = new Intent(mActivity, PersonalHomepageActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Writes the bitmap as a full-quality JPEG to user_icon.jpg in the userIcon folder under
     * MyApp.SDCARD_PATH, replacing the previous file each time, and then uploads that file. It
     * returns false once the upload has started and true when external storage is not mounted; in
     * that case nothing is written or sent.
     */
    private boolean imgSaveAndUpload(Bitmap newBitmap) {
        FileOutputStream fileOutputStream = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //保存图片
            String fileName = "user_icon.jpg";
            File file = new File(MyApp.SDCARD_PATH + "userIcon/");
            file.mkdirs();//创建文件夹
            fileName = MyApp.SDCARD_PATH + "userIcon/" + fileName;
            File imgFile = new File(fileName);
            try {
                fileOutputStream = new FileOutputStream(imgFile);
                if (fileOutputStream != null) {
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                }
            } catch (FileNotFoundException e) {
                Lg.e("", e);
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            //上传图片到服务器
            Lg.d("userinfosetting upload pic path: " + fileName);
            if (imgFile != null) {
                // The loading dialog stays up through the upload. Every failure branch below
                // dismisses it, and on success the dismissal is left to updateUserInfo.
                showLoadDialog(true);
                LoginLogic.uploadPic(imgFile, new CommOkhttpCallBack<Object>() {

                    @Override
                    public void onSuccess(ResultEntity<Object> re, int reuqestCode) {
                        // A null response or any code other than 200 counts as failure.
                        if (re == null || re.getCode() != 200) {
                            showLoadDialog(false);
                            Toast.makeText(MeUserInfoSettingActivity.this, "头像保存失败，请稍后再试...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (re.getData() != null) {
                            try {
                                String data = re.getData().toString();
                                // The response data's string form is parsed as a JSON object, and
                                // "picUrl" holds the new avatar URL. A parse error or a non-string
                                // value ends in the catch below with the failure toast.
                                JSONObject obj = JSONObject.parseObject(data);
                                String headImgUrl = (String) obj.get("picUrl");
                                if (headImgUrl != null) {
                                    // The old URL is kept in tempData before the entity and
                                    // CustomConfig take the new one, so that onError in
                                    // updateUserInfo can restore both.
                                    tempData = mUserInfoEntity.getImageUrl();
                                    mUserInfoEntity.setImageUrl(headImgUrl);
                                    CustomConfig.INSTANCE.setImageUrl(headImgUrl);
                                    updateUserInfo(mUserInfoEntity, R.id.img_avator_setting, headImgUrl);
                                } else {
                                    Lg.d("上传头像返回picUrl为空...");
                                    showLoadDialog(false);
                                    Toast.makeText(MeUserInfoSettingActivity.this, "头像保存失败，请稍后再试...", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Lg.e("", e);
                                showLoadDialog(false);
                                Toast.makeText(MeUserInfoSettingActivity.this, "头像保存失败，请稍后再试...", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            showLoadDialog(false);
                            Toast.makeText(MeUserInfoSettingActivity.this, "头像保存失败，请稍后再试...", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError() {
                        showLoadDialog(false);
                        Toast.makeText(MeUserInfoSettingActivity.this, "头像保存失败，请稍后再试...", Toast.LENGTH_SHORT).show();
                    }
                }, 10002);

            }

            return false;
        } else {
            Toast.makeText(MeUserInfoSettingActivity.this, "sd卡不可用...", Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    /**
     * Sends the whole entity, which already holds the new value. type is the view id of the row
     * that was edited and selects which label to refresh or which field to roll back; data is the
     * raw chosen value.
     */
    private void updateUserInfo(UserInfoEntity mUserInfoEntity, final int type, final String data) {
        LoginLogic.updateUserInfo2(mUserInfoEntity, new CommOkhttpCallBack<Object>() {
            @Override
            public void onSuccess(ResultEntity<Object> re, int reuqestCode) {
                // Only code 200 counts as success. Every other code is handled by the same
                // rollback path as a network error.
                if (re.getCode() == 200) {
                    if (type == R.id.ll_me_age) {
                        try {
                            int year = Integer.parseInt(data);
                            // Age is mNowYear minus the chosen year, so choosing a year 30 below
                            // it shows 30. Choosing the current year would give 0, which is shown
                            // as 1.
                            int age = mNowYear - year;
                            if (age == 0) {
                                age = 1;
                            }
                            tv_me_age.setText(age + "");
                        } catch (Exception e) {
                            Lg.e("", e);
                        }
                    } else if (type == R.id.ll_me_height) {
                        tv_me_height.setText(data + "cm");
                    } else if (type == R.id.ll_me_weight) {
                        tv_me_weight.setText(data + "kg");
                    } else if (type == R.id.ll_me_step_long) {
                        float stepLength = getStepLength(data);
                        // This label is built by plain float concatenation, not the two-decimal
                        // format used in initData, so "75" shows as "0.75m" and "100" shows as
                        // "1.0m".
                        tv_me_step_long.setText(stepLength + "m");
                    } else if (type == R.id.img_avator_setting) {
                        CustomConfig.INSTANCE.setImageUrl(data);
                    }
                    try {
                        // The entity is saved locally only after the server has accepted it. A
                        // save error is logged and does not change the success message.
                        UserInfoEntityManager.insertOrReplace(MeUserInfoSettingActivity.this.mUserInfoEntity);
                    } catch (Exception e) {
                        Lg.e("", e);
                    }

                    showLoadDialog(false);
                    ToastUtil.show(mActivity, "修改成功");
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                // Restores the value saved in tempData into whichever field type names. The avatar
                // case also resets CustomConfig, which was changed before the request was sent.
                if (type == R.id.ll_me_age) {
                    MeUserInfoSettingActivity.this.mUserInfoEntity.setBirthYear(tempData);
                } else if (type == R.id.ll_me_height) {
                    MeUserInfoSettingActivity.this.mUserInfoEntity.setHeight(tempData);
                } else if (type == R.id.ll_me_weight) {
                    MeUserInfoSettingActivity.this.mUserInfoEntity.setWeight(tempData);
                } else if (type == R.id.ll_me_step_long) {
                    MeUserInfoSettingActivity.this.mUserInfoEntity.setStepLength(tempData);
                } else if (type == R.id.img_avator_setting) {
                    MeUserInfoSettingActivity.this.mUserInfoEntity.setImageUrl(tempData);
                    CustomConfig.INSTANCE.setImageUrl(tempData);
                }
                showLoadDialog(false);
                ToastUtil.show(mActivity, "修改失败，请稍后再试...");
            }
        }, 1233);
    }

    /**
     * The dialog has no title bar (feature id 1 is Window.FEATURE_NO_TITLE) and a transparent
     * background. It is sized to 75% of the screen width and 40% of the height, so a 1080x1920
     * screen gives 810x768.
     */
    private void initAvatorSelectDialog() {
        if (mAvatorSelecDialog == null) {
            mAvatorSelecDialog = new Dialog(this);
            mAvatorSelecDialog.requestWindowFeature(1);
            mAvatorSelecDialog.setContentView(R.layout.layout_me_setting_avator_seletor);
            mAvatorSelecDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams p = mAvatorSelecDialog.getWindow().getAttributes();
            p.width = (int) (dm.widthPixels * 0.75);
            p.height = (int) (dm.heightPixels * 0.4);
            mAvatorSelecDialog.getWindow().setAttributes(p);


            TextView recommendTV = (TextView) mAvatorSelecDialog.findViewById(R.id.tv_me_avator_recommend);
            recommendTV.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(MeUserInfoSettingActivity.this, MeRecommendActivity.class);
                    // The chosen avatar comes back through onActivityResult under
                    // CODE_TAKE_PIC_FROM_RECOMMEND.
                    startActivityForResult(intent, CODE_TAKE_PIC_FROM_RECOMMEND);
                    mAvatorSelecDialog.dismiss();
                }
            });

            TextView photoTV = (TextView) mAvatorSelecDialog.findViewById(R.id.tv_me_avator_photo);
            photoTV.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mAvatorSelecDialog.dismiss();

                    //跳转至拍照界面
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(openCameraIntent, CODE_TAKE_PIC_FROM_CAMERA);
                }
            });

            TextView galleryTV = (TextView) mAvatorSelecDialog.findViewById(R.id.tv_me_avator_gallery);
            galleryTV.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mAvatorSelecDialog.dismiss();

                    Intent intent = new Intent(Intent.ACTION_PICK);
                    // The pick is limited to images on shared external storage, by the
                    // EXTERNAL_CONTENT_URI data.
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, CODE_TAKE_PIC_FROM_ALBUM);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every listener registered by startNewActivity receives the entity as it stands at
        // teardown, including edits that only changed it in memory. The static list is then
        // cleared so those listeners are not called again by a later instance.
        for (IUpdateUserInfo listener : listListener) {
            listener.updateUserInfo(mUserInfoEntity);
        }
        listListener.clear();

        dismissLoadingDialog();
    }

    /**
     * Static so that a listener added in startNewActivity, before this instance exists, is still
     * there when the activity is destroyed.
     */
    static List<IUpdateUserInfo> listListener = new ArrayList<>();

    public interface IUpdateUserInfo {
        void updateUserInfo(UserInfoEntity mUserInfoEntity);
    }

    /**
     * A null view is ignored, and null content clears the text instead of leaving a stale value.
     */
    private void setTextValue(TextView textView, String content) {
        if (textView != null) {
            if (content != null) {
                textView.setText(content);
            } else {
                textView.setText("");
            }
        }
    }

    ProgressDialog myLoadDialog;

    /**
     * The first call creates and shows an indeterminate, non-cancelable progress dialog through
     * ProgressDialog.show. A false argument dismisses it, but the same dialog object is kept for
     * later calls.
     */
    private void showLoadDialog(boolean isshow) {
        if (myLoadDialog == null) {
            myLoadDialog = ProgressDialog.show(mActivity, "", getString(R.string.saving_information), true, false);
        }
        if (!isshow) {
            myLoadDialog.dismiss();
        }
    }
}
