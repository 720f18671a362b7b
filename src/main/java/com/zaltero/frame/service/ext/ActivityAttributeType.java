/*
 * The three activity types, PRE, POST and EXCEPTION, that an extension reports.
 */
package com.zaltero.frame.service.ext;

public enum ActivityAttributeType {
	PRE, POST, EXCEPTION;
}
