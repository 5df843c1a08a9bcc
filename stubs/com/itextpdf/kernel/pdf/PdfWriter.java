package com.itextpdf.kernel.pdf;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for iText's com.itextpdf.kernel.pdf.PdfWriter (iText can't be used here): the file a
 * PdfDocument is saved to when it closes, opened (and so emptied) at once.
 */
public class PdfWriter implements Closeable {

    final OutputStream output;
    final WriterProperties properties;

    public PdfWriter(File file) throws FileNotFoundException {
        this(file.getAbsolutePath());
    }

    public PdfWriter(String filename) throws FileNotFoundException {
        this(filename, new WriterProperties());
    }

    public PdfWriter(String filename, WriterProperties properties) throws FileNotFoundException {
        this.output = new FileOutputStream(filename);
        this.properties = properties;
    }

    @Override
    public void close() throws IOException {
        output.close();
    }
}
