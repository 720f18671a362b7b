/*
 * Configuration error that carries the offending activity object. A null activity means none was
 * supplied, and isActivityMissing reports that case.
 */
package com.zaltero.frame.service.ext;

public class InvalidActivityException extends ExtensionConfigurationException {

	private static final long serialVersionUID = 1L;
	private Object activity;

	public InvalidActivityException(Object activity) {
		this.activity = activity;
	}

	public Object getActivity() {
		return activity;
	}

	public boolean isActivityMissing() {
		return activity == null;
	}

}
