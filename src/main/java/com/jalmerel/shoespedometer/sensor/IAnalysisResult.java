package com.jalmerel.shoespedometer.sensor;

import java.util.ArrayList;

/**
 * Listener for step counts and wave data from the sensor classes.
 */
public interface IAnalysisResult {
    void onResulst(RunOrWalkState.State state, int singleStep,
                   RunOrWalkState.State curPose);
    void name(float xt, float ta, float te, float diff, float sum, float Ta);
	void getDataList(ArrayList<Float[]> dataList);

}
