/*
 * Fetches a group's member list from the server and caches it locally. The response data is parsed
 * as a JSON array of GroupUserEntity and handed to GroupDBLogic.saveGroupUserList.
 */
package com.jalmerel.shoespedometer.logic;

import com.alibaba.fastjson.JSONArray;
import com.jalmerel.db.base.bean.GroupUserEntity;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.result.ResultEntity;
import com.jalmerel.shoespedometer.logic.Logic_net.GroupReqeustLogic;

import java.util.List;

public class GroupOtherLogic {



	/**
	 * 加载组员信息并保存到本地
	 */
	public static void loadGroupUser (String groupId) {

		GroupReqeustLogic.queryMemberList2(groupId, new CommOkhttpCallBack<Object>() {
			@Override
			public void onSuccess(ResultEntity<Object> re, int reqCode) {

				// Only a 200 reply with non-null data is parsed and saved; other codes and onError
				// leave the stored members unchanged.
				if (re.getCode() == 200) {
					if (re != null && re.getData() != null) {

						List<GroupUserEntity> memberList = JSONArray.parseArray(re.getData().toString(), GroupUserEntity.class);

						GroupDBLogic.saveGroupUserList(memberList);

					}

				}
			}

			@Override
			public void onError() {

			}
		});
	}
}
