package com.zaltero.frame.service.ext;

/**
 * InvocationContextSetter interface should be implemented by all target activities that need
 * the framework to supply the InvocationContext. It is for activities only.
 *
 */
public interface InvocationContextSetter {
	/**
	 * The framework supplies the InvocationContext to activities through this method.
	 */
	public void setInvocationContext(InvocationContext invocationContext);
}
