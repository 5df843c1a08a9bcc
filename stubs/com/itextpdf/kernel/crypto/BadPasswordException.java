package com.itextpdf.kernel.crypto;

/**
 * Stand-in for iText's com.itextpdf.kernel.crypto.BadPasswordException (iText can't be used
 * here): an encrypted PDF was opened without its password or with a wrong one.
 */
public class BadPasswordException extends RuntimeException {

    public BadPasswordException(String message, Throwable cause) {
        super(message, cause);
    }
}
