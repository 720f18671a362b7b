package com.zaltero.frame.metadata;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Identifies the minimum length of the property.  Note, this metadata is 
 * only applicable on simple-valued attributes.
 * 
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface MinLength {
	
	// Declares the limit only; nothing in this annotation checks it against a value.
	int value();

}
