package com.itextpdf.layout;

import com.itextpdf.io.image.ImageData;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.Image;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.IOException;

/**
 * Stand-in for iText's com.itextpdf.layout.Document (iText can't be used here): draws images at
 * their fixed positions on a PdfDocument's pages, through pdfbox-android. A page the image asks
 * for that the document lacks yet is added with the document's page size (A4 unless given).
 */
public class Document {

    private final PdfDocument pdfDocument;
    private final PageSize pageSize;

    public Document(PdfDocument pdfDocument) {
        this(pdfDocument, PageSize.A4);
    }

    public Document(PdfDocument pdfDocument, PageSize pageSize) {
        this.pdfDocument = pdfDocument;
        this.pageSize = pageSize;
    }

    public void add(Image image) {
        while (pdfDocument.getNumberOfPages() < image.getPageNumber()) {
            pdfDocument.addNewPage(pageSize);
        }
        PDDocument document = pdfDocument.getPDDocument();
        ImageData data = image.getImageData();
        try {
            PDImageXObject xObject = PDImageXObject.createFromByteArray(document, data.getData(), null);
            try (PDPageContentStream content = new PDPageContentStream(document,
                    document.getPage(image.getPageNumber() - 1), PDPageContentStream.AppendMode.APPEND, true, true)) {
                content.drawImage(xObject, image.getLeft(), image.getBottom(), data.getWidth(), data.getHeight());
            }
        } catch (IOException e) {
            throw new com.itextpdf.io.IOException(e.getMessage(), e);
        }
    }

    /** Closes the PdfDocument, which writes it. */
    public void close() {
        pdfDocument.close();
    }
}
