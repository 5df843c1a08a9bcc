package com.itextpdf.io;

/**
 * Stand-in for iText's com.itextpdf.io.IOException (iText can't be used here): an unchecked
 * failure to read an image or to write a PDF.
 */
public class IOException extends RuntimeException {

    public IOException(String message, Throwable cause) {
        super(message, cause);
    }
}
