/*
 * Receives the result of password-protecting a PDF rebuilt by PdfConvertCallback, which it keeps
 * as convertCallback.
 */
package com.elrelin.pdfviewer.ui.pdfPreview;

import com.elrelin.pdfviewer.util.PdfPasswordCallback;

class PasswordEncryptCallback implements PdfPasswordCallback {
    final PdfConvertCallback convertCallback;

    PasswordEncryptCallback(PdfConvertCallback convertCallback) {
        this.convertCallback = convertCallback;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {

    }
}
