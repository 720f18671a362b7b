/*
 * Holds an activity's input, user, site and a mutable property map. The map is exposed read-only
 * and edited one key at a time. Because the map is transient, serialization writes only the input,
 * user and site, and reading rebuilds an empty map.
 */
package com.zaltero.frame.service.ext;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GenericContext implements ActivityContextInterface, Serializable {

	private Object input;
	private Object user;
	private String site;
	private transient Map properties = new HashMap();

	public GenericContext() {
		super();
	}

	public GenericContext(Object input) {
		super();
		this.input = input;
	}

	public GenericContext(Object input, Object user, String site) {
		super();
		this.input = input;
		this.user = user;
		this.site = site;
	}

	public GenericContext(Object input, Map properties, String site, Object user) {
		super();
		this.input = input;
		// Stores the caller's map itself, so later changes made through either reference are
		// shared.
		this.properties = properties;
		this.site = site;
		this.user = user;
	}

	protected void initialize() {
		initializeInner();
	}

	private void initializeInner() {
		properties = new HashMap();
	}

	public Object getInput() {
		return input;
	}

	/**
	 * This is a live read-only view: later setProperty calls show through it, but calling put on
	 * it throws UnsupportedOperationException.
	 */
	public Map getProperties() {
		return Collections.unmodifiableMap(properties);
	}

	public Object getProperty(Object key) {
		return properties.get(key);
	}

	public Object getUser() {
		return user;
	}

	public String getSite() {
		return site;
	}

	public void setUser(Object user) {
		this.user = user;
	}

	public void setSite(String site) {
		this.site = site;
	}

	@Override
	public void setProperty(Object key, Object value) {
		// A null value deletes the key, so this setter never stores null, and getProperty returns
		// null just as it does for an absent key.
		if (value == null) {
			properties.remove(key);
		} else {
			properties.put(key, value);
		}
	}

	protected void clear() {
		properties.clear();
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// properties are transient, so a fresh map is needed after deserialization
		initializeInner();
	}
}
