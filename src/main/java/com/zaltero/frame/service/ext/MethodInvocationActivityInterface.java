package com.zaltero.frame.service.ext;

import com.zaltero.frame.proxy.MethodContext;

/**
 * The MethodInvocationActivityInterface is similar to the ActivityInterface
 * but key difference is that it wraps the method with arguments as being called
 * on the service object.  The consumer can then make calls based off of the 
 * method signature information and thus self-implement invoking the target method.
 * 
 *
 * @param <T> - The service interface.
 */
public interface MethodInvocationActivityInterface<T> extends ActivityInterface<T>, InvocationContextSetter, TransactionContextSetter {


	/**
	 * The execute method can be used to kick off the target invocation.  
	 * 
	 * @param arg - Something that can supply the method information that will be used to do the invocation on the target interface.  
	 */
	@Override
	public void execute(T arg) throws Exception;

	/**
	 * InvocationContext.getMethodContext returns this value when this activity is its target.
	 */
	public MethodContext getMethodContext();

	/**
	 * Redeclared from InvocationContextSetter and TransactionContextSetter, so such an activity
	 * can receive both contexts.
	 */
	@Override
	public void setInvocationContext(InvocationContext invocationContext);

	@Override
	public void setTransactionContext(TransactionContextInterface transactionContext);
	
}
