package com.zaltero.frame.service.ext;

/**
 * TransactionContextSetter interface should be implemented by all target activities that need
 * the framework to supply the TransactionContext. It is for activities only.
 *
 */
public interface TransactionContextSetter {
	/**
	 * The framework supplies the transaction context to activities through this method.
	 */
	public void setTransactionContext(TransactionContextInterface transactionContext);
}
