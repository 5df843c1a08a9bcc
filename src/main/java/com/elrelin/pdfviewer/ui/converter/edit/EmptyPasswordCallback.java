/*
 * Listener for the password step that PdfConvertCallback runs after writing a PDF. Both of its
 * outcomes are no-ops, so neither success nor failure is reported.
 */
package com.elrelin.pdfviewer.ui.converter.edit;

import com.elrelin.pdfviewer.util.SuccessListener;

class EmptyPasswordCallback implements SuccessListener {
    final PdfConvertCallback parent;

    EmptyPasswordCallback(PdfConvertCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }
}
