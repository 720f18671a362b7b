/*
 * Read access to an activity's input, user, site and keyed property map, plus a setter for one
 * property at a time.
 */
package com.zaltero.frame.service.ext;

import java.util.Map;

public interface ActivityContextInterface {

	
	public abstract Object getInput();

	public abstract Map getProperties();

	public abstract Object getProperty(Object key);

	public abstract Object getUser();

	public abstract String getSite();
	
	public abstract void setProperty(Object key, Object value);

}
