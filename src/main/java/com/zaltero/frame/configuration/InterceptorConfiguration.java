package com.zaltero.frame.configuration;

/**
 * A <a href="ServiceConfiguration.html">ServiceConfiguration</a> subclass that is specialized for
 * interception purposes.
 *
 */
public class InterceptorConfiguration extends ServiceConfiguration {
	
	private int order = 0;
	
	/**
	 * Constructor that sets some defaults
	 *
	 */
	public InterceptorConfiguration() {
		setName("anonymous");
		setFactoryReference(ServiceReference.fromFQName("global$PrototypeFactory"));
	}
	
	/**
	 * Gets the order specified for this interceptor.  The default order is 0.
	 * @return
	 */
	public int getOrder() {
		return order;
	}
	
	/**
	 * Sets the order of this interceptor.  The default order is 0.  Other arbitrary order values may be
	 * selected to order interceptors as required.
	 * @param order
	 */
	public void setOrder(int order) {
		this.order = order;
	}
	
	/**
	 * Returns true if this configuration has no parent, otherwise thru to super class implementation.
	 */
	public boolean isParentResolved() {
		// With no parent reference there is nothing to resolve, so it counts as resolved.
		if (getParentReference() == null)
			return true;
		return super.isParentResolved();
	}
	
	/**
	 * Defaults order of child to order of parent if parent is also an Interceptor
	 */
	public void setParent(ServiceConfiguration parent) {
		super.setParent(parent);
		// Order 0 is treated as unset, so an explicit 0 is still replaced by the parent
		// interceptor's order.
		if (order == 0) {
			if (parent instanceof InterceptorConfiguration) {
				this.setOrder(((InterceptorConfiguration)parent).getOrder());
			}
		}
	}
}
