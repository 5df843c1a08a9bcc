package io.legere.pdfiumandroid;

import java.io.IOException;

/**
 * Stand-in for io.legere.pdfiumandroid.PdfPasswordException (native pdfium can't run here): an
 * encrypted PDF was opened without its password or with a wrong one.
 */
public class PdfPasswordException extends IOException {

    public PdfPasswordException(String message, Throwable cause) {
        super(message, cause);
    }
}
