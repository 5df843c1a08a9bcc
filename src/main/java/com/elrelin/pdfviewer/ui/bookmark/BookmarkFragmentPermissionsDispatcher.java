package com.elrelin.pdfviewer.ui.bookmark;

import android.Manifest;

import androidx.annotation.NonNull;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Below Android 11, opens a bookmarked PDF only once the storage permissions are granted, as the
 * other screens' permission helpers do.
 */
final class BookmarkFragmentPermissionsDispatcher {

    private static final int REQUEST_OPEN_PDF_VIEWER = 2;
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** One open waits at a time; every result for the code clears it. */
    private static GrantableRequest pendingRequest;

    private BookmarkFragmentPermissionsDispatcher() {
    }

    static void openPdfViewerWithPermissionCheck(@NonNull BookmarkFragment target, File file) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSIONS)) {
            target.openPdfViewer(file);
        } else {
            pendingRequest = new OpenPdfViewerRequest(target, file);
            target.requestPermissions(PERMISSIONS, REQUEST_OPEN_PDF_VIEWER);
        }
    }

    static void onRequestPermissionsResult(@NonNull BookmarkFragment target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_OPEN_PDF_VIEWER) return;
        if (PermissionUtils.verifyPermissions(grantResults) && pendingRequest != null) {
            pendingRequest.grant();
        }
        pendingRequest = null;
    }

    private static final class OpenPdfViewerRequest implements GrantableRequest {
        private final WeakReference<BookmarkFragment> targetRef;
        private final File file;

        private OpenPdfViewerRequest(@NonNull BookmarkFragment target, File file) {
            this.targetRef = new WeakReference<>(target);
            this.file = file;
        }

        @Override
        public void proceed() {
            BookmarkFragment target = targetRef.get();
            if (target == null) return;
            target.requestPermissions(PERMISSIONS, REQUEST_OPEN_PDF_VIEWER);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            BookmarkFragment target = targetRef.get();
            if (target == null) return;
            target.openPdfViewer(file);
        }
    }
}
