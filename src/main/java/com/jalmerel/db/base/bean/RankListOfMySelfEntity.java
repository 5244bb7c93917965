/*
 * Holds the current user's own entry on the day, week or month leaderboard: rank, avatar, sex,
 * step count and board type, as a serializable bean. It carries no user ID, nickname or like data,
 * unlike the per-row leaderboard bean. Fields are set through the full constructor or the setters.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 品牌排行榜（日、周、月）中我自己的排名
 */
public class RankListOfMySelfEntity implements Serializable {

	private Long id;
	/**
	 * 排名
	 */
	private int rank;
	/**
	 * 头像地址
	 */
	private String imageUrl;
	/**
	 * 性别
	 */
	private int sex;
	/**
	 * 步数
	 */
	private int stepNum;
	/**
	 * 0：日榜 1：周榜 2：月榜
	 */
	private int type;

	/**
	 * Primitives stay 0 here, so an unset entry reads as rank 0 on the day board (type 0) until
	 * the setters are called.
	 */
	public RankListOfMySelfEntity() {
	}

	public RankListOfMySelfEntity(Long id, int rank, String imageUrl, int sex, int stepNum, int type) {
		this.id = id;
		this.rank = rank;
		this.imageUrl = imageUrl;
		this.sex = sex;
		this.stepNum = stepNum;
		this.type = type;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getStepNum() {
		return stepNum;
	}

	public void setStepNum(int stepNum) {
		this.stepNum = stepNum;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
