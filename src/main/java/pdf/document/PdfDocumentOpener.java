package pdf.document;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.legere.pdfiumandroid.PdfDocument;
import io.legere.pdfiumandroid.PdfiumCore;

import java.io.IOException;

/**
 * Provides access to open PDF files.
 */
public interface PdfDocumentOpener {

    /**
     * Open the given PDF document.
     */
    @NotNull
    PdfDocument openDocument(
            @NotNull Context context,
            @NotNull PdfiumCore core,
            @Nullable String password) throws IOException;
}
