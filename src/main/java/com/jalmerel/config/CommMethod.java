/*
 * Holds the relative request paths, each starting with a slash, grouped by feature: account and
 * login, WeChat, step sync, missions and points, devices, compatibility checks, and two web pages.
 */
package com.jalmerel.config;

/**
 * 接口常量类
 */
public class CommMethod {

	/**
	 * Suffixes differ per endpoint (this one .htm, the login below .json), so paths must be kept
	 * exactly as written.
	 */
	public final static String REQUEST_REGISTER = "/user/phoneRegister.htm";
	/**
	 * A versioned V2 path; the WeChat login further down is also a V2 .json path.
	 */
	public final static String USER_PHONELOGINV2 = "/user/phoneLoginV2.json";
	public final static String REQUEST_USERINFO = "/user/updateUserInfo.htm";
	/**
	 * Same path as REQUEST_USERINFO, so both names reach one endpoint, and changing only one value
	 * would split them.
	 */
	public final static String REQUEST_HOMEBAC = "/user/updateUserInfo.htm";
	public final static String REQUEST_AVATER_LIST = "/user/imageList.htm";
	public final static String REQUEST_BIND_PHONE = "/user/bindPhone.htm";
	/**
	 * Unlike the /user/ paths above, this one sits under its own /guanggao/ prefix and ends in
	 * .json.
	 */
	public final static String REQUEST_ADVERTISEMENT = "/guanggao/load.json";
	/**
	 * 获取验证码
	 */
	public final static String REQUEST_GET_CODE = "/user/getVerificationCode.htm";
	/**
	 * 验证码校验
	 */
	public final static String REQUEST_CHECK_CODE = "/user/checkVerificationCode.htm";
	/**
	 * 修改密码
	 */
	public final static String REQUEST_CHANGE_PWD = "/user/resetLoginPassword.htm";
	/**
	 * 虚拟开始训练
	 */
	public final static String PRO_GET_CHECKSTART = "/mission/partner/pro-train/checkStart.json";
	/**
	 * 获取虚拟跑步任务
	 */
	public final static String PRO_GET_PROTASK = "/mission/partner/pro-train.json";
	/**
	 * 计算获得虚拟跑步经验值
	 */
	public final static String PRO_POST_POINTS = "/mission/partner/pro-train/getPoints.json";

	public final static String ME_FEEDBACK = "/feedback/commit.htm";
	/**
	 * Differs from REQUEST_USERINFO's /user/updateUserInfo.htm only in its verb segment, so the
	 * two are easy to confuse.
	 */
	public final static String ME_LoadUserInfo = "/user/loadUserInfo.htm";

	// ****************wechat*****************
	/** 是否登录过 */
	public static final String REQUEST_WECHAT_ISLOGIN = "/user/checkWeixin.htm";
	/** 微信登录接口 */
	public final static String REQUEST_WECHAT_LOGIN = "/user/weixinLoginV2.json";
	/** 绑定微信 */
	public final static String REQUEST_WECHAT_BIND = "/user/bindWeixin.htm";

	/** 同步微信运动数据 */
	public static final String SYNC_LOADRECORDSNAPSHOT_BYDATERANGE = "/sync/loadRecordSnapshotByDateRange.htm";
	/** 上传微信运动步数 */
	public static final String SYNC_SAVERECORDSNAPSHOT = "/sync/saveRecordSnapshot.htm";
	/** 运动权益任务列表 */
	public final static String Task_Normal = "/mission/partner/list.json";
	/** 运动权益任务详情 */
	public final static String Task_Details = "/mission/partner/detail.json";
	/** 获取我的积分 */
	public final static String Task_getMyPoints = "/app-pages/mall-partner/myPoints.json";

	/** 查询积分 */
	public final static String Task_Points = "/mission/partner/getPoints.json";
	/* 他人资料 */
	public final static String Task_LoadOtherUserInfoData = "/user/queryTotalData.htm";

	/** 查询运动设备 */
	public static final String DEVICE_QUERYDEVICELIST2 = "/device/queryDeviceList2.htm";
	/** 绑定设备 */
	public static final String DEVICE_BINDDEVICE = "/device/bindDevice.htm";
	/** 解除绑定设备 */
	public static final String DEVICE_REMOVEDEVICE2 = "/device/removeDevice2.htm";
	/** 设备修改--跟换品牌 */
	public static final String DEVICE_UPDATEUSERDEVICEINFO2 = "/device/updateUserDeviceInfo2.htm";
	/** 检查运动设备 */
	public static final String DEVICE_CHECKDEVICE2 = "/device/checkDevice2.htm";
	/** 获取鞋子列表 */
	public static final String DEVICE_LOADSHOESLIST = "/device/loadShoesList.htm";
	/** 检查是否兼容 */
	public final static String CHECK_PHONE_COMPATIBLE = "/compatible/check.json";
	/** 积分规则webview */
	public final static String Task_WebView_Rlues = "/app-pages/mall-partner/integral-rule.html";
	/** 定制我的积分webview */
	public final static String Task_WebView_MyPoints = "/app-pages/mall-partner/integral-my.htm";

}
