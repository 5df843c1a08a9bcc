package com.itextpdf.kernel.pdf;

/**
 * Stand-in for iText's com.itextpdf.kernel.pdf.ReaderProperties (iText can't be used here): the
 * password a PdfReader opens an encrypted PDF with.
 */
public class ReaderProperties {

    byte[] password;

    public ReaderProperties setPassword(byte[] password) {
        this.password = password;
        return this;
    }
}
