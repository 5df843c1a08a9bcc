package io.legere.pdfiumandroid;

import android.content.Context;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for io.legere.pdfiumandroid.PdfiumCore (native pdfium, built for Android only, can't
 * run here): opens PDF documents through pdfbox-android.
 */
public class PdfiumCore {

    public PdfiumCore(Context context) {
        PDFBoxResourceLoader.init(context.getApplicationContext());
    }

    /** Reads a whole PDF; a missing or wrong password throws PdfPasswordException. */
    public PdfDocument newDocument(InputStream input, String password) throws IOException {
        try {
            return new PdfDocument(PDDocument.load(input, password == null ? "" : password));
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage(), e);
        }
    }
}
