/*
 * Exception that keeps the fully qualified service name it was created with, readable through
 * getFqName.
 */
package com.zaltero.frame.configuration;

public class InvalidFQNameException extends ServiceConfigurationException {

	private static final long serialVersionUID = 1L;

	private String fqName;
	
	public InvalidFQNameException(String fqName) {
		this.fqName = fqName;
	}
	
	public String getFqName() {
		return fqName;
	}
}
