/*
 * Annotation, kept at runtime, that attaches a key pattern to a field or parameter.
 */
package com.zaltero.frame.metadata;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface KeyField {
	
	// The default regex is anchored at both ends and allows only digits, uppercase letters and the
	// listed symbols.
	String pattern() default "^[0-9A-Z_$!)(+~@^=\\-]+$";

}
