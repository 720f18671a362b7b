/*
 * A serializable unit of work run on a typed input, which may throw.
 */
package com.zaltero.frame.service.ext;

import java.io.Serializable;

public interface ActivityInterface<T> extends Serializable 
{
	public void execute(T input) throws Exception;
}
