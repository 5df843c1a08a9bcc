/*
 * Completes the password step of a conversion. When PdfUtils.setPassword succeeds, it stores the
 * item's password, encrypted with AesCrypto.encryptStored, on the PDFConverterFile that
 * ConvertCallback built. Failure leaves that object unchanged.
 */
package com.elrelin.pdfviewer.ui.converter;

import com.elrelin.pdfviewer.model.PDFConverterFile;
import com.elrelin.pdfviewer.util.SuccessListener;

class PdfPasswordCallback implements SuccessListener {
    final ConvertCallback convertCallback;
    final PDFConverterFile file;

    PdfPasswordCallback(ConvertCallback convertCallback, PDFConverterFile file) {
        this.convertCallback = convertCallback;
        this.file = file;
    }

    @Override
    public void onSuccess() {
        file.setPassword(com.elrelin.pdfviewer.util.AesCrypto.encryptStored(convertCallback.item.getPassword()));
    }

    @Override
    public void onFailure() { }
}
