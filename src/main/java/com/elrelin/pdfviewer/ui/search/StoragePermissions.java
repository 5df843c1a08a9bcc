/*
 * Routes SearchActivity's two storage-permission flows: listing files and opening a PDF.
 * requestListFiles and requestOpenPdf call back into the activity at once when both permissions
 * are held, and otherwise request them. The activity forwards the result to onPermissionsResult,
 * which uses the request code to either load the list or run the saved open request. A pending
 * open lives in one static field that weakly references the activity, so only the latest open
 * request is kept.
 */
package com.elrelin.pdfviewer.ui.search;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.io.File;
import java.lang.ref.WeakReference;

final class StoragePermissions {

    /**
     * Both arrays hold the same two permissions in different orders, and each check needs both to
     * be granted.
     */
    private static final String[] WRITE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static final String[] READ_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Distinct request codes let onPermissionsResult tell a list request from an open request.
     */
    private static final int REQUEST_LIST_FILES = 6;
    private static final int REQUEST_OPEN_PDF = 7;

    /**
     * Holds at most one pending open. A second requestOpenPdf before the first result replaces it,
     * and any REQUEST_OPEN_PDF result clears it.
     */
    private static GrantableRequest pendingCallback;

    private StoragePermissions() {
    }

    /**
     * Used by PermissionRetryCallback to ask again with the same array.
     */
    static String[] getReadPermissions() {
        return READ_PERMISSIONS;
    }

    static void requestListFiles(@NonNull SearchActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, WRITE_PERMISSIONS)) {
            activity.loadFilesWithPermission();
        } else {
            ActivityCompat.requestPermissions(activity, WRITE_PERMISSIONS, REQUEST_LIST_FILES);
        }
    }

    static void onPermissionsResult(@NonNull SearchActivity activity,
                                     int requestCode,
                                     int[] grantResults) {
        // A denied list request does nothing more, so the search finds nothing.
        if (requestCode == REQUEST_LIST_FILES) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.loadFilesWithPermission();
            }
        } else if (requestCode == REQUEST_OPEN_PDF) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                executePendingCallback();
            }
            // Cleared whether or not the permissions were granted, so a denied open is dropped.
            pendingCallback = null;
        }
    }

    static void requestOpenPdf(@NonNull SearchActivity activity, File file) {
        if (PermissionUtils.hasSelfPermissions(activity, READ_PERMISSIONS)) {
            activity.openPdfViewer(file);
            return;
        }

        // The callback is stored before the request so the result handler can find it.
        pendingCallback = new PermissionRetryCallback(activity, file);
        ActivityCompat.requestPermissions(activity, READ_PERMISSIONS, REQUEST_OPEN_PDF);
    }

    private static void executePendingCallback() {
        if (pendingCallback != null) {
            pendingCallback.grant();
        }
    }

    private static final class PermissionRetryCallback implements GrantableRequest {
        /**
         * A weak reference, so the static pendingCallback does not keep a finished activity alive;
         * once that activity has been collected, grant and proceed return without acting.
         */
        private final WeakReference<SearchActivity> activityRef;
        private final File file;

        private PermissionRetryCallback(@NonNull SearchActivity activity, File file) {
            this.activityRef = new WeakReference<>(activity);
            this.file = file;
        }

        @Override
        public void cancel() {
            // Do nothing
        }

        // Asks for the permissions again
        @Override
        public void proceed() {
            SearchActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getReadPermissions(), REQUEST_OPEN_PDF);
        }

        // Opens the file once the permissions are granted
        @Override
        public void grant() {
            SearchActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.openPdfViewer(file);
        }
    }
}
