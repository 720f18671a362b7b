package com.zaltero.frame.configuration;

import com.zaltero.frame.utils.AppException;

/**
 * Checked exception reporting that a service cannot be configured.
 */
public class ServiceConfigurationException extends AppException {

	private static final long serialVersionUID = 1L;

	public ServiceConfigurationException() {
		super();
	}
}
