package com.prilaren.si.types;

/**
 * Base of the errors the services report.
 */
public class PrilaRenException extends RuntimeException {

	public PrilaRenException() {
	}

	public PrilaRenException(final String message) {
		super(message);
	}
}
