/*
 * Handles the result of renaming the PDF when the editor is left after only a name change. On
 * success it removes any shortcut for the old path and stores the new name and path on the record
 * with the given id. It then posts a success toast and the file-update broadcast to the UI thread.
 * On failure it posts a failure toast instead.
 */
package com.elrelin.pdfviewer.ui.converter.edit;

import android.widget.Toast;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.ShortcutUtils;

class ExportCallback implements FileUtils.FileRenameCallback {
    final EditConverterActivity activity;
    final String oldPath;
    final long id;

    ExportCallback(EditConverterActivity activity, String oldPath, long id) {
        this.activity = activity;
        this.oldPath = oldPath;
        this.id = id;
    }

    private void showFailure() {
        Toast.makeText(activity,
                activity.getString(R.string.convert_to_pdf_fail),
                Toast.LENGTH_SHORT
        ).show();
    }

    private void showSuccess() {
        Toast.makeText(activity,
                activity.getString(R.string.convert_to_pdf_success),
                Toast.LENGTH_SHORT
        ).show();
        activity.broadcastFileUpdate();
    }

    @Override
    public void onRenameSuccess(String newPath, String newName) {
        ShortcutUtils.removeShortcutByPath(activity, oldPath);
        activity.getFileRepository().updateNameAndPath(newName, newPath,
                id);

        activity.runOnUiThread(this::showSuccess);
    }

    @Override
    public void onRenameFail() {
        activity.runOnUiThread(this::showFailure);
    }
}
