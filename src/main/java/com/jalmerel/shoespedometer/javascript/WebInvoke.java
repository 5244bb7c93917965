/*
 * Acts as the JavaScript bridge for a WebView page, letting page script toggle native views
 * (comment box, share button, top bar), navigate back or close the activity, share to WeChat chat
 * or Moments through ShareSDK, and save an image for the default device. Bridge methods record
 * their arguments, then post all view and activity work to the WebView's UI thread. Share text
 * arrives either directly or through shareBtnShow, which stores it in fields that the public
 * share(int) later reads. Successful shares trigger a mission-info update, and the isFinish and
 * newUrl fields hold state set by the page.
 */
package com.jalmerel.shoespedometer.javascript;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.entity.ResultError;
import com.jalmerel.shoespedometer.logic.BaseCallBackDownload;
import com.jalmerel.shoespedometer.logic.BaseLogic;
import com.jalmerel.shoespedometer.logic.Logic_net.PlanIntegralNewLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.Log;
import com.jalmerel.shoespedometer.utils.MyTextUtils;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer_base.R;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;
import java.util.HashMap;

public class WebInvoke {
    private static final String TAG = WebInvoke.class.getSimpleName();
    private Activity mActivity;
    private RelativeLayout rl_share;
    private ScrollView sv_view;
    private WebView mWebView;
    private RelativeLayout rl_top;
    /**
     * Set to true by appGoBack and reset by appGoBackCancel, on the UI thread; this class never
     * reads it, so it is exposed for the hosting code.
     */
    public boolean isFinish = false;
    /**
     * The four share fields stay null until shareBtnShow stores them, and they supply share(int).
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImgUrl;
    /**
     * Last URL passed in by returnBtnRedirect; this class only writes it.
     */
    public String newUrl;

    /**
     * Full constructor; the shorter overloads leave rl_share, sv_view and rl_top null, which the
     * posted runnables check before touching them.
     */
    public WebInvoke(WebView webView, Activity activity, RelativeLayout rl_share, ScrollView sv, RelativeLayout rl_top) {
        mActivity = activity;
        this.rl_share = rl_share;
        this.sv_view = sv;
        this.mWebView = webView;
        this.rl_top = rl_top;
    }

    public WebInvoke(WebView webView, Activity activity, RelativeLayout rl_share, ScrollView sv) {
        mActivity = activity;
        this.rl_share = rl_share;
        this.sv_view = sv;
        this.mWebView = webView;
    }

    public WebInvoke(WebView webView, Activity activity) {
        mActivity = activity;
        this.mWebView = webView;
    }

    @JavascriptInterface
    public void showInputBox() {
        // Posted because bridge calls do not arrive on the thread that owns the views.
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                if (sv_view != null) {
                    sv_view.setVisibility(View.VISIBLE);
                    Log.e(TAG, "(showInputBox)显示可评论的输入框");
                }
            }
        });
    }

    @JavascriptInterface
    public void gameBack() {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                mActivity.finish();
            }
        });
    }

    @JavascriptInterface
    public void appBack() {
        if (mWebView != null && mActivity != null) {
            mWebView.post(new Runnable() {

                @Override
                public void run() {
                    // Steps back through the page history first and closes the activity only when
                    // there is nothing left to go back to.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        mActivity.finish();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void hideInputBox() {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                if (sv_view != null) {
                    sv_view.setVisibility(View.GONE);
                    // Drops the soft keyboard along with the hidden box so it does not stay open
                    // over the page.
                    hideInputManager(mActivity);
                    Log.e(TAG, "(hideInputBox)隐藏可评论的输入框");
                }
            }
        });
    }

    private void hideInputManager(final Context ct) {
        // getCurrentFocus can be null when nothing has focus; the resulting exception lands in the
        // catch and the hide is skipped. The cast assumes ct is an Activity, and the only caller
        // passes mActivity.
        try {
            ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((Activity) ct).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e(TAG, "hideInputManager Catch error,skip it!", e);
        }
    }

    /**
     * 设置分享标题 描述 图片 然后显示分享按钮
     */
    @JavascriptInterface
    public void shareBtnShow(String shareTitle, String shareContent, String shareUrl, String shareImgUrl) {
        // Stored without validation; emptiness is checked only when share(int) runs, which shows
        // the "content empty" toast if the title, URL or content is empty.
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.shareImgUrl = shareImgUrl;
        Log.e(TAG, "(shareBtnShow)shareTitle=" + shareTitle);
        Log.e(TAG, "(shareBtnShow)shareContent=" + shareContent);
        Log.e(TAG, "(shareBtnShow)shareUrl=" + shareUrl);
        Log.e(TAG, "(shareBtnShow)shareImgUrl=" + shareImgUrl);
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                if (rl_share != null) {
                    rl_share.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 隐藏分享按钮
     */
    @JavascriptInterface
    public void shareBtnHide() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (rl_share != null) {
                    rl_share.setVisibility(View.GONE);
                }

            }
        });

    }

    @JavascriptInterface
    public void shareWeixinFriend(String shareTitle, String shareContent, String shareUrl, String shareImgUrl) {
        Log.e(TAG, "(shareWeixinFriend)shareTitle=" + shareTitle);
        Log.e(TAG, "(shareWeixinFriend)shareContent=" + shareContent);
        Log.e(TAG, "(shareWeixinFriend)shareUrl=" + shareUrl);
        Log.e(TAG, "(shareWeixinFriend)shareImgUrl=" + shareImgUrl);
        // Arguments are reordered to match share's (title, url, content, image) signature; type 2
        // selects WeChat chat.
        share(2, shareTitle, shareUrl, shareContent, shareImgUrl);
    }

    @JavascriptInterface
    public void shareWeixinGroup(String shareTitle, String shareContent, String shareUrl, String shareImgUrl) {
        Log.e(TAG, "(shareWeixinGroup)shareTitle=" + shareTitle);
        Log.e(TAG, "(shareWeixinGroup)shareContent=" + shareContent);
        Log.e(TAG, "(shareWeixinGroup)shareUrl=" + shareUrl);
        Log.e(TAG, "(shareWeixinGroup)shareImgUrl=" + shareImgUrl);
        // Type 1 selects WeChat Moments.
        share(1, shareTitle, shareUrl, shareContent, shareImgUrl);
    }

    @JavascriptInterface
    public void returnBtnRedirect(String url) {
        Log.e("aaaaa", "returnBtnRedirect:url=" + url);
        newUrl = url;
    }

    @JavascriptInterface
    public void appGoBack() {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                Log.e(TAG, "appGoBack");
                // Set inside the posted runnable, so the flag changes on the UI thread after this
                // call returns.
                isFinish = true;
            }
        });
    }

    @JavascriptInterface
    public void appGoBackCancel() {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                Log.e(TAG, "appGoBackCancel");
                isFinish = false;
            }
        });
    }

    @JavascriptInterface
    public void shareWxGroupScreenshot(final float top, final float bottom) {
        Lg.e("shareWxGroupScreenshot Test top = " + top + ",  bottom = " + bottom);
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    float density = mActivity.getResources().getDisplayMetrics().density;
                    Lg.e("shareWxGroupScreenshot getWidth=" + mWebView.getWidth() + ",  getHeight=" + mWebView.getContentHeight() + ",  density=" + density);
                    // Renders the whole page, not just the visible area: getContentHeight is in
                    // CSS pixels and is scaled by density to device pixels, while the width is the
                    // view's own pixel width.
                    Bitmap bitmap = Bitmap.createBitmap(mWebView.getWidth(), (int) (mWebView.getContentHeight() * density), Bitmap.Config.RGB_565);
                    final Canvas canvas = new Canvas(bitmap);
                    mWebView.draw(canvas);
                    // Crops top pixels off the head and bottom pixels off the tail; e.g.
                    // contentHeight 1000 at density 2 gives a 2000-px bitmap, and top 100, bottom
                    // 200 yields y=100 with height 2000-300=1700. top and bottom are used
                    // unscaled, and top+bottom must stay below the scaled height or createBitmap
                    // throws.
                    bitmap = Bitmap.createBitmap(bitmap, 0, (int) top, mWebView.getWidth(), (int) (mWebView.getContentHeight() * density - (top + bottom)));
                    // Notifies the page that capture is done before the share is handed to
                    // ShareSDK.
                    mWebView.loadUrl("javascript:shareImgCallback()");
                    share(1, bitmap);
                }
            });

        }
    }

    @JavascriptInterface
    public void shareWxFriendScreenshot(final float top, final float bottom) {
        Lg.e("shareWxFriendScreenshot Test top = " + top + ",  bottom = " + bottom);
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    float density = mActivity.getResources().getDisplayMetrics().density;
                    Lg.e("shareWxGroupScreenshot getWidth=" + mWebView.getWidth() + ",  getHeight=" + mWebView.getContentHeight() + ",  density=" + density);
                    Bitmap bitmap = Bitmap.createBitmap(mWebView.getWidth(), (int) (mWebView.getContentHeight() * density), Bitmap.Config.RGB_565);
                    final Canvas canvas = new Canvas(bitmap);
                    mWebView.draw(canvas);
                    bitmap = Bitmap.createBitmap(bitmap, 0, (int) top, mWebView.getWidth(), (int) (mWebView.getContentHeight() * density - (top + bottom)));
                    mWebView.loadUrl("javascript:shareImgCallback()");
                    // Same capture as the Moments variant, but sent to WeChat chat (type 2).
                    share(2, bitmap);
                }
            });

        }
    }

    /**
     * @param shareType 分享的类型
     * @param bitmap    分享的图片
     */
    private void share(final int shareType, final Bitmap bitmap) {
        // Only 1 (Moments) and 2 (chat) map to a platform name.
        if (bitmap == null) {
            ToastUtil.show(mActivity, "分享失败！内容为空！");
            return;
        }
        Lg.e("(share)shareType=" + shareType);
        String shareName = "";
        if (shareType == 1) {
            shareName = WechatMoments.NAME;
        } else if (shareType == 2) {
            shareName = Wechat.NAME;
        }
        System.gc();
        ShareSDK.initSDK(mActivity);
        Platform.ShareParams sp = new Platform.ShareParams();
        // Sends the bitmap itself as image data, with no title, text or URL.
        sp.setImageData(bitmap);
        sp.setShareType(2);
        Platform platform = ShareSDK.getPlatform(shareName);
        // Callbacks report the outcome by toast; only onComplete goes on to update mission info.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                ToastUtil.show(mActivity, "分享失败！");
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                ToastUtil.show(mActivity, "分享成功！");
                // 更新计划积分
                mWebView.post(new Runnable() {

                    @Override
                    public void run() {
                        // Shows the extra toast only when updateMissionInfo reports true.
                        if (PlanIntegralNewLogic.updateMissionInfo(null)) {
                            ToastUtil.show(mActivity, "您有任务已完成",
                                    R.drawable.plan_integral_add_plan_succ_icon);
                        }

                    }
                });
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                ToastUtil.show(mActivity, "分享取消！");
            }
        });
        platform.share(sp);
        Lg.e("(share)end");
    }

    /**
     * Shares whatever shareBtnShow last stored; if it was never called, the fields are null.
     */
    public void share(int shareType) {
        share(shareType, shareTitle, shareUrl, shareContent, shareImgUrl);
    }

    /**
     * @param shareType       分享的类型
     * @param shareTitle      分享标题
     * @param shareUrl        分享地址
     * @param shareContext    分享内容
     * @param shareImgAddress 分享图片地址
     */
    private void share(final int shareType, String shareTitle, String shareUrl, String shareContext, String shareImgAddress) {
        // Title, URL and content are all required; the image is optional and falls back to the
        // bundled logo.
        if (MyTextUtils.isEmpty(shareTitle)
                || MyTextUtils.isEmpty(shareUrl)
                || MyTextUtils.isEmpty(shareContext)) {
            ToastUtil.show(mActivity, "分享失败！内容为空！");
            return;
        }
        Log.e(TAG, "(share)shareType=" + shareType);
        Log.e(TAG, "(share)shareTitle=" + shareTitle);
        Log.e(TAG, "(share)shareContent=" + shareContext);
        Log.e(TAG, "(share)shareUrl=" + shareUrl);
        Log.e(TAG, "(share)shareImgUrl=" + shareImgAddress);
        String shareName = "";
        if (shareType == 1) {
            shareName = WechatMoments.NAME;
        } else if (shareType == 2) {
            shareName = Wechat.NAME;
        }
        System.gc();
        ShareSDK.initSDK(mActivity);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setUrl(shareUrl);
        sp.setTitle(shareTitle);
        sp.setText(shareContext);
        // Uses the app logo when no image address is given or when it is not an http(s) URL, so a
        // relative or local path never reaches setImageUrl.
        if (MyTextUtils.isEmpty(shareImgAddress) || !isRemoteUrl(shareImgAddress)) {
            sp.setImageData(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_sly_logo));
        } else {
            sp.setImageUrl(shareImgAddress);
        }
        // Unlike the screenshot path, this sends a link share carrying URL, title, text and image.
        sp.setShareType(4);
        Platform platform = ShareSDK.getPlatform(shareName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                ToastUtil.show(mActivity, "分享失败！");
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                ToastUtil.show(mActivity, "分享成功！");
                // 更新计划积分
                mWebView.post(new Runnable() {

                    @Override
                    public void run() {
                        if (PlanIntegralNewLogic.updateMissionInfo(null)) {
                            ToastUtil.show(mActivity, "您有任务已完成",
                                    R.drawable.plan_integral_add_plan_succ_icon);
                        }

                    }
                });
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                ToastUtil.show(mActivity, "分享取消！");
            }
        });
        platform.share(sp);
        Log.e(TAG, "(share)end");
    }

    private static boolean isRemoteUrl(String address) {
        String lower = address.trim().toLowerCase(java.util.Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    @JavascriptInterface
    public void appToHome() {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                // Sets the app-wide flag before finishing, so it is already set by the time the
                // activity closes.
                MyApp.isShowHome = true;
                mActivity.finish();
            }
        });
    }

    @JavascriptInterface
    public void hideTopBar() {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                if (rl_top != null) {
                    rl_top.setVisibility(View.GONE);
                }
            }
        });
    }

    @JavascriptInterface
    public void showTopBar() {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                if (rl_top != null) {
                    rl_top.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @JavascriptInterface
    public void imgDownload(String imgDownload) {
        Log.e(TAG, "imgDownload=" + "\"" + imgDownload + "\"");
        // The page's URL is passed straight through; the file name on disk does not depend on it.
        downloadPic(imgDownload);
    }

    private void downloadPic(String imageUrl) {
        // A default device with a MAC id is required, because the file name is built from it.
        if (MyApp.defDevice == null || MyApp.defDevice.getMacId() == null) {
            Log.e(TAG, "没有默认设备");
            mWebView.post(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(mActivity, "请选择默认设备！", Toast.LENGTH_LONG)
                            .show();
                }
            });
            return;
        }
        // e.g. user id 42 and MAC AA11 give "42_find_baby_AA11.jpg", so each later download for
        // the same user and device overwrites the earlier file.
        final String imageName =
                CustomConfig.INSTANCE.getUserId() + "_find_baby_"
                        + MyApp.defDevice.getMacId() + ".jpg";
        // Files go to SDCARD_PATH followed by the package name and "/photo".
        final String imagePath = MyApp.SDCARD_PATH + MyApp.getContext().getPackageName()
                + "/photo";
        File f = new File(imagePath);
        // The folder on the external storage is created on first use.
        if (!f.exists()) {
            f.mkdirs();
        }

        // Starts the download of imageUrl to the computed path with request code 10001; the result
        // is reported only through these callbacks.
        BaseLogic.download(imagePath + "/" + imageName, imageUrl,
                new BaseCallBackDownload() {

                    @Override
                    public void downloadSuccess(
                            ResponseInfo<File> responseInfo) {
                        Log.e(TAG, "downloadSuccess");
                        // Success is posted to the WebView before the toast is shown, whereas the
                        // failure callback below shows its toast directly.
                        mWebView.post(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(mActivity, "图片保存成功！",
                                        Toast.LENGTH_LONG)
                                        .show();
                            }
                        });
                    }

                    @Override
                    public void downloadStart() {
                        Log.e(TAG, "downloadStart");
                    }

                    @Override
                    public void downloadLoading(long total, long current,
                                                boolean isUploading) {
                        Log.e(TAG, "downloadLoading");
                    }

                    @Override
                    public void downloadFailure(ResultError err, int reqCode) {
                        Log.e(TAG, "downloadFailure");
                        Toast.makeText(mActivity, "图片保存失败，请重试！",
                                Toast.LENGTH_LONG)
                                .show();

                    }

                    @Override
                    public void downloadCancelled() {
                        Log.e(TAG, "downloadCancelled");
                    }
                }, 10001);
    }
}
