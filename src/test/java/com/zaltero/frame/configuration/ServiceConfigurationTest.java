/*
 * Exercises ServiceConfiguration and InterceptorConfiguration through their public setters and
 * checks the results that callers rely on. These results include class loading by name,
 * interceptor bindings keyed by method patterns, inheritance from a parent, copying and cloning,
 * and fully qualified naming. Each test builds its configurations from scratch, so no state is
 * shared between tests. Order matters in several tests: bindings and properties are set first, and
 * setParent, copyFrom or clone come after them.
 */
package com.zaltero.frame.configuration;

import static org.junit.Assert.*;

import com.zaltero.frame.utils.AppRuntimeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class ServiceConfigurationTest {

	/**
	 * Builds an interceptor with a name and an order. An order of 0 counts as unset, which is why
	 * interceptorTakesParentOrderOnlyWhenUnset expects such an interceptor to take its parent's
	 * order.
	 */
	private static InterceptorConfiguration interceptor(String name, int order) {
		InterceptorConfiguration config = new InterceptorConfiguration();
		config.setName(name);
		config.setOrder(order);
		return config;
	}

	@Test
	public void loadsServiceClassAndInterfaceByName() {
		ServiceConfiguration config = new ServiceConfiguration();
		config.setClassLoader(getClass().getClassLoader());
		config.setClassName("java.util.ArrayList");
		config.setInterfaceName("java.util.List");
		assertSame(ArrayList.class, config.getServiceClass());
		assertSame(List.class, config.getServiceInterface());

		// After the class name changes, the new class is returned, so an earlier lookup does not
		// stay fixed.
		config.setClassName("java.util.LinkedList");
		assertSame(java.util.LinkedList.class, config.getServiceClass());

		// No class loader is set here, and JDK classes are still expected to resolve.
		ServiceConfiguration noLoader = new ServiceConfiguration();
		noLoader.setClassName("java.util.ArrayList");
		noLoader.setInterfaceName("java.util.List");
		assertSame(ArrayList.class, noLoader.getServiceClass());
		assertSame(List.class, noLoader.getServiceInterface());

		// An unknown class surfaces as an unchecked AppRuntimeException with the message "Class
		// not found: " plus the name, wrapping the ClassNotFoundException.
		config.setClassName("no.such.Service");
		try {
			config.getServiceClass();
			fail();
		} catch (AppRuntimeException e) {
			assertEquals("Class not found: no.such.Service", e.getMessage());
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		}
	}

	@Test
	public void bindsInterceptorsToMethodsInOrder() {
		ServiceConfiguration config = new ServiceConfiguration();
		InterceptorConfiguration late = interceptor("late", 5);
		InterceptorConfiguration early = interceptor("early", 1);
		// "late" is bound to both save and load, and is then given to save a second time together
		// with "early". The save list is expected to hold late only once, while the total across
		// both methods is expected to be three.
		config.updateBinding(late, "save, load");
		config.updateBindings(Arrays.asList(early, late), "save");
		assertEquals(Arrays.asList(early, late), config.getInterceptorConfigurationFor("save"));
		assertEquals(Arrays.asList(late), config.getInterceptorConfigurationFor("load"));
		// "saveAll" gets no interceptors, so a key bound as "save" must match the whole method
		// name, not a prefix of it.
		assertTrue(config.getInterceptorConfigurationFor("saveAll").isEmpty());
		assertEquals(3, config.getAllInterceptorConfigurations().size());

		InterceptorConfiguration only = interceptor("only", 0);
		// replaceBindings drops everything previously bound to save, both early and late.
		config.replaceBindings(Arrays.asList(only), "save");
		assertEquals(Arrays.asList(only), config.getInterceptorConfigurationFor("save"));
	}

	@Test
	public void wildcardBindingMatchesEveryMethod() {
		ServiceConfiguration config = new ServiceConfiguration();
		assertFalse(config.hasBindings());
		InterceptorConfiguration all = interceptor("all", 0);
		config.replaceBindings(Arrays.asList(all), "*");
		// The wildcard "*" is stored as the regular expression ".*", so it matches any method
		// name, such as "anything".
		assertEquals(Arrays.asList(".*"), new ArrayList<Object>(config.getBindings().keySet()));
		assertEquals(Arrays.asList(all), config.getInterceptorConfigurationFor("anything"));
	}

	@Test
	public void inheritsFromParent() {
		ServiceConfiguration parent = new ServiceConfiguration();
		parent.setClassName("java.util.ArrayList");
		parent.setInterfaceName("java.util.List");
		parent.setFactoryReference(new ServiceReference("global", "Factory"));
		parent.updateProperty("timeout", "30");
		parent.updateProperty("name", "parent");
		parent.updateProperty("list", new ArrayList<String>(Arrays.asList("a", "b")));
		parent.updateProperty("set", new HashSet<String>(Arrays.asList("y")));
		Map<String, Object> parentMap = new HashMap<String, Object>();
		parentMap.put("k", "parent");
		parentMap.put("p", "parent");
		parent.updateProperty("map", parentMap);
		InterceptorConfiguration audit = interceptor("audit", 1);
		parent.updateBinding(audit, "save");

		ServiceConfiguration child = new ServiceConfiguration();
		child.setInterfaceName("java.util.Collection");
		child.updateProperty("name", "child");
		// The true flag marks a property for merging with the parent's value. The list becomes the
		// parent's items followed by the child's, so a, b then c. The set becomes the union, x and
		// y. In the map the child's keys win and the parent's missing keys are added.
		child.updateProperty("list", new ArrayList<String>(Arrays.asList("c")), true);
		child.updateProperty("set", new HashSet<String>(Arrays.asList("x")), true);
		Map<String, Object> childMap = new HashMap<String, Object>();
		childMap.put("k", "child");
		child.updateProperty("map", childMap, true);
		// isParentResolved is expected to be false before setParent and true after it.
		assertFalse(child.isParentResolved());
		child.setParent(parent);

		assertTrue(child.isParentResolved());
		// Values the child leaves unset, such as the class name and factory reference, come from
		// the parent. Values the child sets, such as the interface name, stay the child's own.
		assertEquals("java.util.ArrayList", child.getClassName());
		assertEquals("java.util.Collection", child.getInterfaceName());
		assertEquals("Factory", child.getFactoryReference().getName());
		assertEquals("30", child.getProperty("timeout"));
		// Without the merge flag, the child's value replaces the parent's: "child", not "parent".
		assertEquals("child", child.getProperty("name"));
		assertEquals(Arrays.asList("a", "b", "c"), child.getProperty("list"));
		assertEquals(new HashSet<String>(Arrays.asList("x", "y")), child.getProperty("set"));
		// The assertions read childMap itself, so the merge is expected to write the parent's "p"
		// into the child's own map object.
		assertEquals("child", childMap.get("k"));
		assertEquals("parent", childMap.get("p"));
		assertEquals(Arrays.asList(audit), child.getInterceptorConfigurationFor("save"));
	}

	@Test
	public void interceptorTakesParentOrderOnlyWhenUnset() {
		// With a parent of order 7, "unset" (order 0) becomes 7, while "own" keeps its 3.
		InterceptorConfiguration parent = interceptor("parent", 7);
		InterceptorConfiguration unset = interceptor("unset", 0);
		InterceptorConfiguration own = interceptor("own", 3);
		unset.setParent(parent);
		own.setParent(parent);
		assertEquals(7, unset.getOrder());
		assertEquals(3, own.getOrder());
	}

	@Test
	public void copiesAndClones() throws CloneNotSupportedException {
		ServiceConfiguration source = new ServiceConfiguration();
		source.setName("source");
		source.setClassName("java.util.ArrayList");
		source.setParentReference(new ServiceReference("m", "sourceParent"));
		source.updateProperty("key", "value");
		InterceptorConfiguration audit = interceptor("audit", 2);
		source.updateBinding(audit, "save");

		ServiceConfiguration copy = new ServiceConfiguration();
		InterceptorConfiguration local = interceptor("local", 1);
		copy.updateBinding(local, "save");
		copy.setParentReference(new ServiceReference("m", "ownParent"));
		// copyFrom brings over the name, class name, properties and bindings but keeps the copy's
		// own parent reference. The copied binding is added after the existing one, giving local
		// then audit.
		copy.copyFrom(source);
		assertEquals("source", copy.getName());
		assertEquals("java.util.ArrayList", copy.getClassName());
		assertEquals("ownParent", copy.getParentReference().getName());
		assertEquals(Arrays.asList(local, audit), copy.getInterceptorConfigurationFor("save"));
		copy.updateProperty("key", "changed");
		assertEquals("value", source.getProperty("key"));

		// The clone gets its own property and binding maps. Adding "added" or binding "stop" on
		// the clone leaves the source unchanged.
		ServiceConfiguration clone = (ServiceConfiguration) source.clone();
		assertEquals("source", clone.getName());
		assertEquals("value", clone.getProperty("key"));
		assertEquals(Arrays.asList(audit), clone.getInterceptorConfigurationFor("save"));
		clone.updateProperty("added", "x");
		assertNull(source.getProperty("added"));
		clone.updateBinding(local, "save, stop");
		assertEquals(Arrays.asList(audit), source.getInterceptorConfigurationFor("save"));
		assertFalse(source.getBindings().containsKey("stop"));
		// Only the clone marks "tags" for merging, so after setParent the source keeps just "own",
		// and the flag does not leak back from the clone.
		source.updateProperty("tags", new ArrayList<String>(Arrays.asList("own")));
		clone.updateProperty("tags", new ArrayList<String>(Arrays.asList("c")), true);
		ServiceConfiguration parent = new ServiceConfiguration();
		parent.updateProperty("tags", new ArrayList<String>(Arrays.asList("p")));
		source.setParent(parent);
		assertEquals(Arrays.asList("own"), source.getProperty("tags"));
	}

	@Test
	public void namesAndReferencesServices() {
		ServiceConfiguration config = new ServiceConfiguration();
		config.setModuleId("orders");
		config.setName("OrderService");
		// The fully qualified name is the module id, then "$", then the service name.
		assertEquals("orders$OrderService", config.getFQName());
		assertEquals("orders", config.getServiceReference().getModuleId());
		ServiceReference parsed = ServiceReference.fromFQName(config.getFQName());
		assertEquals("orders", parsed.getModuleId());
		assertEquals("OrderService", parsed.getName());
		// isTemplateOrGlobalService holds either when the configuration is a template or when its
		// name equals GLOBAL_SERVICE.
		assertFalse(config.isTemplateOrGlobalService());
		config.setTemplate(true);
		assertTrue(config.isTemplateOrGlobalService());
		config.setTemplate(false);
		config.setName(ServiceConfiguration.GLOBAL_SERVICE);
		assertTrue(config.isTemplateOrGlobalService());

		// A name without the delimiter fails with an AppRuntimeException whose cause, an
		// InvalidFQNameException, keeps the rejected text.
		try {
			ServiceReference.fromFQName("noDelimiter");
			fail();
		} catch (AppRuntimeException e) {
			assertEquals("noDelimiter", ((InvalidFQNameException) e.getCause()).getFqName());
		}

		// A new interceptor defaults to the name "anonymous" and the factory
		// global/PrototypeFactory, and counts as resolved. Setting a parent reference makes it
		// unresolved until a parent is supplied.
		InterceptorConfiguration interceptor = new InterceptorConfiguration();
		assertEquals("anonymous", interceptor.getName());
		assertEquals("global", interceptor.getFactoryReference().getModuleId());
		assertEquals("PrototypeFactory", interceptor.getFactoryReference().getName());
		assertTrue(interceptor.isParentResolved());
		interceptor.setParentReference(interceptor.getFactoryReference());
		assertFalse(interceptor.isParentResolved());
	}
}
