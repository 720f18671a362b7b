/*
 * Unchecked wrapper that keeps a cause together with the extension it belongs to. The vendor id
 * and target extension point id are read from that extension on each call.
 */
package com.zaltero.frame.service.ext;

import com.zaltero.frame.utils.AppRuntimeException;

public class ExtensionExecutionException extends AppRuntimeException {

	private static final long serialVersionUID = 1L;
	private ExtensionInterface extension;

	public ExtensionExecutionException(ExtensionInterface extension, Throwable cause) {
		super(cause);
		this.extension = extension;
	}
	
	public String getVendorId() {
		return extension.getVendorId();
	}
	
	public String getTargetExtensionPointId() {
		return extension.getTargetExtensionPointId();
	}

}
