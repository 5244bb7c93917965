/*
 * Serializable record of one friend for the friend list and the step ranking, holding identity,
 * display data, rank and step count. It has only constructors and accessors, and rank and stepNum
 * are stored as given, never computed here.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 好友（好友列表及其步数排名）
 */
public class FriendsRankEntity implements Serializable {

	/**
	 * The row id can be null, unlike the primitive sex, rank and stepNum, which read 0 when unset.
	 */
	private Long id;
	/**
	 * 用户ID
	 */
	private Integer userId;
	/**
	 * 用户号
	 */
	private String userNum;
	/**
	 * 昵称
	 */
	private String nickName;
	/**
	 * 头像地址
	 */
	private String imageUrl;
	/**
	 * 本地默认头像名
	 */
	private String imageName;
	/**
	 * 性别
	 */
	private int sex;
	/**
	 * 排名
	 */
	private int rank;
	/**
	 * 步数
	 */
	private int stepNum;

	/**
	 * Leaves the Long, Integer and String fields null and the int fields at 0.
	 */
	public FriendsRankEntity() {
	}

	/**
	 * Sets every field in declaration order; the primitive parameters mean sex, rank and stepNum
	 * can never be passed as null.
	 */
	public FriendsRankEntity(Long id, Integer userId, String userNum, String nickName, String imageUrl, String imageName, int sex, int rank, int stepNum) {
		this.id = id;
		this.userId = userId;
		this.userNum = userNum;
		this.nickName = nickName;
		this.imageUrl = imageUrl;
		this.imageName = imageName;
		this.sex = sex;
		this.rank = rank;
		this.stepNum = stepNum;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserNum() {
		return userNum;
	}

	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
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

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getStepNum() {
		return stepNum;
	}

	public void setStepNum(int stepNum) {
		this.stepNum = stepNum;
	}

}
