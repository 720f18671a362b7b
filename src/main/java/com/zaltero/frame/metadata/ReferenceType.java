package com.zaltero.frame.metadata;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * References the entity interface name of the represented reference.
 * Only applicable if the attribute represents a reference to proces via
 * another entity.
 * 
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.TYPE})
public @interface ReferenceType {
	
	// Entity interface name as text; unlike the other metadata annotations here, it may also
	// annotate types.
	String value();

}
