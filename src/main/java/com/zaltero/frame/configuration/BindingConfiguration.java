package com.zaltero.frame.configuration;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Class that models a binding between interceptors and methods
 *
 */
public class BindingConfiguration {
	
	/**
	 * Kept sorted by order after each bulk add; getInterceptors hands out this live list, not a
	 * copy.
	 */
	private List<InterceptorConfiguration> interceptors = new LinkedList<InterceptorConfiguration>();

	
	public BindingConfiguration() {
		super();
	}
	
	/**
	 * Return all interceptors defined by this binding
	 * @return
	 */
	public Collection<InterceptorConfiguration> getInterceptors() {
		return interceptors;
	}

	/**
	 * Add a collection of interceptors to this binding
	 * @param interceptors
	 */
	void addInterceptors(Collection interceptors) {
		Iterator iter = interceptors.iterator();
		while (iter.hasNext()) {
			addInterceptor((InterceptorConfiguration)iter.next());
		}	
		// The sort is stable, so equal orders keep insertion order: orders 5, 0, 5 become 0, 5, 5
		// with both 5s still in arrival order.
		Collections.sort(this.interceptors, new Comparator() {
			public int compare(Object o1, Object o2) {
				return Integer.compare(((InterceptorConfiguration)o1).getOrder(), ((InterceptorConfiguration)o2).getOrder());
			}
		});
	}	
	
	/**
	 * Replaces the interceptors of this binding with the given collection.
	 * @param interceptors
	 */
	void replaceInterceptors(Collection interceptors) {
		// A new list rather than clear(), so a list already returned by getInterceptors keeps its
		// contents.
		this.interceptors = new LinkedList<InterceptorConfiguration>();
		addInterceptors(interceptors);
	}
	
	/**
	 * Add a single interceptor to this binding
	 * @param config
	 */
	public void addInterceptor(InterceptorConfiguration config) {
		// Skips duplicates by equals; a single add does not re-sort the list.
		if (!interceptors.contains(config))
			interceptors.add(config);		
	}	
	
	/**
	 * Copies the bindings from another binding configuration to this one.  At this point only interceptors
	 * may be bound to methods.
	 * @param bindingConfiguration
	 */
	public void copyFrom(BindingConfiguration bindingConfiguration) {		
		addInterceptors(bindingConfiguration.getInterceptors());
	}
}
