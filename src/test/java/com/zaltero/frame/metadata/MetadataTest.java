package com.zaltero.frame.metadata;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

public class MetadataTest {

	static class Order {
		@KeyField @MinLength(2) @MaxLength(10)
		String code;
		@Generated @MinValue(1) @MaxValue(Long.MAX_VALUE)
		long id;
		@CollectionElementType(String.class) @ReferenceType("Item")
		List<?> items;
	}

	@Test
	public void describesPropertiesAtRunTime() throws Exception {
		Field code = Order.class.getDeclaredField("code");
		String pattern = code.getAnnotation(KeyField.class).pattern();
		assertTrue("ORDER_1".matches(pattern));
		assertFalse("order 1".matches(pattern));
		assertEquals(2, code.getAnnotation(MinLength.class).value());
		assertEquals(10, code.getAnnotation(MaxLength.class).value());

		Field id = Order.class.getDeclaredField("id");
		assertTrue(id.isAnnotationPresent(Generated.class));
		assertEquals(1L, id.getAnnotation(MinValue.class).value());
		assertEquals(Long.MAX_VALUE, id.getAnnotation(MaxValue.class).value());

		Field items = Order.class.getDeclaredField("items");
		assertSame(String.class, items.getAnnotation(CollectionElementType.class).value());
		assertEquals("Item", items.getAnnotation(ReferenceType.class).value());
	}
}
