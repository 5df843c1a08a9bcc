package com.prilaren.si.types;

/**
 * A PrilaRenException subtype. The no-argument form carries a null message.
 */
public class ServiceException extends PrilaRenException {

	public ServiceException() {
	}

	public ServiceException(final String message) {
		super(message);
	}
}
