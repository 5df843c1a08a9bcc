package com.elrelin.pdfviewer.util;

/**
 * Told whether a file operation (a PDF encrypted or decrypted, an image saved) succeeded.
 */
public interface SuccessListener {
    void onSuccess();

    void onFailure();
}
