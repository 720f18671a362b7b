/*
 * Exposes the target object, Method and argument array of a reflective call.
 */
package com.zaltero.frame.proxy;

import java.lang.reflect.Method;

public interface MethodContext {
	static final String _classRevision_ = "$Revision$";

	Object getTarget();
	Method getMethod();
	Object[] getArguments();
}
