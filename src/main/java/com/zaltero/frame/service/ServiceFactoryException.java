/*
 * Unchecked exception for service factory failures, so callers need not declare it. Each
 * constructor only passes its message and cause on to RuntimeException.
 */
package com.zaltero.frame.service;

public class ServiceFactoryException extends RuntimeException {

	private static final long serialVersionUID = 2583742107104660562L;
	public static final String _classRevision_ = "$Revision$";

	public ServiceFactoryException() {
		super();
	}

	public ServiceFactoryException(String message) {
		super(message);
	}

	public ServiceFactoryException(Throwable cause) {
		super(cause);
	}

	public ServiceFactoryException(String message, Throwable cause) {
		super(message, cause);
	}
}
