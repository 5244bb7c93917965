/*
 * Callback whose one method receives an int when the shown month changes.
 */
package com.jalmerel.shoespedometer.runProfession.adapter;

public interface IChangeMonth {
	/**
	 * 上个月或下个月
	 */
	void change(int i);

}
