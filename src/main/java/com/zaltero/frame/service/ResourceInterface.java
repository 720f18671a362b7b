/*
 * A resource that reports whether it is still usable, and that can be closed.
 */
package com.zaltero.frame.service;

public interface ResourceInterface {

	public abstract boolean isValid();
	
	public abstract void close();
}
