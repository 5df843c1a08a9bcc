package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.PageSize;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for iText's com.itextpdf.kernel.pdf.PdfDocument (iText can't be used here), on a
 * pdfbox-android PDDocument: read from a PdfReader, written to a PdfWriter on close (encrypted
 * when the writer's properties ask for it, else with any encryption removed), or both.
 */
public class PdfDocument {

    private final PDDocument document;
    private final PdfWriter writer;
    /** Documents whose pages were merged into this one: they stay open until this one is saved. */
    private final List<PdfDocument> mergedSources = new ArrayList<>();
    private PdfDocument mergedInto;
    private boolean closed;

    public PdfDocument(PdfWriter writer) {
        this(new PDDocument(), writer);
    }

    public PdfDocument(PdfReader reader) {
        this(reader.document, null);
    }

    public PdfDocument(PdfReader reader, PdfWriter writer) {
        this(reader.document, writer);
    }

    private PdfDocument(PDDocument document, PdfWriter writer) {
        this.document = document;
        this.writer = writer;
    }

    public int getNumberOfPages() {
        return document.getNumberOfPages();
    }

    public void addNewPage(PageSize pageSize) {
        document.addPage(new PDPage(new PDRectangle(pageSize.getWidth(), pageSize.getHeight())));
    }

    public PdfWriter getWriter() {
        return writer;
    }

    /** The pdfbox-android document behind this one, for the other stand-ins. */
    public PDDocument getPDDocument() {
        return document;
    }

    /** Keeps source, whose pages were copied into this document, open until this one closes. */
    public void addMergedSource(PdfDocument source) {
        source.mergedInto = this;
        mergedSources.add(source);
    }

    /** Saves to the writer, if any, and releases the document. */
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (mergedInto != null && !mergedInto.closed) {
            // its pages are still read by the document they were merged into
            return;
        }
        try {
            if (writer != null) {
                if (writer.properties.protection != null) {
                    document.protect(writer.properties.protection);
                } else {
                    document.setAllSecurityToBeRemoved(true);
                }
                document.save(writer.output);
                writer.output.close();
            }
            document.close();
            for (PdfDocument source : mergedSources) {
                source.document.close();
            }
        } catch (IOException e) {
            throw new com.itextpdf.io.IOException(e.getMessage(), e);
        }
    }
}
