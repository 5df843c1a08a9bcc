/*
 * Applies a finished rename to the viewer: on success it sets the toolbar title and removes the
 * shortcut for the old path. A worker thread then moves the bookmark, recent and converter entries
 * to the new path, switches the host's filePath and fileUri, and broadcasts the update on the UI
 * thread.
 */
package com.elrelin.pdfviewer.ui.pdfviewer;

import androidx.core.content.FileProvider;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.model.Bookmark;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.model.PDFConverterFile;
import com.elrelin.pdfviewer.model.RecentFile;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.ShortcutUtils;

import java.io.File;

class RenameCallback implements FileUtils.FileRenameCallback {
    final PdfViewerActivity host;

    RenameCallback(PdfViewerActivity host) {
        this.host = host;
    }

    @Override
    public void onRenameSuccess(String newFilePath, String newFileName) {
        host.binding.toolbar.setTitle(new File(newFilePath).getName());
        host.showToast(R.string.rename_success);
        // host.filePath still holds the old path here, because the worker thread that replaces it
        // starts only afterward.
        ShortcutUtils.removeShortcutByPath(host, host.filePath);
        new Thread(() -> saveConvertedFile(newFilePath, newFileName)).start();
    }

    private void saveConvertedFile(String newFilePath, String newFileName) {
        // Old-path entries are read and deleted before filePath is replaced, since every store
        // lookup is keyed by that path.
        PDFConverterFile convertedFile = host.converterStore.getByPath(host.filePath);
        boolean bookmarked = host.bookmarkStore.isBookmarked(host.filePath);
        host.bookmarkStore.deleteByPath(host.filePath);
        host.recentStore.deleteByPath(host.filePath);
        host.filePath = newFilePath;
        host.fileUri = FileProvider.getUriForFile(host.getApplicationContext(), "com.elrelin.pdfviewer.provider", new File(host.filePath));
        OfficeFile officeFile = host.createOfficeFile(new File(host.filePath));
        // Only a bookmarked file keeps its bookmark under the new path.
        if (bookmarked) host.bookmarkStore.insert(new Bookmark(officeFile));
        // The recent entry is added again whatever the bookmark state, built from the renamed
        // file.
        host.recentStore.insert(new RecentFile(officeFile));
        if (convertedFile != null)
            host.converterStore.updateNameAndPath(newFileName, newFilePath, convertedFile.getIdConvertFile());
        host.runOnUiThread(this::onFileUpdated);
    }

    private void onFileUpdated() {
        host.broadcastUpdateFile();
    }

    @Override
    public void onRenameFail() {
        host.showToast(R.string.rename_fail);
    }
}
