package io.legere.pdfiumandroid;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for io.legere.pdfiumandroid.PdfDocument (native pdfium can't run here): an open PDF on
 * pdfbox-android, its pages drawn by pdfbox-android's PDFRenderer.
 */
public class PdfDocument implements Closeable {

    private final PDDocument document;
    private final PDFRenderer renderer;

    PdfDocument(PDDocument document) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
    }

    public int getPageCount() {
        return document.getNumberOfPages();
    }

    public Meta getDocumentMeta() {
        return new Meta(document.getDocumentInformation().getCOSObject().getString(COSName.CREATION_DATE, ""));
    }

    /** Page index (0-based) drawn at scale times its size in points. */
    public Bitmap renderPage(int index, float scale) throws IOException {
        return renderer.renderImage(index, scale);
    }

    @Override
    public void close() throws IOException {
        document.close();
    }

    /** The document's information entries. */
    public static class Meta {
        private final String creationDate;

        Meta(String creationDate) {
            this.creationDate = creationDate;
        }

        /** As the PDF stores it, e.g. "D:20240131101500+01'00'"; empty when missing, as pdfium gives it. */
        public String getCreationDate() {
            return creationDate;
        }
    }
}
