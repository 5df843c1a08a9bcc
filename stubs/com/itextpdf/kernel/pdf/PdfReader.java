package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.crypto.BadPasswordException;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for iText's com.itextpdf.kernel.pdf.PdfReader (iText can't be used here): opens a PDF
 * file through pdfbox-android, with the password of its ReaderProperties when it is encrypted.
 * A missing or wrong password throws BadPasswordException.
 */
public class PdfReader implements Closeable {

    final PDDocument document;

    public PdfReader(String filename) throws IOException {
        this(new File(filename), null);
    }

    public PdfReader(File file) throws IOException {
        this(file, null);
    }

    public PdfReader(String filename, ReaderProperties properties) throws IOException {
        this(new File(filename), properties.password);
    }

    private PdfReader(File file, byte[] password) throws IOException {
        try {
            document = PDDocument.load(file,
                    password == null ? "" : new String(password, StandardCharsets.UTF_8));
        } catch (InvalidPasswordException e) {
            throw new BadPasswordException(e.getMessage(), e);
        }
    }

    /** Releases the file; a reader already released by its PdfDocument is left as it is. */
    @Override
    public void close() throws IOException {
        document.close();
    }
}
