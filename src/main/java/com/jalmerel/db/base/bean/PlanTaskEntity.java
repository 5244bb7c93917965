package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * Fields are public. A fixed serialVersionUID keeps serialized forms readable across compatible
 * changes.
 */
public class PlanTaskEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	


	public int id;
	/** 正方形图标地址 */
	public String imageUrl;
	
	/** 描述文字 */
	public String name;
	
	/** 得分 */
	public int points;
	
	/** 参与人数 */
	public int joinNum;
	/**按天显示 类型 星期1到7*/
	public String tab;
	/**按天显示 1到7*/
	public int tabId;
	/** 任务状态  1.未开始(点击开始); 2.进行中(点击结束);3.已完成;4.倒计时结束*/
	public int status;

}
