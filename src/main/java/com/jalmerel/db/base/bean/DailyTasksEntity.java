/*
 * Holds one tab of tasks for either the daily-task part or the training-plan part, with the tasks
 * kept as JSON text in items. getPlanTaskList parses that text into PlanTaskEntity objects through
 * fastjson and stamps each one with this tab's name and id.
 */
package com.jalmerel.db.base.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 日常任务、训练计划的一个分类（tab）及其任务
 */
public class DailyTasksEntity implements Serializable {

	private Long id;
	/**
	 * 分类ID
	 */
	private Integer tabId;
	/**
	 * 分类名
	 */
	private String tab;
	/**
	 * 该分类下任务的 JSON 数组
	 */
	private String items;
	/**
	 * 1：日常任务 2：训练计划
	 */
	private Integer partId;
	/**
	 * 日常任务 / 训练计划
	 */
	private String part;

	public DailyTasksEntity() {
	}

	public DailyTasksEntity(Long id, Integer tabId, String tab, String items, Integer partId, String part) {
		this.id = id;
		this.tabId = tabId;
		this.tab = tab;
		this.items = items;
		this.partId = partId;
		this.part = part;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getTabId() {
		return tabId;
	}

	public void setTabId(Integer tabId) {
		this.tabId = tabId;
	}

	public String getTab() {
		return tab;
	}

	public void setTab(String tab) {
		this.tab = tab;
	}

	public String getItems() {
		return items;
	}

	public void setItems(String items) {
		this.items = items;
	}

	public Integer getPartId() {
		return partId;
	}

	public void setPartId(Integer partId) {
		this.partId = partId;
	}

	public String getPart() {
		return part;
	}

	public void setPart(String part) {
		this.part = part;
	}

	/**
	 * 把 items 解析为任务列表，每个任务记上所属分类
	 */
	public List<PlanTaskEntity> getPlanTaskList() {
		List<PlanTaskEntity> list = new ArrayList<PlanTaskEntity>();
		// A null items string skips parsing and gives an empty list that the caller can still add
		// to.
		if (items == null) {
			return list;
		}
		list.addAll(JSON.parseArray(items, PlanTaskEntity.class));
		for (PlanTaskEntity task : list) {
			task.tab = tab;
			// A null tabId is written as 0 on every task, so the tasks never carry a null tab id;
			// for example, tabId null gives task.tabId 0.
			task.tabId = tabId == null ? 0 : tabId;
		}
		return list;
	}

}
