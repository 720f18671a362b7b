/*
 * Checks the context objects passed to extensions: what InvocationContext holds in memory and what
 * survives Java serialization. It also covers GenericContext's read-only property view and its
 * serialization. roundTrip serializes an object into an in-memory byte array and reads it back, so
 * each assertion on a restored object shows what the serialized form keeps.
 */
package com.zaltero.frame.service.ext;

import static org.junit.Assert.*;

import com.zaltero.frame.proxy.MethodContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;

import org.junit.Test;

public class InvocationContextTest {

	/**
	 * Acts as both the activity and its own method context, so InvocationContext can expose it
	 * through getMethodContext.
	 */
	static class MethodActivity implements MethodInvocationActivityInterface<Object>, MethodContext {
		public void execute(Object arg) {}
		public MethodContext getMethodContext() { return this; }
		public void setInvocationContext(InvocationContext invocationContext) {}
		public void setTransactionContext(TransactionContextInterface transactionContext) {}
		public Object getTarget() { return "target"; }
		public Method getMethod() { return null; }
		public Object[] getArguments() { return new Object[0]; }
	}

	@SuppressWarnings("unchecked")
	private static <T> T roundTrip(T object) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(object);
		return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	public void carriesInvocationContext() throws Exception {
		MethodActivity activity = new MethodActivity();
		InvocationContext context = new InvocationContext("input", "orders.save", activity);
		context.setResult(42);
		IllegalStateException failure = new IllegalStateException("boom");
		context.setException(failure);
		// getResult is generic, so the value is typed by assignment; here it reads back the 42
		// that was stored.
		Integer result = context.getResult();
		assertEquals(Integer.valueOf(42), result);
		assertSame(failure, context.getException());
		assertSame(activity, context.getMethodContext());
		// Without an activity argument, the context has no method context.
		assertNull(new InvocationContext("input", "orders.save").getMethodContext());

		// "kept" is persistent and "dropped" is transient. "unmarked" is set transient and then
		// persistent, and it is expected to survive, so the later marking wins. The plain Object
		// property is not expected back, which leaves two properties after the round trip.
		context.setPersistentProperty("kept", "1");
		context.setTransientProperty("dropped", "2");
		context.setTransientProperty("unmarked", "3");
		context.setPersistentProperty("unmarked", "3");
		context.setProperty("notSerializable", new Object());
		InvocationContext restored = roundTrip(context);
		assertEquals("1", restored.getProperty("kept"));
		assertEquals("3", restored.getProperty("unmarked"));
		assertEquals(2, restored.getProperties().size());
		assertEquals("orders.save", restored.getExtensionPointId());
		assertEquals(Integer.valueOf(42), restored.getResult());
		// The extension point id and result survive serialization, but the method context does
		// not.
		assertNull(restored.getMethodContext());
	}

	@Test
	public void genericContextProperties() throws Exception {
		GenericContext context = new GenericContext("input", "user", "site");
		context.setProperty("key", "value");
		assertEquals("value", context.getProperty("key"));
		try {
			// getProperties returns a view that rejects changes, so properties change only through
			// setProperty.
			context.getProperties().put("other", "x");
			fail();
		} catch (UnsupportedOperationException expected) {
		}
		// Setting a property to null removes the key instead of storing a null.
		context.setProperty("key", null);
		assertFalse(context.getProperties().containsKey("key"));

		context.setProperty("key", "value");
		// After the round trip the user survives but the properties are empty, so GenericContext
		// properties are not kept in its serialized form.
		GenericContext restored = roundTrip(context);
		assertEquals("user", restored.getUser());
		assertTrue(restored.getProperties().isEmpty());
	}
}
