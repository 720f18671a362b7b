package com.zaltero.frame.service;

import com.zaltero.frame.utils.AppException;

/**
 * Thrown by a <a href="ValidationInterface.html">ValidationInterface</a> when its argument is invalid.
 */
public class ValidationException extends AppException {

	private static final long serialVersionUID = 1L;

	public ValidationException(String message) {
		super(message);
	}
}
