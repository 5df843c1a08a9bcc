/*
 * Finishes a rename started from PdfViewerActivity. It updates the toolbar title and the shortcut
 * right away, then moves the file's bookmark, recent and converted-file records to the new path on
 * a worker thread. It updates the owner's filePath and fileUri and finally broadcasts the update
 * from the UI thread.
 */
package com.elrelin.pdfviewer.ui.pdfviewer;

import androidx.core.content.FileProvider;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.model.Bookmark;
import com.elrelin.pdfviewer.model.OfficeFile;
import com.elrelin.pdfviewer.model.PDFConverterFile;
import com.elrelin.pdfviewer.model.RecentFile;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.ShortcutHelper;

import java.io.File;

class RenameResultHandler implements FileUtils.FileCallback {
    final PdfViewerActivity owner;

    RenameResultHandler(PdfViewerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRenameConfirmed(String newPath, String newName) {
        owner.binding.toolbar.setTitle(new File(newPath).getName());
        owner.showToastRes(R.string.rename_success);
        // owner.filePath still holds the old path here, because it is replaced only later on the
        // worker thread.
        ShortcutHelper.updateShortcut(owner, owner.filePath);
        new Thread(() -> updateRenamedRecords(newPath, newName)).start();
    }

    @Override
    public void onFail() {
        owner.showToastRes(R.string.rename_fail);
    }

    private void updateRenamedRecords(String newPath, String newName) {
        // The converted-file record is looked up by the old path before filePath is overwritten.
        // Reordering these steps would look up the new path and miss the record.
        PDFConverterFile convertedFile = owner.convertedStore.findByPath(owner.filePath);
        boolean bookmarked = owner.bookmarkStore.isBookmarked(owner.filePath);
        owner.bookmarkStore.removeBookmark(owner.filePath);
        owner.recentStore.removeRecent(owner.filePath);
        owner.filePath = newPath;
        owner.fileUri = FileProvider.getUriForFile(owner.getApplicationContext(),
                "com.elrelin.pdfviewer.provider", new File(owner.filePath));
        OfficeFile officeFile = owner.createOfficeFile(new File(owner.filePath));
        // A recent entry is added under the new path, and a bookmark only if the file had one.
        if (bookmarked) owner.bookmarkStore.addBookmark(new Bookmark(officeFile));
        owner.recentStore.addRecent(new RecentFile(officeFile));
        if (convertedFile != null) {
            owner.convertedStore.updateConvertedFile(newName, newPath, convertedFile.getIdConvertFile());
        }
        owner.runOnUiThread(this::onBackgroundDone);
    }

    private void onBackgroundDone() {
        owner.broadcastFileUpdate();
    }
}
