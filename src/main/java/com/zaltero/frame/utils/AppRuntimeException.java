/*
 * Unchecked framework exception that always takes a cause, with an optional message of its own in
 * place of the default one.
 */
package com.zaltero.frame.utils;

/**
 * Base unchecked exception of the framework.
 */
public class AppRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AppRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public AppRuntimeException(Throwable cause) {
		super(cause);
	}
}
