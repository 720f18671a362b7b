package com.zaltero.frame.configuration;

import com.zaltero.frame.service.ServiceFactoryInterface;
import com.zaltero.frame.utils.AppRuntimeException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An object that represents a service configuration.  This will include properties, factory references, and other relationships.
 * Instances of this class represent both the full configuration as well as <i>partial</i> configuration which may rely on other
 * configuration to derive its full definition.
 *
 */
public class ServiceConfiguration implements Cloneable {

	public static final char MODULE_DELIMITER = '$';
	public static final String GLOBAL_SERVICE = "GLOBAL";
	
	private String	name;
	private ServiceReference factoryReference;
	private String className;
	private String interfaceName;
	private String delegateClassName;
	private ServiceReference parentReference;
	private boolean template;
	/**
	 * ConcurrentHashMap rejects null keys and values, which is why updateProperty skips nulls.
	 */
	private Map properties = new ConcurrentHashMap();
	private String sourceDocument;
	/**
	 * Keys are method name patterns used as regular expressions; a whole-list "*" is stored as
	 * ".*".
	 */
	private	Map<String,BindingConfiguration> bindings = new HashMap<String,BindingConfiguration>();
	/**
	 * Names whose local value absorbs the parent's value in setParent instead of simply overriding
	 * it.
	 */
	private List<String> mergeProperties = new LinkedList<String>();
	private String moduleId;
	private ServiceFactoryInterface factory = null;
	private Class serviceClass;
	private Class serviceInterfaceClass = null;
	private boolean parentResolved = false;
	private ClassLoader	classLoader;
	
	public ServiceConfiguration() {}
	
	/**
	 * Returns the interface name (suitable for use by Class.forName())
	 * 
	 * @return	the interface name
	 */
	public String getInterfaceName() {
		return interfaceName;
	}

	/**
	 * Returns the class name (suitable for use by Class.forName())
	 * 
	 * @return	the class name
	 */
	public String getClassName() {
		return className;
	}
	
	/**
	 * Gets the delegate class name should one be specified.
	 * 
	 * @return the delegate class name or null if not set.
	 */
	public String getDelegateClassName() {
		return delegateClassName;
	}
	
	/**
	 * Each key must match the whole method name. Results from several matching bindings are
	 * concatenated in map order, not re-sorted, and an interceptor bound under two matching
	 * patterns appears twice.
	 */
	public Collection<InterceptorConfiguration> getInterceptorConfigurationFor(String methodName) {
		Collection<InterceptorConfiguration> result = new LinkedList<InterceptorConfiguration>();
		Iterator<Entry<String,BindingConfiguration>> iter = bindings.entrySet().iterator();
		while (iter.hasNext()) {
			Entry<String,BindingConfiguration> entry = iter.next();
			String regex = entry.getKey();
			// A literal "*" key is not a valid regular expression, so it is treated as ".*".
			if (regex.equals("*"))
				regex = ".*";
			if (methodName.matches(regex))
				result.addAll(entry.getValue().getInterceptors());
		}
		return result;
	}

	/**
	 * Gets the module id for this service's configuration if any
	 * @return the moduleId or null
	 */
	public String getModuleId() {
		return moduleId;
	}
	
	/**
	 * Gets the parent reference provided if any
	 * @return the parent reference or null if none
	 */
	public ServiceReference getParentReference() {
		return parentReference;
	}

	/**
	 * Indicates if any bindings are defined for this configuration.
	 * 
	 * @return true if bindings exist, otherwise false
	 */
	public boolean hasBindings() {
		return !bindings.isEmpty();		
	}

	/**
	 * Returns an iterator over the properties represented by this service configuration
	 * @return an iterator over the properties found in this configuration.
	 */
	public Iterator getPropertiesIterator() {
		// Read-only view, so callers cannot remove entries through this iterator.
		return Collections.unmodifiableSet(properties.entrySet()).iterator();
	}

	/**
	 * Gets the service name
	 * @return the name of the service.
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Gets the service factory reference
	 * @return The <a href="ServiceReference.html">ServiceReference</a>.
	 */
	public ServiceReference getFactoryReference() {
		return factoryReference;
	}

	/**
	 * Sets a reference to the factory for this service
	 * @param factoryReference
	 */
	public void setFactoryReference(ServiceReference factoryReference) {
		this.factoryReference = factoryReference;
	}
	
	/**
	 * Sets the module id
	 * @param moduleId
	 */
	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	/**
	 * Copies configuration properties from parent into this one.
	 * 
	 * @param parent
	 */
	public void copyFrom(ServiceConfiguration parent) {
		// Overwrites local settings with the parent's. Property values are copied by reference, so
		// in-place merges on a list value are seen by both.
		setName(parent.getName());
		setClassName(parent.getClassName());
		// Must follow setClassName, which clears the cached class.
		serviceClass = parent.serviceClass;
		setInterfaceName(parent.getInterfaceName());
		setDelegateClassName(parent.getDelegateClassName());
		setProperties(new ConcurrentHashMap(parent.getProperties()));
		setFactoryReference(parent.getFactoryReference());
		setFactory(parent.getFactory());
		setClassLoader(parent.getClassLoader());
		// A parent reference already set locally is kept.
		if (parentReference == null)
			setParentReference(parent.getParentReference());
		parentResolved = parent.parentResolved;
		// Merges into existing bindings rather than replacing them.
		copyBindings(parent);
	}
	
	/**
	 * Override default behaviour so the clone gets its own copy of the configuration
	 */
	public Object clone() throws CloneNotSupportedException {
		ServiceConfiguration cloneConfig = (ServiceConfiguration) super.clone();
		// Gives the clone its own bindings and properties maps and merge list, so changes to them
		// do not reach this configuration.
		cloneConfig.bindings = new HashMap<String,BindingConfiguration>();
		cloneConfig.mergeProperties = new LinkedList<String>(mergeProperties);
		cloneConfig.copyFrom(this);
		return cloneConfig;
	}
	
	/**
	 * Gets a mapping of method name pattern to <a href="BindingConfiguration.html">BindingConfiguration</a>.
	 * @return a map of all <a href="BindingConfiguration.html">BindingConfiguration</a> objects
	 * represented by this service.
	 */
	public Map getBindings() {
		return bindings;
	}
	
	/**
	 * Returns a reference to a factory that can create new instances of this service, or null if none is set.
	 * 
	 * @return
	 */
	public ServiceFactoryInterface getFactory() {
		return factory;
	}

	/**
	 * Sets the factory for local runtime creations
	 * @param factory
	 */
	public void setFactory(ServiceFactoryInterface factory) {
		this.factory = factory;
	}

	/**
	 * Sets the class name
	 * 
	 * @param className	the class name (suitable for use by Class.forName())
	 */
	public void setClassName(String className) {
		this.className = className;
		// Clears the cached class so the next getServiceClass loads the new name.
		serviceClass = null;
	}

	/**
	 * Sets a reference to a parent service
	 * @param parentReference
	 */
	public void setParentReference(ServiceReference parentReference) {
		this.parentReference = parentReference;
	}

	/**
	 * Sets the map of properties
	 * @param properties
	 */
	public void setProperties(Map properties) {
		this.properties = properties;
	}
	
	/**
	 * Returns a reference to the map of properties.
	 * @return
	 */
	public Map getProperties() {
		return properties;
	}
	
	/**
	 * Gets a single property directly.
	 * @param key
	 * @return the value of the property or null if none
	 */
	public Object getProperty(String key) {
		// setProperties may have stored null.
		if (properties == null)
			return null;
		return properties.get(key);
	}
	
	/**
	 * Performs a put operation on the properties map for the given name/value pair.  Note, a null name or value is ignored.
	 * @param name
	 * @param value
	 */
	public void updateProperty(String name, Object value) {
		if (name==null || value==null)
			return;
		properties.put(name, value);		
	}
	
	public void updateProperty(String name, Object value, boolean merge) {
		updateProperty(name, value);
		if (merge) {
			// Recorded even when the value was ignored as null; setParent then merges the parent's
			// value into an existing local one.
			mergeProperties.add(name);
		}
	}
	
	private void modifyBinding(Collection interceptors, boolean isReplaceBindings, BindingConfiguration binding) {
		if (isReplaceBindings)
			binding.replaceInterceptors(interceptors);
		else
			binding.addInterceptors(interceptors);
	}
	
	private void modifyBindings(Collection interceptors, String methodsList, boolean isReplaceBindings) {
		String adjustedMethodList = methodsList;
		// The wildcard is only converted when it is the entire list; "save, load" yields keys
		// "save" and "load", and an empty list creates no binding.
		if (methodsList.equals("*")) {
			adjustedMethodList = ".*";
		}
		StringTokenizer tokenizer = new StringTokenizer(adjustedMethodList, ", \n");
		while (tokenizer.hasMoreTokens()) {
			String methodPattern = tokenizer.nextToken();
			BindingConfiguration binding = bindings.get(methodPattern);
			
			if (binding == null) {
				binding = new BindingConfiguration();
				// Created on first use so later calls for the same pattern reuse it.
				bindings.put(methodPattern, binding);
			}
			modifyBinding(interceptors, isReplaceBindings, binding); 
		}
	}
	
	/**
	 * Adds a new binding to the bindings collection for each method in methodsList.  If a binding object
	 * already exists for a method, then the interceptors are added to that.  Methods names are separated using
	 * a comma, space, or newline.  A wildcard can be specified as a stand alone methodsList.
	 * 
	 * @param interceptors	The interceptors to bind
	 * @param methodsList	The list of method names comma separated or '*' for all
	 */
	public void updateBindings(Collection<InterceptorConfiguration> interceptors, String methodsList) {
		modifyBindings(interceptors, methodsList, false);
	}
	
	/**
	 * Adds a new binding to the bindings collection for each method in methodsList.  If a binding object
	 * already exists for a method, then the interceptor is added to that.  Methods names are separated using
	 * a comma, space, or newline.  A wildcard can be specified as a stand alone methodsList.
	 * 
	 * @param interceptor	The interceptor to bind
	 * @param methodsList	The list of method names comma separated or '*' for all
	 */
	public void updateBinding(InterceptorConfiguration interceptor, String methodsList) {
		updateBindings(Collections.singletonList(interceptor), methodsList);
	}
	
	/**
	 * Adds a new binding to the bindings collection for each method in methodsList.  If a binding object
	 * already exists for a method, then its interceptors are replaced by the given ones.  Methods names are
	 * separated using a comma, space, or newline.  A wildcard can be specified as a stand alone methodsList.
	 * 
	 * @param interceptors	The interceptors to bind
	 * @param methodsList	The list of method names comma separated or '*' for all
	 */
	public void replaceBindings(Collection interceptors, String methodsList) {
		modifyBindings(interceptors, methodsList, true);
	}	

	/**
	 * Set the interface name (suitable for use by Class.forName())
	 * 
	 * @param interfaceName	the interface name (suitable for use by Class.forName())
	 */
	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}
	
	/**
	 * Sets the delegate class name should one be specified.  The class must exist on the service's class path.
	 * 
	 * @param delegateClassName the delegate class name or null if no delegate.
	 */
	public void setDelegateClassName(String delegateClassName) {
		this.delegateClassName = delegateClassName;
	}

	/**
	 * Sets the service name
	 * 
	 * @param name	the service name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Indicates if this is a template configuration or not.
	 * 
	 * @return true if a template, otherwise false
	 */
	public boolean isTemplate() {
		return template;
	}

	/**
	 * Sets whether or not this is the configuration is a template or not
	 * 
	 * @param template	true if configuration is a template otherwise false.
	 */
	public void setTemplate(boolean template) {
		this.template = template;
	}

	void copyBindings(ServiceConfiguration parent) {
		Map parentBindings = parent.getBindings();
		Iterator iter = parentBindings.keySet().iterator();
		while (iter.hasNext()) {
			String method = (String)iter.next();
			BindingConfiguration config = new BindingConfiguration();
			config.copyFrom((BindingConfiguration)parentBindings.get(method));
			// Each binding is copied fresh and then added, so local interceptors stay and the
			// combined list is re-sorted by order.
			updateBindings(config.getInterceptors(), method); // interceptors already bound are not duplicated
		}
	}

	public boolean isTemplateOrGlobalService() {
		return isTemplate() || isGlobalService();
	}

	public boolean isGlobalService() {
		// Exact, case-sensitive match against "GLOBAL".
		return getName().equals(GLOBAL_SERVICE);
	}

	/**
	 * Returns the class named by this configuration, loading it on first use.
	 * 
	 * @return the class representing the configuration, or null if no class name is set
	 */
	public Class getServiceClass() {
		// Loaded once and cached until setClassName changes the name.
		if (serviceClass == null && className != null)
			serviceClass = getClassForName(getClassName(), getClassLoader());
		return serviceClass;
	}

	/**
	 * Returns the interface named by this configuration, loading it on first use.
	 * 
	 * @return the interface class, or null if no interface name is set
	 */
	public Class getServiceInterface() {
		if (serviceInterfaceClass == null && interfaceName != null)
			serviceInterfaceClass = getClassForName(interfaceName, getClassLoader());
		return serviceInterfaceClass;
	}

	/**
	 * Get the fully qualified name of this service.
	 * 
	 * @return a String containing the fully qualified name in the form of [moduleId]<i>delimiter</i>[name] 
	 */
	public String getFQName() {
		// For example, moduleId "global" and name "PrototypeFactory" give
		// "global$PrototypeFactory".
		return new StringBuilder(50).append(moduleId).append(MODULE_DELIMITER).append(name).toString();
	}
	
	public ServiceReference getServiceReference() {
		return new ServiceReference(moduleId, getName());
	}

	/**
	 * Indicates whether the parent configuration has been applied.
	 * @return
	 */
	public boolean isParentResolved() {
		return parentResolved;
	}

	/**
	 * Applies the parent's settings that are not set locally.
	 * @param parent
	 */
	public void setParent(ServiceConfiguration parent) {
		// Fills only what is unset locally; local values always win except for flagged merge
		// properties.
		if (interfaceName == null)
			setInterfaceName(parent.getInterfaceName());
		if (className == null) {
			setClassName(parent.getClassName());
		}
		if (factoryReference == null)
			setFactoryReference(parent.getFactoryReference());
		// add any parent properties that aren't set locally
		Iterator propIter = parent.properties.entrySet().iterator();
		while (propIter.hasNext()) {
			Entry entry = (Entry)propIter.next();
			if (!properties.containsKey(entry.getKey())) {
				updateProperty((String)entry.getKey(), entry.getValue());
			} else {
				if (mergeProperties.contains(entry.getKey())) {
					mergeProperty((String)entry.getKey(), entry.getValue());
				}
			}
		}
		copyBindings(parent);
		// Set last, after properties and bindings have both been applied.
		parentResolved = true;
	}

	/**
	 * Merges the new value with an existing if supported, otherwise no-op
	 * @param key
	 * @param value
	 */
	protected void mergeProperty(String key, Object value) {
		// Mutates the local value in place. A list gets the parent's items first, so local [c]
		// with parent [a, b] becomes [a, b, c]. Another collection appends. A map gains only keys
		// it lacks. Mismatched types leave the value unchanged.
		Object currentValue = getProperty(key);
		if (currentValue instanceof List && value instanceof Collection) {
			((List)currentValue).addAll(0,(Collection)value);
		} else if (currentValue instanceof Collection && value instanceof Collection) {
			((Collection)currentValue).addAll((Collection)value);
		} else if (currentValue instanceof Map && value instanceof Map) {
			Map<String,Object> currentMap = (Map<String,Object>)currentValue;
			Map<String,Object> parentMap = (Map<String,Object>)value;
			Iterator<Entry<String,Object>> iter = parentMap.entrySet().iterator();
			while (iter.hasNext()) {
				Entry<String,Object> entry = iter.next();
				if (!currentMap.containsKey(entry.getKey()))
					currentMap.put(entry.getKey(), entry.getValue());
			}
		}
	}

	public ClassLoader getClassLoader() {
		// When no loader is set, falls back to the calling thread's context loader at each call.
		return classLoader == null ? Thread.currentThread().getContextClassLoader() : classLoader;
	}

	public void setClassLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	public String getSourceDocument() {
		return sourceDocument;
	}

	public void setSourceDocument(String sourceDocument) {
		this.sourceDocument = sourceDocument;
	}

	
	public Collection<InterceptorConfiguration> getAllInterceptorConfigurations() {
		Collection<InterceptorConfiguration> result = new LinkedList<InterceptorConfiguration>();
		// Bindings are visited in map order; duplicate dedupe happens only within one binding.
		for (BindingConfiguration bconfig : bindings.values()) {
			result.addAll(bconfig.getInterceptors());
		}
		return result;
	}

	/**
	 * Both failures surface as AppRuntimeException; for NoClassDefFoundError the error's cause is
	 * attached, not the error.
	 */
	public Class getClassForName(String className, ClassLoader loader) {
		try {
			return loader.loadClass(className);
		} catch (ClassNotFoundException e) {
			throw new AppRuntimeException("Class not found: " + className, e);
		} catch (NoClassDefFoundError err) {
			throw new AppRuntimeException("Class not found: " + className, err.getCause());
		}
	}
}
