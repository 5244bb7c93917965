/*
 * Requests the friends' step-count ranking by posting the shared BaseLogic params, which postB
 * completes with userId and the public fields.
 */
package com.jalmerel.shoespedometer.logic;

public class FriendsRankLogic extends BaseLogic {

    /**
     * 查询好友排名列表
     *
     * @param callback
     * @param reqCode
     */
    public static void getFriendsStepNumRankList(BaseCallBack<String> callback, int reqCode) {
        String url = "/rank/queryFriendsStepNumRankList.htm";
        postB(url, params, callback, reqCode);
    }
}
