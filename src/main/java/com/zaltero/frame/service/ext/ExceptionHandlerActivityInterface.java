package com.zaltero.frame.service.ext;

/**
 * ExceptionHandlerActivityInterface is defined as ActivityInterface&lt;Exception&gt;
 *
 */
public interface ExceptionHandlerActivityInterface extends ActivityInterface<Exception> {

}
