/*
 * Confirm-dialog callback for deleting one file: cancel does nothing, while confirm sets the
 * activity's openingFile flag and deletes the file through SearchActivity.deleteFile.
 */
package com.elrelin.pdfviewer.ui.search;

import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.view.ConfirmCallback;

class DeleteFileListener implements ConfirmCallback {
    final SearchActivity activity;
    final OfficeFile file;

    DeleteFileListener(SearchActivity activity, OfficeFile file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        activity.openingFile = true;
        activity.deleteFile(file);
    }
}
