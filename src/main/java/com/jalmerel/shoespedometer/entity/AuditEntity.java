/*
 * Holds one user entry with id, nickname, image name, image URL and creation time, all kept as
 * strings, and is Serializable.
 */
package com.jalmerel.shoespedometer.entity;

import java.io.Serializable;

public class AuditEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public String userId;
	public String nickName;
	public String imageName;
	public String imageUrl;
	public String createTime;
}
