package com.zaltero.frame.metadata;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used on a getter method for a collection.  If the generic element
 * type not know, the use of this annotation is required to obtain its value for
 * use with such things as type conversion.
 *
 */
@Documented
@Retention(value=RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface CollectionElementType {
	
	// Element class of the annotated collection, since generic element types are erased and
	// unreadable at runtime.
	Class<?> value();

}
