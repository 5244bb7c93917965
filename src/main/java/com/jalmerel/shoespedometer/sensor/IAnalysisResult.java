/*
 * Receives step counts with their state and pose, six angle values, and each wave's sample list.
 */
package com.jalmerel.shoespedometer.sensor;

import java.util.ArrayList;

public interface IAnalysisResult {
    void onResulst(RunOrWalkState.State state, int singleStep,
                   RunOrWalkState.State curPose);
    void onWaveAngles(float angleXT, float angleYT, float angleZT,
                      float angleXS, float angleYS, float angleZS);
	void getDataList(ArrayList<Float[]> dataList);

}
