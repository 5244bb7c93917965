/*
 * Describes one game entry: code, name, image URL, loading-image URL, game URL and user count. It
 * is Serializable, and _id is marked with the xUtils @Id key. The constructor fills every field
 * except _id.
 */
package com.jalmerel.shoespedometer.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * Kinect的实体
 */
public class KinectEntity implements Serializable{

	@Id
	public int _id;
	
	private static final long serialVersionUID = 1L;
	
	public String gameCode;
	public String gameName;
	public String gameImageUrl;
	public String loadingImageUrl;
	public String gameUrl;
	public int userCnt;
	
	public KinectEntity () {}
	
	public KinectEntity (String gameCode, String gameName, String gameImageUrl,
			String loadingImageUrl, String gameUrl, int userCnt) {
		this.gameCode = gameCode;
		this.gameName = gameName;
		this.gameImageUrl = gameImageUrl;
		this.loadingImageUrl = loadingImageUrl;
		this.gameUrl = gameUrl;
		this.userCnt = userCnt;
	}
}
