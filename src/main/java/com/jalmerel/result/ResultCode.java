/*
 * Result codes compared with ResultEntity codes, plus a mutable request code copied into each
 * request's tag.
 */
package com.jalmerel.result;

public class ResultCode {
	public static final int SERVER_ERROR = 300;
	public static final int SUCCESS = 200;
	public static final int CLIENT_ERROR = 800;
	public static final int SESSION_FAILED = 600;
	public static final int DEVICE_INVALID = 304;
	public static int REQUESTCODE = 0;
}
