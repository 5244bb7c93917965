/*
 * Holds one dated score row with its separate score parts, the total score and the rank.
 */
package com.jalmerel.shoespedometer.entity;

import java.io.Serializable;

public class ScoreListEntity implements Serializable{
	public long date;
	public int stepNumScore;
	public int rankScore;
	public int onceJoggingAvgSpeedScore;
	public int joggingTimeScore;
	public int score;
	public int rank;
}
