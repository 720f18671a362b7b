/*
 * Checks the failure types of the extension and validation layer: their message formatting, the
 * extension details carried by an execution failure, the missing-activity flag, and a validator
 * throwing ValidationException.
 */
package com.zaltero.frame.service.ext;

import static org.junit.Assert.*;

import com.zaltero.frame.service.ValidationException;
import com.zaltero.frame.service.ValidationInterface;
import com.zaltero.frame.utils.AppException;

import org.junit.Test;

public class FailureReportingTest {

	/**
	 * Minimal extension whose only meaningful values are the vendor and the target extension
	 * point, which is all that ExtensionExecutionException is expected to read.
	 */
	private static ExtensionInterface extension(final String vendorId, final String extensionPointId) {
		return new ExtensionInterface() {
			public ActivityInterface getServiceActivity() { return EmptyActivity.instance(); }
			public String getVendorId() { return vendorId; }
			public String getTargetExtensionPointId() { return extensionPointId; }
			public ActivityAttributeType getActivityType() { return ActivityAttributeType.PRE; }
			public void setActivityType(ActivityAttributeType activityType) {}
			public int getOrder() { return 0; }
			public void setOrder(int order) {}
		};
	}

	@Test
	public void reportsExtensionAndValidationFailures() {
		// Created as an anonymous subclass. With parameters, the message is filled in
		// MessageFormat style: {0} becomes "audit" and {1} becomes "orders".
		AppException configuration = new ExtensionConfigurationException("Extension {0} of {1} failed", "audit", "orders") {};
		assertEquals("Extension audit of orders failed", configuration.getMessage());
		// With no parameters the message is expected to stay verbatim, apostrophe included, which
		// MessageFormat formatting would not leave intact.
		assertEquals("it's {0}", new ExtensionConfigurationException("it's {0}") {}.getMessage());

		IllegalStateException cause = new IllegalStateException("boom");
		ExtensionExecutionException execution = new ExtensionExecutionException(extension("acme", "orders.save"), cause);
		assertEquals("acme", execution.getVendorId());
		assertEquals("orders.save", execution.getTargetExtensionPointId());
		assertSame(cause, execution.getCause());

		// A null activity is reported as missing, and any other value is kept and returned.
		assertTrue(new InvalidActivityException(null).isActivityMissing());
		InvalidActivityException invalid = new InvalidActivityException("activity");
		assertFalse(invalid.isActivityMissing());
		assertEquals("activity", invalid.getActivity());

		// ValidationInterface is implemented by a lambda here, and the failure reaches the caller
		// as a checked ValidationException.
		ValidationInterface<String> notEmpty = value -> {
			if (value.isEmpty())
				throw new ValidationException("empty value");
		};
		try {
			notEmpty.validate("");
			fail();
		} catch (ValidationException e) {
			assertEquals("empty value", e.getMessage());
		}
	}
}
