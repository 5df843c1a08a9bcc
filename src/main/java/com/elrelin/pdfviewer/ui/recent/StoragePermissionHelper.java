/*
 * Gates opening a PDF on the two storage permissions for the fragment below Android 11.
 * openPdfWhenPermitted opens the file at once when both permissions are held. Otherwise it stores
 * a pending request in a static field and asks for them with code 5. The fragment forwards
 * permission results to handlePermissionResult, which opens the stored file only when every result
 * is granted. It clears the pending request after any code-5 result, so a new call replaces any
 * earlier one.
 */
package com.elrelin.pdfviewer.ui.recent;

import android.Manifest;

import androidx.annotation.NonNull;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.io.File;
import java.lang.ref.WeakReference;

final class StoragePermissionHelper {

    private StoragePermissionHelper() {
    }

    private static final int PERMISSION_REQUEST_CODE = 5;
    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Holds at most one pending open. It is shared across all fragment instances and cleared after
     * each code-5 result.
     */
    private static GrantableRequest pendingCallback;

    static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * Results with any other request code are ignored and leave the pending request in place.
     */
    static void handlePermissionResult(@NonNull RecentFileFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }

        if (PermissionUtils.verifyPermissions(grantResults) && pendingCallback != null) {
            pendingCallback.grant();
        }
        pendingCallback = null;
    }

    /**
     * Opens at once when hasSelfPermissions passes; otherwise stores the file and requests both permissions.
     */
    static void openPdfWhenPermitted(@NonNull RecentFileFragment fragment, File file) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), STORAGE_PERMISSIONS)) {
            fragment.openPdfViewer(file);
        } else {
            pendingCallback = new PendingPermissionCallback(fragment, file);
            fragment.requestPermissions(STORAGE_PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Keeps only a weak reference, so the static field does not hold the fragment alive. grant and
     * proceed do nothing once the fragment is gone.
     */
    private static final class PendingPermissionCallback implements GrantableRequest {
        private final WeakReference<RecentFileFragment> fragmentRef;
        private final File file;

        private PendingPermissionCallback(@NonNull RecentFileFragment fragment, File file) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.file = file;
        }

        @Override
        public void proceed() {
            RecentFileFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Asks again for the same two permissions with the same request code, so the answer
            // still reaches handlePermissionResult.
            fragment.requestPermissions(StoragePermissionHelper.getStoragePermissions(), PERMISSION_REQUEST_CODE);
        }

        @Override
        public void grant() {
            RecentFileFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.openPdfViewer(file);
        }

        @Override
        public void cancel() {
            // Intentionally left blank.
        }
    }
}
