/*
 * Requests the game list in two forms: a legacy call that puts userId into the inherited url and
 * params state and posts via postB with a request code, and a numbered call that builds its own
 * map from CustomConfig public parameters and posts to host plus LOAD_GAMELIST with the session
 * id.
 */
package com.jalmerel.shoespedometer.logic.Logic_net;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.BaseLogic;

import java.util.HashMap;

public class KinectLogic extends BaseLogic {

	public static final String LOAD_GAMELIST = "/game/loadGameList.htm";

	/**
	 * 获取游戏列表
	 */
	public static void getLoadGameList(String userId, BaseCallBack<String> call, int reqCode) {
		url = "game/loadGameList.htm";
		params.put("userId", userId);
		postB(url, params, call, reqCode);
	}

	public static void getLoadGameList2(CommOkhttpCallBack<Object> callback) {
		HashMap<String, String> params = new HashMap<>();
		CustomConfig.INSTANCE.addPublicParams(params);
		OkHttpClientUtil.getInstance()
				.doNetWork(CustomConfig.INSTANCE.getHost() + LOAD_GAMELIST,
						OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(),callback);

	}
}
