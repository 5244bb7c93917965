/*
 * Builds weather and beat-percentage requests. getWeather and getBeatCentage put their keys into
 * BaseLogic's inherited params and call postB with a BaseCallBack and request code. getWeather2
 * instead builds its own map after CustomConfig's public parameters and posts to the host plus the
 * weather path through OkHttpClientUtil.
 */
package com.jalmerel.shoespedometer.logic.Logic_net;

import com.jalmerel.config.CustomConfig;
import com.jalmerel.network.OkHttpClientUtil;
import com.jalmerel.result.CommOkhttpCallBack;
import com.jalmerel.shoespedometer.logic.BaseCallBack;
import com.jalmerel.shoespedometer.logic.BaseLogic;

import java.util.HashMap;

public class HomeFragLogic  extends BaseLogic {
    public static final String LOAD_WEATHERBY_ADDRESS ="/weather/loadWeatherByAddress.htm";
    public static void getWeather(BaseCallBack<String> callback, int reqCode, String province, String city, String district) {
        // Unlike the group requests, the path handed to postB here keeps its leading slash.
        String url=LOAD_WEATHERBY_ADDRESS;
        params.put("province",province);
        params.put("city",city);
        params.put("district",district);
        postB(url,params,callback,reqCode);
    }
    /**
     * Province, city and district are put as given, nulls included.
     */
    public static void getWeather2(String province, String city, String district, CommOkhttpCallBack<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        CustomConfig.INSTANCE.addPublicParams(params);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        OkHttpClientUtil.getInstance().doNetWork(CustomConfig.INSTANCE.getHost() + LOAD_WEATHERBY_ADDRESS, OkHttpClientUtil.POST, params, CustomConfig.INSTANCE.getAppSessionId(), callback);
    }

    public static void getBeatCentage(BaseCallBack<String> callback, int reqCode, int vigor, String date) {
        String url="/rank/queryBeatCentage.htm";
        // vigor is sent as decimal text; date is passed through in whatever format the caller
        // supplies.
        params.put("vigor",String.valueOf(vigor));
        params.put("date",date);
        postB(url,params,callback,reqCode);
    }

}
