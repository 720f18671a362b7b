/*
 * An activity context that is also a closable resource, carrying an id, a creation time and keyed
 * resources that can be added, fetched or removed.
 */
package com.zaltero.frame.service.ext;

import com.zaltero.frame.service.ResourceInterface;

public interface TransactionContextInterface extends ActivityContextInterface, ResourceInterface {

	public Object getId();
	
	public ResourceInterface addResource(Object key, ResourceInterface resource);

	public ResourceInterface removeResource(Object key);

	public ResourceInterface getResource(Object key);

	public long getCreatedTime();

}
