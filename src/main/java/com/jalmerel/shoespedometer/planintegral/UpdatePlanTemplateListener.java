/*
 * Callback for a plan template update; AddPlanActivity_B reloads its list only when isSucc is
 * true.
 */
package com.jalmerel.shoespedometer.planintegral;

public interface UpdatePlanTemplateListener {

    /**
     * 更新计划模板完成
     * 
     * @param isSucc
     *            更新计算模板是否成功
     */
    void updateDone(boolean isSucc);
}
