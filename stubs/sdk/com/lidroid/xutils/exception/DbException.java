// Stand-in for xUtils: the checked exception of its database layer.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

	public DbException(String message) {
		super(message);
	}
}
