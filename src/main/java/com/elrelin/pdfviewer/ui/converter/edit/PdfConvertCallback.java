/*
 * Receives the result of building a PDF from the editor's images and writes it back to the
 * activity's shared file record. The conversion settings and the password are kept from
 * construction, so they can be applied once the file exists. onComplete copies the name, path,
 * image count, date, avatar, size and settings onto the record. It then optionally protects the
 * file, saves the whole record and continues on the UI thread. onError shows a failure toast and
 * closes the editor.
 */
package com.elrelin.pdfviewer.ui.converter.edit;

import android.widget.Toast;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.util.AesCrypto;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.PdfUtils;

import java.io.File;
import java.util.Date;

class PdfConvertCallback implements PdfUtils.PdfImageCallback {
    final EditConverterActivity activity;
    final boolean whiteMargins;
    final int imageQuality;
    final int orientation;
    final String password;
    final boolean openAfterConvert;

    PdfConvertCallback(EditConverterActivity activity, boolean whiteMargins, int imageQuality, int orientation, String password, boolean openAfterConvert) {
        this.activity = activity;
        this.whiteMargins = whiteMargins;
        this.imageQuality = imageQuality;
        this.orientation = orientation;
        this.password = password;
        this.openAfterConvert = openAfterConvert;
    }

    private void onConvertFailed() {
        Toast.makeText(activity,
                activity.getString(R.string.convert_to_pdf_fail),
                Toast.LENGTH_SHORT
        ).show();
        activity.finishWithResult();
    }

    private void onConvertSucceeded(boolean openAfterConvert) {
        Toast.makeText(activity,
                activity.getString(R.string.convert_to_pdf_success),
                Toast.LENGTH_SHORT
        ).show();
        // When openAfterConvert is true, the new PDF opens in read mode, and returning from that
        // viewer closes the editor. Otherwise the editor closes at once. The update broadcast is
        // sent in both cases.
        if (openAfterConvert) {
            activity.openConvertedFile(activity.getConvertFile(), true);
        } else {
            activity.finishWithResult();
        }
        activity.broadcastFileUpdate();
    }


    @Override
    public void onPageAdded(int i) {
        activity.runOnUiThread(() -> {
        });
    }

    @Override
    public void onError() {
        activity.runOnUiThread(this::onConvertFailed);
    }

    @Override
    public void onComplete(File pdfFile) {
        // The name comes from the activity's fileName, which runConversion set to the created
        // file's actual name. The avatar uses the first image's edit path, so the list must not be
        // empty.
        activity.getConvertFile().setName(activity.getFileName());
        activity.getConvertFile().setPath(pdfFile.getAbsolutePath());
        activity.getConvertFile().setCountImage(activity.getImageItems().size());
        activity.getConvertFile().setDateModified(FileUtils.formatDate(new Date()));
        activity.getConvertFile().setAvatar(activity.getImageItems().get(0).getEditPath());
        activity.getConvertFile().setSize(pdfFile.length());
        activity.getConvertFile().setWhiteMargins(whiteMargins);
        activity.getConvertFile().setImageQuality(imageQuality);
        activity.getConvertFile().setOrientation(orientation);

        // A null or empty password leaves the record's stored password unchanged. Otherwise the
        // PDF is protected with the plain password, and the record keeps only its encrypted form.
        if (password != null && !password.isEmpty()) {
            PdfUtils.setPassword(activity, pdfFile.getAbsolutePath(), password, new EmptyPasswordCallback(this));
            activity.getConvertFile().setPassword(AesCrypto.encryptStored(password));
        }

        activity.getFileRepository().updateAll(activity.getConvertFile(), activity.getConvertFile().getIdConvertFile());

        activity.runOnUiThread(() -> onConvertSucceeded(openAfterConvert));
    }
}
