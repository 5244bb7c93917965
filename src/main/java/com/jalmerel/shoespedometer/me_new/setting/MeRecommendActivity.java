/*
 * Lets the user pick an avatar from a grid of recommended image URLs and save it to the account. A
 * tap on a grid cell loads that image into the large preview, caches the bitmap under
 * "avator_image" and records the URL in mImageUrl. The right-hand title text then sends the
 * updated user record through LoginLogic.updateUserInfo2. On a 200 reply the record is stored
 * locally, and the URL goes back to the caller as the "imageUrl" extra with RESULT_OK. On any
 * other outcome the config and the record are rolled back.
 */
package com.jalmerel.shoespedometer.me_new.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.bean.ImageURLEntity;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.ImageURLEntityManager;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.hx.ImageCache;
import com.jalmerel.shoespedometer.logic.Logic_net.LoginLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_base.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class MeRecommendActivity extends BaseActivity {
    private RecyclerView rvRecommendAvator;
    private MeRecommendAdapter meRecommendAdapter;
    private ImageView avator;

    /**
     * This stays null until a chosen image has finished loading. Saving does nothing while it is
     * empty, so a tap whose image never loads is not a choice.
     */
    private String mImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_me_recommend);

        initView();
        initData();
    }

    private void initView() {
        this.setTitle(R.string.recommend_avator);

        this.setTitleColors(R.color.top_background_color);
        this.getRightText().setText("保存");
        this.getRightText().setVisibility(View.VISIBLE);
        this.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mImageUrl)) {
                    showLoadingDialog(MeRecommendActivity.this, "正在保存头像...");
                    // The stored user record is changed in memory here and written back locally
                    // only after the server accepts it.
                    final UserInfoEntity userInfoEntity = UserInfoEntityManager.find();
                    userInfoEntity.setImageUrl(mImageUrl);
                    // CustomConfig is updated before the request goes out, so the old value is
                    // kept in tempImageUrl for onError to restore.
                    final String tempImageUrl = CustomConfig.INSTANCE.getImageUrl();
                    CustomConfig.INSTANCE.setImageUrl(mImageUrl);
                    LoginLogic.updateUserInfo2(userInfoEntity, new CommOkhttpCallBack<Object>() {
                        @Override
                        public void onSuccess(ResultEntity<Object> re, int action) {
                            // Success needs both a non-null result and code 200. Any other reply
                            // takes the same rollback path as a network failure.
                            if ((re != null) && (re.getCode() == 200)) {
                                try {
                                    // A local write failure is only logged. The screen still
                                    // returns RESULT_OK, because the server already accepted the
                                    // new URL.
                                    UserInfoEntityManager.insertOrReplace(userInfoEntity);
                                } catch (Exception e) {
                                    Lg.e("", e);
                                }

                                Intent intent = new Intent();
                                intent.putExtra("imageUrl", mImageUrl);
                                setResult(RESULT_OK, intent);
                                // onDestroy also dismisses the dialog, which covers leaving the
                                // screen while the request is still pending.
                                dismissLoadingDialog();
                                finish();
                            } else {
                                onError();
                            }
                        }

                        @Override
                        public void onError() {
                            CustomConfig.INSTANCE.setImageUrl(tempImageUrl);
                            userInfoEntity.setImageUrl(tempImageUrl);
                            dismissLoadingDialog();
                            Toast.makeText(MeRecommendActivity.this, "头像保存失败，请稍后再试...", Toast.LENGTH_SHORT).show();
                        }
                    }, 1001);
                }
            }
        });


        avator = (ImageView) findViewById(R.id.img_avator_select);
        rvRecommendAvator = (RecyclerView) findViewById(R.id.rv_recommend_avator);
    }

    private void initData() {
        meRecommendAdapter = new MeRecommendAdapter(this);
        // The grid is filled from the locally stored ImageURLEntity after formList runs. Only a
        // non-null urls list reaches the adapter, so with nothing stored the grid stays empty.
        ImageURLEntity imageURLEntity = ImageURLEntityManager.find();
        if (imageURLEntity != null) {
            imageURLEntity.formList();
        }
        if (imageURLEntity != null && imageURLEntity.urls != null) {
            meRecommendAdapter.setData(imageURLEntity.urls);
        }

        meRecommendAdapter.setOnItemClickListener(new MeRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final String imageUrl) {
                // The image load is posted to the UI thread before it touches the preview.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (avator != null) {
                            ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    ImageCache.getInstance().put("avator_image", loadedImage);
                                    avator.setImageBitmap(loadedImage);
                                    // The URL is recorded only after its bitmap arrives, so a
                                    // failed load leaves the earlier choice in place.
                                    mImageUrl = imageUrl;
                                }
                            });
                        }
                    }
                });
            }
        });
        rvRecommendAvator.setAdapter(meRecommendAdapter);
        // The grid shows four avatars per row.
        rvRecommendAvator.setLayoutManager(new GridLayoutManager(this, 4));

        // The preview starts with whatever bitmap was last cached under "avator_image", while
        // mImageUrl stays null. Saving still needs a fresh tap.
        Bitmap bitmap = ImageCache.getInstance().get("avator_image");
        if (bitmap != null) {
            avator.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }
}
