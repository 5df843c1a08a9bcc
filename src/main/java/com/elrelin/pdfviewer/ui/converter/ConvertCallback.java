/*
 * Receives the outcome of an image-to-PDF conversion started by PdfConverterActivity.convertToPdf
 * and finishes the job. On completion it builds a PDFConverterFile from the edit settings and the
 * written file, and saves it under the item's id. It then refreshes that row through
 * updateItemInList and, on the UI thread, reports success and shares the file. On error it only
 * reports failure. Both outcomes clear the activity's processing flag and hide its progress bar,
 * which lets the screen take input again after onSave set them.
 */
package com.elrelin.pdfviewer.ui.converter;

import android.view.View;
import android.widget.Toast;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.model.PDFConverterFile;
import com.elrelin.pdfviewer.ui.converter.model.EditConvertItem;
import com.elrelin.pdfviewer.ui.converter.model.ImageItem;
import com.elrelin.pdfviewer.ui.converter.model.PdfConvertItem;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.PdfUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

class ConvertCallback implements PdfUtils.PdfImageCallback {
    final PdfConverterActivity activity;
    final EditConvertItem item;
    final List images;

    ConvertCallback(PdfConverterActivity activity, EditConvertItem item, List images) {
        this.activity = activity;
        this.item = item;
        this.images = images;
    }

    // Page progress is not shown.
    @Override
    public void onPageAdded(int index) {
        activity.runOnUiThread(() -> {});
    }

    @Override
    public void onComplete(File output) {
        PDFConverterFile file = new PDFConverterFile();
        // A non-empty password starts PdfUtils.setPassword on the output. When that succeeds,
        // PdfPasswordCallback writes the encrypted password into this same file object.
        if (item.getPassword() != null && !item.getPassword().isEmpty()) {
            PdfUtils.setPassword(activity, output.getAbsolutePath(),
                    item.getPassword(),
                    new PdfPasswordCallback(this, file));
        }
        file.setName(item.getName());
        file.setPath(output.getAbsolutePath());
        file.setCountImage(images.size());
        file.setDateModified(FileUtils.formatDate(new Date()));
        // The first image's edited path becomes the avatar, so images must hold at least one item.
        file.setAvatar(((ImageItem) images.get(0)).getEditPath());
        file.setSize(output.length());
        file.setWhiteMargins(item.isWhiteMargins());
        file.setImageQuality(item.getImageQuality());
        file.setOrientation(item.getOrientation());
        // updateAll is keyed by the item's id, so the record being edited is rewritten with the
        // new values.
        activity.fileRepository.updateAll(new PdfConvertItem(file), item.getId());
        // Uses the row saved by onShareClick or onMoveFile, which must still hold this item.
        activity.updateItemInList(item.getId(), activity.pendingPosition);
        activity.runOnUiThread(() -> showConvertSuccess(output));
    }

    @Override
    public void onError() {
        // This callback may arrive off the UI thread, so the toast and the view changes are posted
        // to the UI thread.
        activity.runOnUiThread(this::showConvertFailed);
    }

    private void showConvertFailed() {
        Toast.makeText(activity,
                activity.getString(R.string.convert_to_pdf_fail),
                Toast.LENGTH_SHORT).show();
        activity.processing = false;
        activity.binding.pgbLoad.setVisibility(View.GONE);
    }

    private void showConvertSuccess(File output) {
        Toast.makeText(activity,
                activity.getString(R.string.convert_to_pdf_success),
                Toast.LENGTH_SHORT).show();
        com.elrelin.pdfviewer.util.FileUtils.shareFile(
                output.getAbsolutePath(), activity);
        activity.processing = false;
        if (activity.binding.pgbLoad != null)
            activity.binding.pgbLoad.setVisibility(View.GONE);
        activity.sendFileUpdateBroadcast();
    }
}
