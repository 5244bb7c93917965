/*
 * Keeps one shared, mutable instance, created when the class loads, that holds a user id and two
 * counters starting at 0. The constructor is private, so getInstence returns that same object to
 * every caller.
 */
package com.jalmerel.shoespedometer.entity;

public class SignNumEntity {

	public String userId;
	public int msgCount = 0;
	public int addCount = 0;
	public static final SignNumEntity signEntity = new SignNumEntity();
	
	private SignNumEntity(){}
	
	/*
	 * 单例
	 */
	public static SignNumEntity getInstence(){
		return signEntity;
	}
	
}
