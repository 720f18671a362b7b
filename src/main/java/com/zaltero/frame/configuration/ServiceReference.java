package com.zaltero.frame.configuration;

import com.zaltero.frame.utils.AppRuntimeException;

/**
 * A reference to a service by its module id and name.
 */
public class ServiceReference {

	private String moduleId;
	private String name;

	public ServiceReference(String moduleId, String name) {
		this.moduleId = moduleId;
		this.name = name;
	}

	/**
	 * Parses a fully qualified name of the form [moduleId]<i>delimiter</i>[name], as built by
	 * ServiceConfiguration.getFQName.
	 * 
	 * @param fqName	the fully qualified name
	 * @return the reference to the named service
	 * @throws AppRuntimeException caused by an InvalidFQNameException when the name has no module delimiter
	 */
	public static ServiceReference fromFQName(String fqName) {
		int index = fqName.indexOf(ServiceConfiguration.MODULE_DELIMITER);
		if (index < 0)
			throw new AppRuntimeException("Invalid fully qualified name: " + fqName, new InvalidFQNameException(fqName));
		return new ServiceReference(fqName.substring(0, index), fqName.substring(index + 1));
	}

	/**
	 * Gets the module id of the referenced service
	 * @return the module id
	 */
	public String getModuleId() {
		return moduleId;
	}

	/**
	 * Gets the name of the referenced service
	 * @return the service name
	 */
	public String getName() {
		return name;
	}
}
