/*
 * Holds one stored JSON template string together with an optional Long id; the four constructors
 * cover each combination of setting the id and the text, and whatever is not passed stays null.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/** 存当前的jsonStr的模板 */
public class PlanIntegralTemplateEntity  implements Serializable{
	
	private Long id;
	private String jsonTemplate;
	public PlanIntegralTemplateEntity(){}
	public PlanIntegralTemplateEntity(Long id) {
		this.id = id;
	}
	public PlanIntegralTemplateEntity(String jsonTemplate) {
		this.jsonTemplate = jsonTemplate;
	}
	public PlanIntegralTemplateEntity(Long id, String jsonTemplate) {
		this.id = id;
		this.jsonTemplate = jsonTemplate;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getJsonTemplate() {
		return jsonTemplate;
	}
	public void setJsonTemplate(String jsonTemplate) {
		this.jsonTemplate = jsonTemplate;
	}
	@Override
	public String toString() {
		return "PlanIntegralTemplateEntity{id=" + id + ", jsonTemplate='"
				+ jsonTemplate + "'}";
	}
	
	
}
