/*
 * Asks the server for a prompt code, sending today's date together with the public parameters and
 * the session id.
 */
package com.jalmerel.shoespedometer.logic.Logic_net;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class HomeLogic {
    private static String HOME_PROMPT_CODE_URL="/app-pages/tebuxin-index/getAlertCode.json";

    /**
     * 获取首页tab提示码
     *
     * @param callBack 回调
     */
    public static void getHomePromptCode(CommOkhttpCallBack<Object> callBack) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        // A new formatter is made on each call; SimpleDateFormat instances are not thread-safe.
        // The date is formatted in the default time zone as year-month-day, with four digits for
        // the year and two each for month and day.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        String date=simpleDateFormat.format(new Date());
        params.put("date",date);
        // Sent as a GET where the group and weather "2" requests are sent as POST.
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + HOME_PROMPT_CODE_URL, OkHttpClientUtil.GET, params, CustomConfig.INSTANCE.getAppSessionId(), callBack);
    }

}
