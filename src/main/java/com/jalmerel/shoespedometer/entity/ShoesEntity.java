/*
 * Holds a shoe's id, name and image. Note that the constructor takes the image before the name.
 */
package com.jalmerel.shoespedometer.entity;

public class ShoesEntity {
	public int shoesId;
	
	public String shoesName;
	
	public String shoesImage;
	
	public ShoesEntity(){}
	
	public ShoesEntity(int shoesId, String shoesImage, String shoesName) {
		this.shoesId = shoesId;
		this.shoesName = shoesName;
		this.shoesImage = shoesImage;
	}

}
