/*
 * Gates AlbumSelectActivity.openCamera behind the CAMERA permission. openCameraWithPermissionCheck
 * calls it at once when the permission is already held, and otherwise asks the system for it.
 * onRequestPermissionsResult calls it later if the reply allows.
 */
package com.darsh.multipleimageselect.activities;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import la.PermissionUtils;

final class AlbumSelectActivityPermissionsDispatcher {

    /**
     * Request code that links the system's permission reply back to this request;
     * onRequestPermissionsResult matches on it.
     */
    private static final int REQUEST_OPENCAMERA = 0;
    private static final String[] PERMISSION_OPENCAMERA = {
            Manifest.permission.CAMERA};

    private AlbumSelectActivityPermissionsDispatcher() {
    }

    static void onRequestPermissionsResult(@NonNull AlbumSelectActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENCAMERA:
                // If the results fail this check, nothing happens and the camera stays closed.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                }
                break;
            default:
                // Any other request code is ignored.
                break;
        }
    }

    static void openCameraWithPermissionCheck(@NonNull AlbumSelectActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else {
            // The request runs asynchronously, so openCamera is not called here; it runs only if
            // onRequestPermissionsResult later receives code 0 with passing results.
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }
    }
}
