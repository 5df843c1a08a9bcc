package com.elrelin.pdfviewer.ui.chooseFile;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Checks and requests the storage permissions needed by {@link ChooseFileActivity}.
 */
final class StoragePermissionHelper {

    /**
     * Only results carrying this code start the scan, and all other codes are ignored.
     */
    private static final int REQUEST_CODE_STORAGE = 3;

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private StoragePermissionHelper() {
        // Utility class – no instances.
    }

    /** Checks for storage permissions and either starts the scan or requests them. */
    static void requestStoragePermission(@NonNull ChooseFileActivity activity) {
        // If the permissions are already held, the scan starts at once without a prompt.
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.startScan();
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
        }
    }

    /** Handles an {@code onRequestPermissionsResult} callback for storage permissions. */
    static void handlePermissionResult(@NonNull ChooseFileActivity activity, int requestCode,
                                       int[] grantResults) {
        // If any permission is denied, nothing happens: no scan and no message.
        if (requestCode == REQUEST_CODE_STORAGE && PermissionUtils.verifyPermissions(grantResults)) {
            activity.startScan();
        }
    }
}
