/*
 * Opens the file manager once storage read and write access is held, and asks the system first
 * when it is not. The activity must pass its permission callback to handlePermissionResult for
 * that second path to finish.
 */
package com.elrelin.pdfviewer.ui.main;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissions {
    private static final int REQUEST_CODE = 4;
    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private StoragePermissions() {
    }

    static void requestStoragePermission(@NonNull MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.openFileManager();
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE);
        }
    }

    static void handlePermissionResult(@NonNull MainActivity activity, int requestCode, int[] grantResults) {
        // Any other request code or any denied permission leaves the file manager closed.
        if (requestCode == REQUEST_CODE && PermissionUtils.verifyPermissions(grantResults)) {
            activity.openFileManager();
        }
    }
}
