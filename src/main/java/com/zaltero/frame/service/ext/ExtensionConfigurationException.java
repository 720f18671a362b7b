/*
 * Abstract base for extension setup errors, so only subclasses such as InvalidActivityException
 * can be thrown. Each constructor passes its message, template with parameters, or cause to
 * AppException without change.
 */
package com.zaltero.frame.service.ext;

import com.zaltero.frame.utils.AppException;

public abstract class ExtensionConfigurationException extends AppException {

	private static final long serialVersionUID = -2815703882685017910L;

	public ExtensionConfigurationException() {
	}

	public ExtensionConfigurationException(String template, Object... params) {
		super(template, params);
	}

	public ExtensionConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}

	public ExtensionConfigurationException(String msg) {
		super(msg);
	}

	public ExtensionConfigurationException(Throwable nested) {
		super(nested);
	}

}
