/*
 * Holds one user's score summary, including a raw JSON scoreList that getScroreLists turns into
 * ScoreListEntity objects.
 */
package com.jalmerel.shoespedometer.entity;

import com.jalmerel.shoespedometer.utils.JSONUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;

public class ScoreDetailEntity implements Serializable {
	/** 用户昵称 */
	public String nickName;
	/** 用户头像 */
	public String imageUrl;
	/** 成绩列表 */
	public String scoreList;
	/** 总成绩 */
	public int totalScore;
	/** 排名 */
	public int rank;
	/** 性别（0：男，1：女）**/
	public int sex;

	private List<ScoreListEntity> list;

	public List<ScoreListEntity> getScroreLists() {
		// Only a non-empty list is treated as cached, so an empty or null result is parsed again
		// on the next call. If JSONUtils throws JSONException, the previous list value is
		// returned.
		if (this.list != null && !this.list.isEmpty()) {
			return list;
		}
		try {
			list = (List<ScoreListEntity>) JSONUtils.parseCollection(
					scoreList, List.class, ScoreListEntity.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
