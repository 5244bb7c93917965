/*
 * Holds the profile and session data of the logged-in user as a serializable bean, with every
 * field a String set through the full constructor or the setters. Numeric values such as height,
 * weight, birth year and step length are kept as text, so any arithmetic needs the caller to parse
 * them, and nothing here checks their format. The public userId field sits outside the constructor
 * and the accessors and is reached only directly.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 用户信息（本地只存当前登录的一个用户），由登录、注册接口返回的 JSON 填充
 */
public class UserInfoEntity implements Serializable {

	/**
	 * 用户ID
	 */
	private String id;
	/**
	 * 手机号
	 */
	private String phone;
	private String sessionId;
	private String appSessionId;
	/**
	 * 头像地址
	 */
	private String imageUrl;
	/**
	 * 本地默认头像名
	 */
	private String imageName;
	/**
	 * 昵称
	 */
	private String nickName;
	/**
	 * 性别 0：男 1：女
	 */
	private String sex;
	/**
	 * 出生年份
	 */
	private String birthYear;
	/**
	 * 身高（厘米）
	 */
	private String height;
	/**
	 * 体重（公斤）
	 */
	private String weight;
	/**
	 * 个性签名
	 */
	private String talk;
	/**
	 * 步长
	 */
	private String stepLength;
	/**
	 * 用户号
	 */
	private String userNum;
	/**
	 * 登录方式 1：手机号 4：微信
	 */
	private String userType;
	/**
	 * 二维码地址
	 */
	private String qrCodeUrl2;
	/**
	 * 极光推送别名
	 */
	private String jPushAlias;
	private String wxNickName;
	private String wxImageUrl;
	private String wxUnionId;
	private String wxOpenId;
	private String token;
	private String username;

	/**
	 * 注册接口有时以 userId 而不是 id 返回用户ID；只在解析时使用，不存数据库
	 */
	public String userId;

	/**
	 * Leaves every field, userId included, null. No field is primitive, so nothing defaults to a
	 * number.
	 */
	public UserInfoEntity() {
	}

	/**
	 * Takes 23 strings positionally, in field-declaration order. Swapping two arguments still
	 * compiles and silently stores values in the wrong fields. userId is not a parameter and stays
	 * null.
	 */
	public UserInfoEntity(String id, String phone, String sessionId, String appSessionId, String imageUrl, String imageName, String nickName, String sex, String birthYear, String height, String weight, String talk, String stepLength, String userNum, String userType, String qrCodeUrl2, String jPushAlias, String wxNickName, String wxImageUrl, String wxUnionId, String wxOpenId, String token, String username) {
		this.id = id;
		this.phone = phone;
		this.sessionId = sessionId;
		this.appSessionId = appSessionId;
		this.imageUrl = imageUrl;
		this.imageName = imageName;
		this.nickName = nickName;
		this.sex = sex;
		this.birthYear = birthYear;
		this.height = height;
		this.weight = weight;
		this.talk = talk;
		this.stepLength = stepLength;
		this.userNum = userNum;
		this.userType = userType;
		this.qrCodeUrl2 = qrCodeUrl2;
		this.jPushAlias = jPushAlias;
		this.wxNickName = wxNickName;
		this.wxImageUrl = wxImageUrl;
		this.wxUnionId = wxUnionId;
		this.wxOpenId = wxOpenId;
		this.token = token;
		this.username = username;
	}

	/**
	 * The ID is held as a String here, unlike the Long id fields of the other beans in this
	 * package.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getAppSessionId() {
		return appSessionId;
	}

	public void setAppSessionId(String appSessionId) {
		this.appSessionId = appSessionId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * sex holds the text "0" or "1" per its field note, so compare it with equals rather than with
	 * a number.
	 */
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthYear() {
		return birthYear;
	}

	public void setBirthYear(String birthYear) {
		this.birthYear = birthYear;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getTalk() {
		return talk;
	}

	public void setTalk(String talk) {
		this.talk = talk;
	}

	public String getStepLength() {
		return stepLength;
	}

	public void setStepLength(String stepLength) {
		this.stepLength = stepLength;
	}

	public String getUserNum() {
		return userNum;
	}

	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getQrCodeUrl2() {
		return qrCodeUrl2;
	}

	public void setQrCodeUrl2(String qrCodeUrl2) {
		this.qrCodeUrl2 = qrCodeUrl2;
	}

	/**
	 * JavaBeans introspection turns getJPushAlias into the property name JPushAlias, because its
	 * first two letters are capitals. That differs from the field name jPushAlias, so a
	 * field-based mapper and an accessor-based mapper can see different names.
	 */
	public String getJPushAlias() {
		return jPushAlias;
	}

	public void setJPushAlias(String jPushAlias) {
		this.jPushAlias = jPushAlias;
	}

	public String getWxNickName() {
		return wxNickName;
	}

	public void setWxNickName(String wxNickName) {
		this.wxNickName = wxNickName;
	}

	public String getWxImageUrl() {
		return wxImageUrl;
	}

	public void setWxImageUrl(String wxImageUrl) {
		this.wxImageUrl = wxImageUrl;
	}

	public String getWxUnionId() {
		return wxUnionId;
	}

	public void setWxUnionId(String wxUnionId) {
		this.wxUnionId = wxUnionId;
	}

	public String getWxOpenId() {
		return wxOpenId;
	}

	public void setWxOpenId(String wxOpenId) {
		this.wxOpenId = wxOpenId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
