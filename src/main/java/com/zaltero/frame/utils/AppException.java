package com.zaltero.frame.utils;

import java.text.MessageFormat;

/**
 * Base checked exception of the framework; a message may be given as a MessageFormat template
 * with its parameters.
 */
public class AppException extends Exception {

	private static final long serialVersionUID = 1L;

	public AppException() {
		super();
	}

	/**
	 * The message is the template with its {0}, {1}, ... placeholders filled by params.
	 */
	public AppException(String template, Object... params) {
		super(MessageFormat.format(template, params));
	}

	public AppException(String message, Throwable cause) {
		super(message, cause);
	}

	public AppException(String msg) {
		super(msg);
	}

	public AppException(Throwable nested) {
		super(nested);
	}
}
