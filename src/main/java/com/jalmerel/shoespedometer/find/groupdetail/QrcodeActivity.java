/*
 * Shows a group's QR code card with its avatar, member count, talk text, group number, name and QR
 * image. The data comes from a GroupEntity and a member count that startNewActivity places in the
 * intent. onCreate reads both extras, initView binds the views, then fullData fills them and
 * starts the image loads.
 */
package com.jalmerel.shoespedometer.find.groupdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmerel.db.base.bean.GroupEntity;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.hx.ImageUtils;
import com.jalmerel.shoespedometer.utils.DensityUtil;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class QrcodeActivity extends BaseActivity {

    GroupEntity mGroupEntity;
    /**
     * Falls back to DEF_HAVE_USER_NUM when the launching intent has no count.
     */
    int groupUserNum = 1;

    ImageView iv_avator, iv_qrCode;
    TextView tv_groupNum, tv_groupName, tv_signature, tv_groupId;

    /**
     * Extra keys shared by startNewActivity and onCreate; changing one side alone loses the data.
     */
    private static final String TAG_ENTITY = "entity";
    private static final String TAG_GROUP_USER_NUM = "groupUserNum";
    private static final int DEF_HAVE_USER_NUM = 1;


    public static void startNewActivity(Activity fromActivity, GroupEntity mGroupEntity, int groupUserNum) {
        Intent intent = new Intent(fromActivity, QrcodeActivity.class);
        intent.putExtra(TAG_ENTITY, mGroupEntity);
        intent.putExtra(TAG_GROUP_USER_NUM, groupUserNum);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read back as Serializable; if the extra is missing, mGroupEntity is null and fullData
        // throws on its first access.
        mGroupEntity = (GroupEntity) getIntent().getSerializableExtra(TAG_ENTITY);
        groupUserNum = getIntent().getIntExtra(TAG_GROUP_USER_NUM,DEF_HAVE_USER_NUM);
        setContentLayout(R.layout.activity_qrcode_group);
        initView();
        // Must follow initView, because it writes into the views that initView assigns.
        fullData();
    }

    private void initView() {
        setTitle("群二维码");
        iv_avator = (ImageView) findView(R.id.iv_avator);
        tv_groupNum = (TextView) findView(R.id.tv_groupNum);
        tv_groupName = (TextView) findView(R.id.tv_groupName);
        tv_signature = (TextView) findView(R.id.tv_signature);
        tv_groupId = (TextView) findView(R.id.tv_groupId);
        iv_qrCode = (ImageView) findView(R.id.iv_qrCode);
    }

    private void fullData() {
        loadServiceImg(iv_avator, mGroupEntity.getImageUrl(), 5);
        tv_groupNum.setText(groupUserNum + "个成员");
        tv_signature.setText(mGroupEntity.getTalk());
        // A missing or empty group number shows the "群ID:" prefix with nothing after it.
        tv_groupId.setText("群ID:" + (MyTextUtils.isEmpty(mGroupEntity.getGroupNum()) ? "" : mGroupEntity.getGroupNum()));
        // A radius of 0 keeps the QR image's corners square, while the avatar above uses 5.
        loadServiceImg(iv_qrCode, mGroupEntity.getQrCodeUrl2(), 0);
        tv_groupName.setText(mGroupEntity.getName());
    }

    /**
     * Builds a new ImageLoader configuration and initialises the shared ImageLoader on every call
     * before displaying. cornerRadiusPixels goes through DensityUtil.dip2px, so callers pass dp
     * values such as 5.
     */
    private void loadServiceImg(ImageView img, String url, int cornerRadiusPixels) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MyApp.getContext())
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .build();
        ImageLoader.getInstance().init(config);
        ImageLoader.getInstance().displayImage(url, img, new ImageUtils().
                getWholeOptions(R.drawable.ic_def_avator, R.drawable.ic_def_avator, DensityUtil.dip2px(mActivity, cornerRadiusPixels)));
    }
}
