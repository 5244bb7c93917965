package com.jalmerel.shoespedometer.entity;

/**
 * No field is set here, so every field starts as 0 or null.
 */
public class ResultError {
	public int err_code;
	public String msg;
	public Exception exception;

}
