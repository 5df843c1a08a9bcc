/*
 * Receives the result of building the PDF from the preview activity's images. On completion it
 * password-protects the file when the convert record has a password, writes the first image's
 * edited path and the image count back to the stored record, and then closes the activity on the
 * UI thread. It reads and writes the activity's package-visible convertFile, imageItems and itemDb
 * directly.
 */
package com.elrelin.pdfviewer.ui.pdfPreview;

import com.elrelin.pdfviewer.ui.converter.model.PdfConvertItem;
import com.elrelin.pdfviewer.util.AesCrypto;
import com.elrelin.pdfviewer.util.PdfUtils;

import java.io.File;

class PdfConvertCallback implements PdfUtils.PdfImageCallback {
    final PdfPreviewActivity activity;

    PdfConvertCallback(PdfPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(File pdfFile) {
        if (activity.convertFile.getPassword() != null && !activity.convertFile.getPassword().isEmpty()) {
            // The stored password goes through AesCrypto.decryptStored before PdfUtils.setPassword
            // gets it.
            PdfUtils.setPassword(activity, pdfFile.getAbsolutePath(), AesCrypto.decryptStored(activity.convertFile.getPassword()), new PdfEncryptCallback(this));
        }
        activity.convertFile.setAvatar(activity.imageItems.get(0).getEditPath());
        activity.convertFile.setCountImage(activity.imageItems.size());
        activity.itemDb.updateAll(new PdfConvertItem(activity.convertFile), activity.convertFile.getIdConvertFile());
        activity.runOnUiThread(this::finishAfterConvert);
    }

    private void finishAfterConvert() {
        activity.finishWithResult(false);
    }

    @Override
    public void onPageAdded(int index) {
        activity.runOnUiThread(() -> {
        });
    }

    @Override
    public void onError() {
        // empty
    }
}
