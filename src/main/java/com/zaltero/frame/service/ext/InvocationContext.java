/*
 * Extends the generic context with the state of one call through an extension point: its id,
 * target activity, result, exception and extended flag. Properties can be marked transient one key
 * at a time. Custom serialization writes only entries whose key and value are both Serializable
 * and whose key is unmarked, then reads them back into a fresh map. The marks, the target activity
 * and the exception extension are not serialized.
 */
package com.zaltero.frame.service.ext;

import com.zaltero.frame.proxy.MethodContext;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InvocationContext extends GenericContext {

	private String extensionPointId;
	private Object result;
	private Exception exception;
	private transient ExtensionInterface exceptionExtension;
	/**
	 * Defaults to the shared no-op activity when the two-argument constructor is used.
	 * Deserialization runs no field initializers for this class, so after reading this field is
	 * null.
	 */
	private transient ActivityInterface<?> targetActivity = EmptyActivity.instance();
	private boolean extended;
	/**
	 * Holds the keys marked transient and is created on the first mark. While it is null, no key
	 * is marked.
	 */
	private transient Set<Object> transientProperties;

	public InvocationContext(Object input, String extensionPointId, ActivityInterface targetActivity) {
		super(input);
		this.extensionPointId = extensionPointId;
		this.targetActivity = targetActivity;
	}

	public InvocationContext(Object input, String extensionPointId) {
		super(input);
		this.extensionPointId = extensionPointId;
	}

	public MethodContext getMethodContext() {
		// Returns null unless the target activity wraps a method call.
		if(targetActivity instanceof MethodInvocationActivityInterface) {
			return ((MethodInvocationActivityInterface)targetActivity).getMethodContext();
		} 

		return(null);
	}

	@SuppressWarnings("unchecked")
	public <T> T getResult() {
		// Unchecked cast to the type the caller picks. A wrong type fails with ClassCastException
		// where the value is assigned.
		return((T)result);
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception e) {
		this.exception = e;
	}

	public ExtensionInterface getExceptionExtension() {
		return exceptionExtension;
	}

	@SuppressWarnings("unused")
	public void setExceptionExtension(ExtensionInterface exceptionExtension) {
		this.exceptionExtension = exceptionExtension;
	}

	public String getExtensionPointId() {
		return extensionPointId;
	}

	public ActivityInterface getTargetActivity() {
		return targetActivity;
	}

	protected void setTargetActivity(ActivityInterface targetActivity) {
		this.targetActivity = targetActivity;
	}

	public boolean isExtended() {
		return extended;
	}

	public void setExtended(boolean extended) {
		this.extended = extended;
	}

	public void setProperty(Object key, Object value) {
		super.setProperty(key, value);
	}

	public void setPersistentProperty(Serializable key, Serializable value) {
		// Removing any transient mark lets writeObject keep this entry. A null value still removes
		// the key.
		if(transientProperties != null) {
			transientProperties.remove(key);
		}
		setProperty(key, value);
	}

	public void setTransientProperty(Object key, Object value) {
		// A key keeps its mark until setPersistentProperty is called for it. Plain setProperty
		// leaves marks unchanged.
		transientProperties = transientProperties == null ? new HashSet<Object>() : transientProperties;
		transientProperties.add(key);
		setProperty(key, value);
	}
	

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		super.initialize();
		@SuppressWarnings("unchecked")
		Map<Serializable, Serializable> persistentProperties = (Map<Serializable, Serializable>)in.readObject();
		if(persistentProperties != null && !persistentProperties.isEmpty()) {
			for(Map.Entry<Serializable, Serializable> entry : persistentProperties.entrySet()) {
				super.setProperty(entry.getKey(), entry.getValue());
			}
		}
	}

	// only serializable, non-transient properties are written after the default fields
	private void writeObject(ObjectOutputStream oos) throws IOException {
		Map<Serializable, Serializable> persistentProperties = new HashMap<Serializable, Serializable>();
		for(Map.Entry entry : ((Set<Map.Entry>)getProperties().entrySet())) {
			// For example, a key set with setTransientProperty, or a value that is not
			// Serializable, is skipped here and is absent after deserialization.
			if(entry.getKey() instanceof Serializable && entry.getValue() instanceof Serializable && !isTransientProperty(entry.getKey())) {
				persistentProperties.put((Serializable)entry.getKey(), (Serializable)entry.getValue());
			}
		}
		oos.defaultWriteObject();
		oos.writeObject(persistentProperties);
	}

	public boolean isTransientProperty(Object key) {
		return(transientProperties != null && transientProperties.contains(key));
	}


}
