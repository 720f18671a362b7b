/*
 * Describes an extension: its activity, its vendor id and target extension point id, and an
 * activity type and order that can both be changed.
 */
package com.zaltero.frame.service.ext;

public interface ExtensionInterface {

	public ActivityInterface getServiceActivity();

	public String getVendorId();

	public String getTargetExtensionPointId();

	public abstract ActivityAttributeType getActivityType();

	public abstract void setActivityType(ActivityAttributeType activityType);

	public abstract int getOrder();

	public abstract void setOrder(int order);

}
