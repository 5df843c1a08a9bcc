/*
 * Runs the storage-permission flow that AllFileFragment uses on versions before Android 11. Each
 * entry point runs the action at once when read and write are both granted, and otherwise asks the
 * fragment to request them. onPermissionResult, called from the fragment's
 * onRequestPermissionsResult, then resumes the action if the result was a grant. Opening a file
 * keeps its pending action in a static field across the system dialog, while scanning keeps no
 * state and just calls scanWithPermission again.
 */
package com.elrelin.pdfviewer.ui.allfile;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.io.File;
import java.lang.ref.WeakReference;

final class AllFilePermissionHelper {

    private AllFilePermissionHelper() {}

    /**
     * onPermissionResult uses these codes to tell an open-file result from a scan result.
     */
    private static final int REQUEST_OPEN_FILE = 0;
    private static final int REQUEST_SCAN = 1;

    private static final String[] OPEN_FILE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] SCAN_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Holds at most one pending open, so a second open request before the result replaces the
     * first. It is cleared after every open-file result, whether granted or not.
     */
    private static GrantableRequest pendingCallback;

    /* ================= PUBLIC API ================= */

    static void openFileWithPermission(@NonNull AllFileFragment fragment, File file) {
        // requireActivity throws if the fragment is not attached to an activity.
        FragmentActivity activity = fragment.requireActivity();

        if (PermissionUtils.hasSelfPermissions(activity, OPEN_FILE_PERMISSIONS)) {
            fragment.openPdfWithPermission(file);
        } else {
            // Stored before the request so that onPermissionResult can find the file once the user
            // answers.
            pendingCallback = new PendingFileOpener(fragment, file);
            fragment.requestPermissions(OPEN_FILE_PERMISSIONS, REQUEST_OPEN_FILE);
        }
    }

    static void requestScanPermission(@NonNull AllFileFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();

        if (PermissionUtils.hasSelfPermissions(activity, SCAN_PERMISSIONS)) {
            fragment.scanWithPermission();
        } else {
            // No pending state is kept; a granted result calls scanWithPermission on the fragment
            // passed to onPermissionResult.
            fragment.requestPermissions(SCAN_PERMISSIONS, REQUEST_SCAN);
        }
    }

    /* ================= CALLBACK ================= */

    static void onPermissionResult(
            @NonNull AllFileFragment fragment,
            int requestCode,
            int[] grantResults
    ) {
        // Results with any other request code are ignored.
        switch (requestCode) {
            case REQUEST_OPEN_FILE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingCallback != null) {
                        pendingCallback.grant();
                    }
                }
                pendingCallback = null;
                break;

            case REQUEST_SCAN:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.scanWithPermission();
                }
                break;
        }
    }

    /* ================= INTERNAL CALLBACK ================= */

    private static final class PendingFileOpener implements GrantableRequest {
        /**
         * A weak reference, so the pending opener held in the static field does not keep a
         * destroyed fragment alive; grant and proceed do nothing once it is collected.
         */
        private final WeakReference<AllFileFragment> fragmentRef;
        private final File file;

        private PendingFileOpener(@NonNull AllFileFragment fragment, File file) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.file = file;
        }

        @Override
        public void grant() {
            AllFileFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.openPdfWithPermission(file);
        }

        @Override
        public void proceed() {
            AllFileFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.requestPermissions(
                    AllFilePermissionHelper.getPermissions(),
                    REQUEST_OPEN_FILE
            );
        }

        @Override
        public void cancel() {
        }
    }

    /**
     * Returns the shared array itself, not a copy.
     */
    static String[] getPermissions() {
        return OPEN_FILE_PERMISSIONS;
    }
}
