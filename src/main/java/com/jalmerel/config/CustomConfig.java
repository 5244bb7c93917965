/*
 * Holds app-wide network configuration and session state in a single enum constant, so every
 * caller shares the same mutable fields. The isDebugVersion flag selects between two hosts and the
 * page URLs prebuilt from them. addPublicParams copies the common request parameters into a
 * caller's map. It fills phone model, system version and app version lazily from Tools, and the
 * app version needs the context from setContext. clear resets the session values.
 */
package com.jalmerel.config;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public enum CustomConfig
{
	INSTANCE;
	/**
	 * Public and non-final, so callers can change the value sent as the platform parameter.
	 */
	public String PLATFORM = "android-brand";
	private boolean isDebugVersion = false;// 为true时使用测试环境的url
	private String HOST_DEBUG = "https://test.service.example";
	private String HOST_RELEASE = "https://prod.service.example";
	
	//微信运动账号同步
	private String Sync_Weixin_Sport_Debug = HOST_DEBUG + "/app-pages/brand-mine/sync-weixinsport.htm";
	/**
	 * Each URL is concatenated once when INSTANCE is built, and the getters only choose between
	 * the ready pair by isDebugVersion. For example, with the flag false, getHomeShareUrl returns
	 * HOST_RELEASE plus the index-share path.
	 */
	private String Sync_Weixin_Sport_Release = HOST_RELEASE + "/app-pages/brand-mine/sync-weixinsport.htm";
	
	//运动成就徽章
	private String Sport_Achievement_Debug = HOST_DEBUG + "/app-pages/brand-mine/sport-achievement.htm";
	private String Sport_Achievement_Release = HOST_RELEASE + "/app-pages/brand-mine/sport-achievement.htm";
	
	//首页提醒轮播
	private String Home_Prompt_Debug = HOST_DEBUG + "/app-pages/brand-index/index-achieve.htm";
	private String Home_Prompt_Release = HOST_RELEASE + "/app-pages/brand-index/index-achieve.htm";
	
	//首页分享
	private String Home_Share_Debug = HOST_DEBUG + "/app-pages/brand-index/index-share.htm";
	private String Home_Share_Release = HOST_RELEASE + "/app-pages/brand-index/index-share.htm";
	// session信息
	private String appSessionId = "";

	/**
	 * These three start empty and are filled on demand by addPublicParams.
	 */
	private String phoneModel = "";
	private String sysVer = "";
	private String appVer = "";
	private String sessionId = "";
	private String userId = "";
	private String imageUrl = "";
	/**
	 * @return the imageUrl
	 */
	public String getImageUrl()
	{
		return imageUrl;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	/**
	 * 添加接口必须公共参数
	 * 
	 * @param params
	 */
	public void addPublicParams(HashMap<String, String> params)
	{
		params.put("platform", PLATFORM);
		// TextUtils.isEmpty treats null and an empty value alike, so either one is fetched again.
		if (TextUtils.isEmpty(phoneModel))
		{
			phoneModel = Tools.getPhoneModel();
		}
		params.put("phoneModel",getPhoneModel());
		if (TextUtils.isEmpty(sysVer))
		{
			sysVer = Tools.getAndroidVision();
		}
		params.put("sysVer",getSysVer());
		if (TextUtils.isEmpty(appVer))
		{
			// Uses mContext, which only setContext assigns.
			appVer = Tools.getLocalVersion(mContext);
		}
		params.put("appVer",getAppVer());
		// Session values go in as stored, so after clear they are sent as empty strings, and any
		// keys with these names already in params are overwritten.
		params.put("sessionId",getSessionId());		
		params.put("userId",getUserId());		
		params.put("imageUrl",getImageUrl());
	}

	
	/**
	 * @return the userId
	 */
	public String getUserId()
	{
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getPhoneModel()
	{
		return phoneModel;
	}

	public void setPhoneModel(String phoneModel)
	{
		this.phoneModel = phoneModel;
	}

	public String getSysVer()
	{
		return sysVer;
	}

	public void setSysVer(String sysVer)
	{
		this.sysVer = sysVer;
	}

	public String getAppVer()
	{
		return appVer;
	}

	public void setAppVer(String appVer)
	{
		this.appVer = appVer;
	}

	public String getSessionId()
	{
		return sessionId;
	}

	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}

	public String getAppSessionId()
	{
		return appSessionId;
	}

	public void setAppSessionId(String appSessionId)
	{
		this.appSessionId = appSessionId;
	}

	public boolean isDebugVersion()
	{
		return isDebugVersion;
	}

	public void setDebugVersion(boolean isDebugVersion)
	{
		this.isDebugVersion = isDebugVersion;
	}

	public String getHost()
	{
		return isDebugVersion ? HOST_DEBUG : HOST_RELEASE;
	}

	public String getSyncWeixinSportUrl()
	{
		return isDebugVersion ? Sync_Weixin_Sport_Debug : Sync_Weixin_Sport_Release;
	}
	
	public String getSportAchievementUrl()
	{
		return isDebugVersion ? Sport_Achievement_Debug : Sport_Achievement_Release;
	}
	public String getHomePromptUrl()
	{
		return isDebugVersion ? Home_Prompt_Debug : Home_Prompt_Release;
	}
	public String getHomeShareUrl()
	{
		return isDebugVersion ? Home_Share_Debug : Home_Share_Release;
	}
	
	
	/**
	 * 清除内存中session信息
	 */
	public void clear()
	{
		// phoneModel and appVer are kept, while sysVer is emptied and so is fetched again on the
		// next addPublicParams.
		appSessionId = "";
		sessionId = "";
		imageUrl = "";
		userId = "";
		sysVer = "";
	}

	private Context mContext;
	public void setContext(Context mContext)
	{
		this.mContext = mContext;
	}

	public Context getContext()
	{
		return mContext;
	}
}
