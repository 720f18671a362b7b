/*
 * A do-nothing activity shared as one instance. instance() casts that single object to whatever
 * type the caller asks for, which is sound because execute ignores its input.
 */
package com.zaltero.frame.service.ext;

import java.io.Serializable;

public class EmptyActivity<T> implements ActivityInterface<T>, Serializable {

	private static final long serialVersionUID = 1000L;
	private static final ActivityInterface<?> INSTANCE = new EmptyActivity<Object>();

	private EmptyActivity() {
	}
	
	@SuppressWarnings("unchecked")
	public static <T> ActivityInterface<T> instance() {
		return (ActivityInterface<T>)INSTANCE;
	}
	
	@Override
	public void execute(T input) throws Exception {
	}

}
