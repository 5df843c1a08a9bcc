package com.itextpdf.kernel.utils;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

/**
 * Stand-in for iText's com.itextpdf.kernel.utils.PdfMerger (iText can't be used here): appends
 * page ranges of other documents to a destination document, through pdfbox-android.
 */
public class PdfMerger {

    private final PdfDocument destination;

    public PdfMerger(PdfDocument destination) {
        this.destination = destination;
    }

    /** Appends pages fromPage to toPage (1-based, inclusive) of from. */
    public void merge(PdfDocument from, int fromPage, int toPage) {
        PDDocument target = destination.getPDDocument();
        PDDocument source = from.getPDDocument();
        try {
            for (int page = fromPage; page <= toPage; page++) {
                target.importPage(source.getPage(page - 1));
            }
        } catch (IOException e) {
            throw new com.itextpdf.io.IOException(e.getMessage(), e);
        }
        destination.addMergedSource(from);
    }
}
