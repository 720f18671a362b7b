/*
 * Annotation, kept at runtime, that attaches a lower numeric bound to a field or parameter.
 */
package com.zaltero.frame.metadata;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Identifies the minimum value 
 * 
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface MinValue {
	
	// The bound is a long, so it can go beyond the int range that MinLength takes.
	long value();

}
