package com.zaltero.frame.service;

/**
 * This generic interface defines some business logic to execute, which helps in making pluggable strategies and implementation
 * choices.
 * 
 *
 * @param <T> Generic type for the argument to the strategy implementation.
 */
public interface StrategyInterface<T>
{
	/**
	 * Execute some strategy or business logic.
	 * 
	 * @param input A pass-off object that will be used by the strategy to execute.
	 * @return An object representing the results of the strategy execution, may be void/null.
	 */
	public Object execute(T input) throws Exception;
}
