package com.zaltero.frame.service;

import com.zaltero.frame.configuration.ServiceConfigurationException;

/**
 * Produces an instance of T, and reports configuration failures as a checked exception.
 */
public interface FactoryServiceInterface<T> {

	/*
	 * Get an instance of service of a certain type
	 * @return instance of service of given type
	 * @throw ServiceConfigurationException in case the service cannot be configured
	 */
	public T getService() throws ServiceConfigurationException;
}
