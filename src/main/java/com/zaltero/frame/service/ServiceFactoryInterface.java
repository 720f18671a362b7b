package com.zaltero.frame.service;

import com.zaltero.frame.configuration.ServiceConfiguration;

/**
 * getService infers T at the call site, so a service of the wrong type shows up as a
 * ClassCastException where the caller assigns the result.
 */
public interface ServiceFactoryInterface {
	public static final String _classRevision_ = "$Revision$";

	/**
	 * Retrieve the service object associated with the given logical service configuration. 
	 * 
	 * @param serviceConfig The logical service identifier used to locate the service object.
	 * @return The service object associated with the logical service configuration. 
	 * @throws ServiceFactoryException If the service cannot be located, is not accessible or believed to be corrupt.
	 */
	public <T> T getService(ServiceConfiguration serviceConfig) throws ServiceFactoryException;
	
	/**
	 * Remove/destroy the service object associated with the given logical service configuration. To release any
	 * resources that is been used by the service.
	 * 
	 * @param serviceConfig The logical service identifier used to locate the service object.
	 */
	public void removeService(ServiceConfiguration serviceConfig);
}
