/*
 * Lets a component receive a name string after construction through setName.
 */
package com.zaltero.frame.service;

public interface Nameable
{
	public abstract void setName(String name);
}
