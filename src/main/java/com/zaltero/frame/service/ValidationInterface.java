package com.zaltero.frame.service;

/**
 * This interface provide a framework for constructing preconditions to verify before further processing continues. 
 * It provide a generic extension point to add validation to a preimplemented framework.  
 * 
 *
 * @param <T> Generic type to derive an extensible typed validator
 */
public interface ValidationInterface<T>
{
	/**
	 * Validates the provided argument, this should include any logic to validate or take action if it is invalid.
	 * 
	 * @param t Anything that needs to be validated, may not be null, check before construction.
	 * @throws ValidationException
	 */
	public void validate(T t) throws ValidationException;
}
