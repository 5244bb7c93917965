/*
 * Wrapper holding one public string field, with no behavior.
 */
package com.jalmerel.shoespedometer.runProfession.activity;

public class ProTrainJson {

	public String proTrainJson;

}
