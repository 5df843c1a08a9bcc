/*
 * Gates ImageSelectActivity.takePhoto behind the CAMERA permission. takePhotoWithPermissionCheck
 * calls it at once when the permission is already held, and otherwise requests it.
 * onRequestPermissionsResult calls takePhoto only after a passing reply.
 */
package com.darsh.multipleimageselect.activities;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import la.PermissionUtils;

final class ImageSelectActivityPermissionsDispatcher {

    /**
     * Request code that matches the system's reply to this request; its value is 1, while the
     * album dispatcher uses 0.
     */
    private static final int REQUEST_TAKEPHOTO = 1;
    private static final String[] PERMISSION_TAKEPHOTO = {
            Manifest.permission.CAMERA};

    private ImageSelectActivityPermissionsDispatcher() {
    }

    static void onRequestPermissionsResult(@NonNull ImageSelectActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TAKEPHOTO:
                // Failing results, such as a denial, end the flow without taking a photo.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                }
                break;
            default:
                // Replies with other request codes are ignored.
                break;
        }
    }

    static void takePhotoWithPermissionCheck(@NonNull ImageSelectActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            // Nothing is taken yet; takePhoto waits until onRequestPermissionsResult gets code 1
            // with passing results.
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }
}
