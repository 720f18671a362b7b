/*
 * Marks a component that needs a separate setup step through initialize().
 */
package com.zaltero.frame.service;

public interface Initializable {
	public void initialize();
}
