/*
 * Holds one labelled, coloured value with its text size. The constructor leaves proportion at 0
 * for the caller to fill, and typeStr defaults to "".
 */
package com.jalmerel.shoespedometer.entity;

public class SectionDataEntity {
	public float data;
	public int color;
	public String typeStr="";
	public float proportion;
	public float textSize;
	
	public SectionDataEntity(){}

	public SectionDataEntity(float data, int color,String typeStr,float textSize) {
		this.data=data;
		this.color=color;
		this.typeStr=typeStr;
		this.textSize=textSize;
	}
}
