/*
 * Shows the user's weekly report pages in a WebView and lets them share a report to WeChat friends
 * or Moments. onCreate reads server settings from a raw properties resource, sets up the title bar
 * and share panel, then loads the week list page for the current user id. Page scripts call the
 * Shares object registered as AndroidShare: initData stores the title, text and link to share, and
 * share sends them through ShareSDK. The title-bar share icon opens a dialog that calls the same
 * share method. Page changes and back navigation show or hide the share icon based on the page's
 * file name.
 */
package com.jalmerel.shoespedometer.wxshare;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.db.base.model.WeekPaperCountEntityManager;
import com.jalmerel.shoespedometer.MyApp;
import com.jalmerel.shoespedometer.base.BaseActivity;
import com.jalmerel.shoespedometer.dialog.MessageDialogShare;
import com.jalmerel.shoespedometer.logic.Logic_net.PlanIntegralNewLogic;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.ToastUtil;
import com.jalmerel.shoespedometer.utils.ViewUtil;
import com.jalmerel.shoespedometer_base.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * The share icon, the share panel and the WebView's history are shared between the key listener,
 * onBackPressed and the WebViewClient, and each of them changes the icon's visibility.
 */
public class WeeksPaperActivity extends BaseActivity {
    LinearLayout ll_shareParent;
    FrameLayout fl_shareParent;

    private WebView mWebView;
    private ImageView iv_share;

    /**
     * Raw addresses, ports and domains filled in by getServerDomain; only Shares.initData reads
     * them, to rewrite shared links. They stay null if the properties resource cannot be read.
     */
    private String serverAddressBeta;

    private String serverAddressTest;

    private String serverPortTest;

    private String serverDomainBeta;

    private String serverDomainTest;

    private String serverPortBeta;
    /**
     * True when the properties resource has an isDebug value other than "0". It chooses which
     * address set initData uses, while the loaded page's domain comes from MyApp.isDebug instead.
     */
    private boolean isDebug;

    private LinearLayout ll_shareWechatSpace;
    private LinearLayout ll_shareWecaht;
    private LinearLayout ll_shareQQ;
    private LinearLayout ll_shareWeibo;
    /**
     * Replaced in onCreate; the instance assigned there is the one registered with the WebView and
     * used by the share dialog.
     */
    private Shares shares = new Shares();

    private Handler handler;
    private String pageUrl;

    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_weeks_paper);
        // Created in onCreate, so it runs on the main thread. It is handed to
        // PlanIntegralNewLogic.updateMissionInfo after a successful share, and a message with what
        // 1000 shows the task-completed toast; returning false lets the Handler's own
        // handleMessage run as well.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1000)//更新任务状态成功
                    ToastUtil.show(mActivity, "您有任务已完成", com.jalmerel.shoespedometer_tebuxin.R.drawable.plan_integral_add_plan_succ_icon);

                return false;
            }
        });
        shares = new Shares();
        // getServerDomain runs first so the server fields are set before the page can call
        // initData. initView runs before initWebView because the key listener and WebViewClient
        // use iv_share and ll_shareParent.
        getServerDomain();
        initView();
        initWebView();

        // Clears stored weekly-report counts each time the screen opens; a failure is only logged,
        // so the page still loads.
        try {
            WeekPaperCountEntityManager.deleteAll();
        } catch (Exception e) {
            Lg.e("",e);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.webView_weeks_paper);
        mWebView.setOnClickListener(this);
        WebSettings mWebSettings = mWebView.getSettings();

        // JavaScript is needed for the AndroidShare bridge; DOM storage and the app cache let the
        // report pages keep state and cached files.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);

        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        mWebSettings.setAppCachePath(cacheDirPath);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebChromeClient(new WebChromeClient() {
        });

        // Exposes the @JavascriptInterface methods initData and share to page scripts as
        // window.AndroidShare.
        mWebView.addJavascriptInterface(shares, "AndroidShare");

        mWebView.setWebViewClient(new MyWebViewClient());

        String serverUrl = null;
        if (MyApp.isDebug) {
            serverUrl = "https://" + MyApp.getContext().getResources().getString(com.jalmerel.shoespedometer_tebuxin.R.string.serverDomainTest);
        } else {
            serverUrl = "https://" + MyApp.getContext().getResources().getString(com.jalmerel.shoespedometer_tebuxin.R.string.serverDomainBeta);
        }
        mWebView.loadUrl(serverUrl + "/app-pages/report/report-weeklist.htm?userId="+ CustomConfig.INSTANCE.getUserId());
        pageUrl = serverUrl;

		/*
         * 此处设置具体需求
		 * 是让WebView中专注于内部操作的Client，而返回操作由现在Activity管理
		 */

        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                // Only key-down is handled, so one press does not act twice; non-back keys return
                // false and reach the WebView.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
                        result = true;
                        mWebView.goBack();
                        String url = mWebView.getUrl();

                        // The page name is the text from the last slash up to the query, or to the
                        // end if there is no query: ".../report/report-rank.htm?userId=5" gives
                        // "/report-rank.htm". The rank page shows the share icon, the week page
                        // hides it and the share panel, and other pages leave both unchanged.
                        if (url.substring(url.lastIndexOf("/"), url.indexOf("?") < 0 ? url.length() : url.indexOf("?")).equals("/report-rank.htm")) {
                            iv_share.setVisibility(View.VISIBLE);
                        } else if (url.substring(url.lastIndexOf("/"), url.indexOf("?") < 0 ? url.length() : url.indexOf("?")).equals("/report-week.htm")) {
                            iv_share.setVisibility(View.GONE);
                            ll_shareParent.setVisibility(View.GONE);
                        }

                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // With no history left, onBackPressed falls through to super.onBackPressed
                        // and leaves the screen.
                        onBackPressed();
                    }

                }

                return result;
            }

        });

    }

    /**
     * Get the server IP and port and domain name
     */
    private void getServerDomain() {
        Properties p = new Properties();
        // The resource is looked up by the name "android" in raw. If it is absent, the id is 0 and
        // openRawResource throws NotFoundException, so isDebug stays false and the server fields
        // stay null.
        int id = getResources().getIdentifier("android", "raw", getPackageName());
        InputStream is;
        try {
            is = getResources().openRawResource(id);
            p.load(is);
            // A missing isDebug key counts as "0", so isDebug is false; any other value, such as
            // "1", makes it true.
            if (p.getProperty("isDebug", "0").toString().equals("0")) {
                isDebug = false;
            } else {
                isDebug = true;
            }
            serverAddressTest = p.getProperty("serverAddressTest");
            serverAddressBeta = p.getProperty("serverAddressBeta");
            serverDomainBeta = p.getProperty("serverDomainBeta");
            serverDomainTest = p.getProperty("serverDomainTest");
            serverPortTest = p.getProperty("serverPortTest");
            serverPortBeta = p.getProperty("serverPortBeta");
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Same page-name check as the WebView key listener, used when the back press reaches the
        // activity instead.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            String url = mWebView.getUrl();

            if (url.substring(url.lastIndexOf("/"), url.indexOf("?") < 0 ? url.length() : url.indexOf("?")).equals("/report-rank.htm")) {
                iv_share.setVisibility(View.VISIBLE);
            } else if (url.substring(url.lastIndexOf("/"), url.indexOf("?") < 0 ? url.length() : url.indexOf("?")).equals("/report-week.htm")) {
                iv_share.setVisibility(View.GONE);
                ll_shareParent.setVisibility(View.GONE);
            }
        } else {
            super.onBackPressed();
        }

    }

    private void initView() {

        showTitleView(true);
        setTitle("周报");
        // The title bar's share icon; its clicks go to onClick, which opens the share dialog.
        iv_share = getPublicRightShare();
        iv_share.setImageResource(R.drawable.share);
        iv_share.setOnClickListener(this);

        ll_shareParent = (LinearLayout) findViewById(com.jalmerel.shoespedometer_tebuxin.R.id.ll_shareParent);
        ll_shareWechatSpace = (LinearLayout) findViewById(com.jalmerel.shoespedometer_tebuxin.R.id.ll_shareWechatSpace);
        ll_shareWecaht = (LinearLayout) findViewById(com.jalmerel.shoespedometer_tebuxin.R.id.ll_shareWecaht);
        ll_shareWeibo = (LinearLayout) findViewById(com.jalmerel.shoespedometer_tebuxin.R.id.ll_shareWeibo);
        ll_shareQQ = (LinearLayout) findViewById(com.jalmerel.shoespedometer_tebuxin.R.id.ll_shareQQ);

        // These rows and the WebView also send clicks to onClick, but onClick acts only on the
        // iv_right_share id, so clicks on them do nothing there.
        ll_shareWechatSpace.setOnClickListener(this);
        ll_shareWecaht.setOnClickListener(this);
        ll_shareWeibo.setOnClickListener(this);
        ll_shareQQ.setOnClickListener(this);

        fl_shareParent = (FrameLayout) findViewById(R.id.fl_shareParent);

    }

    /*
     * 判断点击框外部区域消失分享框
     */
    @SuppressLint({"NewApi", "DrawAllocation"})
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean isHide = false;

        int xLeft = 0, xTop = 0;
        int[] topLocation = new int[2];

        ll_shareParent.getLocationInWindow(topLocation);

        xLeft = topLocation[0];

        xTop = topLocation[1];

        // The activity receives a touch only when no view consumed it. A point strictly inside the
        // panel's window rectangle keeps the panel open; any other point hides it and reports the
        // event as handled. Example: a panel at (0,1200) sized 1080x600 stays open for x between 0
        // and 1080 and y between 1200 and 1800, edges excluded.
        int yTop = xTop + ll_shareParent.getHeight();
        int yLeft = xLeft + ll_shareParent.getWidth();

        if (event.getX() > xLeft && event.getX() < yLeft && event.getY() > xTop && event.getY() < yTop) {
        } else {

            ll_shareParent.setVisibility(View.GONE);
            isHide = true;
        }

        return isHide;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.jalmerel.shoespedometer_tebuxin.R.id.iv_right_share) {
            showShareDialog();
        }
    }

    private void showShareDialog() {
        MessageDialogShare mds = new MessageDialogShare(this);
        // Option 1 posts to Moments and option 2 to a friend chat; each dismisses the dialog after
        // starting the share.
        mds.setWechatSpaceOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shares.share(1);
                mds.dismiss();
            }
        });

        mds.setshareWecahtOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shares.share(2);
                mds.dismiss();
            }
        });

        mds.show();
    }

    /*
     * 供Html中调用的Java方法类，此处为分享对象
     */
    class Shares {
        /**
         * Share data set by initData from the page and read by share, so initData must run first
         * or the link, title and text are null.
         */
        private String url;
        private String title;
        private String contexts;

        Shares() {

        }

        /**
         * The context argument is ignored; both constructors leave all fields null.
         */
        Shares(Context context) {

        }

        @JavascriptInterface
        public void initData(String title, String url, String contexts) {
            this.title = title;
            if (isDebug) {
                this.url = url.replaceFirst(serverAddressTest + ":" + serverPortTest, serverDomainTest + ":" + serverPortTest);
            } else {
                this.url = url.replaceFirst(serverAddressBeta + ":" + serverPortBeta, serverDomainBeta + ":" + serverPortBeta);
            }
            this.contexts = contexts;

        }

        /*
         * 具体分享方法
         * shareType：1为微信朋友圈，2为微信好友
         */
        @JavascriptInterface
        public void share(int shareType) {
            // Only 1 and 2 choose a platform; any other value leaves the name empty.
            String WECHAT_SHARE = "";
            if (shareType == 1)//微信朋友圈
                WECHAT_SHARE
                        = WechatMoments.NAME;
            else if (shareType == 2)//微信好友
                WECHAT_SHARE
                        = Wechat.NAME;

            System.gc();
            // ShareSDK is initialised on every share, and the icon_weekpaper drawable is decoded
            // on each call to serve as the webpage thumbnail.
            ShareSDK.initSDK(mActivity);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setUrl(url);
            sp.setTitle(title);
            sp.setText(contexts);
            sp.setImageData(BitmapFactory.decodeResource(getResources(), com.jalmerel.shoespedometer_tebuxin.R.drawable.icon_weekpaper));
            sp.setShareType(Platform.SHARE_WEBPAGE);
            final Platform weixin = ShareSDK.getPlatform(WECHAT_SHARE);
            // The listener reports the outcome with a toast. Only a completed share asks
            // PlanIntegralNewLogic.updateMissionInfo to update the task status, using the handler
            // created in onCreate.
            weixin.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    ((BaseActivity) mActivity).mToast.showToast("分享失败");
                }

                @Override
                public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                    ((BaseActivity) mActivity).mToast.showToast("分享成功");
                    PlanIntegralNewLogic.updateMissionInfo(handler);
                }

                @Override
                public void onCancel(Platform arg0, int arg1) {
                    ((BaseActivity) mActivity).mToast.showToast("分享取消");
                }
            });
// 执行图文分享
            weixin.share(sp);

        }
    }

    /**
     * Keeps links inside this WebView unless ViewUtil.openOffHost, given pageUrl and the new URL,
     * takes them.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When openOffHost returns true, the URL is not loaded here.
            if (ViewUtil.openOffHost(mActivity, pageUrl, url)) {
                return true;
            }
            view.loadUrl(url);
            // Unlike back navigation, opening report-week.htm shows the share icon, and any other
            // page hides both the icon and the share panel.
            if (url.substring(url.lastIndexOf("/"), url.indexOf("?") < 0 ? url.length() : url.indexOf("?")).equals("/report-week.htm")) {
                iv_share.setVisibility(View.VISIBLE);
            } else {
                iv_share.setVisibility(View.GONE);
                ll_shareParent.setVisibility(View.GONE);
            }
            return true;
        }
    }

}
