/*
 * Listener handed to PdfUtils.setPassword after conversion; both outcomes are ignored, and
 * finishing is triggered separately by PdfConvertCallback.
 */
package com.elrelin.pdfviewer.ui.pdfPreview;

import com.elrelin.pdfviewer.util.SuccessListener;

class PdfEncryptCallback implements SuccessListener {
    final PdfConvertCallback convertCallback;

    PdfEncryptCallback(PdfConvertCallback convertCallback) {
        this.convertCallback = convertCallback;
    }

    @Override
    public void onSuccess() {
        // empty
    }

    @Override
    public void onFailure() {
        // empty
    }
}
