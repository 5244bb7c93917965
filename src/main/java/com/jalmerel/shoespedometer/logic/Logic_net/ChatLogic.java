package com.jalmerel.shoespedometer.logic.Logic_net;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.shoespedometer.utils.MyTextUtils;

import java.util.HashMap;

public class ChatLogic {
    private static final String CHATTING_NOTIFICATION = "/friend/chattingNotification.htm";


    /**
     * A null or empty toUserId is sent as "" rather than left out. msg is sent unchanged.
     */
    public static void sendMsg2(String toUserId, String msg, CommOkhttpCallBack<Object> baseCallBack) {

        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        toUserId = MyTextUtils.isEmpty(toUserId) ? "" : toUserId;
        params.put("toUserId", toUserId);
        params.put("msg", msg);

        // Sent as a POST, like CheckVersionLogic.checkVersion2. This does not set
        // ResultCode.REQUESTCODE, so the reply carries whatever request code was set last.
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + CHATTING_NOTIFICATION,
                OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(),
                baseCallBack);
    }

}
