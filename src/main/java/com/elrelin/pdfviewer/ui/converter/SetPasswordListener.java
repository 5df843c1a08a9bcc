/*
 * Handles the password typed into the activity's set-password dialog. Right after starting the
 * work, it reads the activity's setPasswordDialog field to hide the keyboard and dismiss that
 * dialog, without waiting for the result. The result arrives later through SetPasswordCallback or
 * setPasswordAsync.
 */
package com.elrelin.pdfviewer.ui.converter;

import com.elrelin.pdfviewer.ui.converter.model.PdfConvertItem;
import com.elrelin.pdfviewer.util.KeyboardUtils;
import com.elrelin.pdfviewer.util.PdfUtils;
import com.elrelin.pdfviewer.view.PasswordDialog;

/**
 * With a file on disk, PdfUtils.setPassword runs first, and SetPasswordCallback stores the
 * password only on success. With no path, it is stored directly.
 */
class SetPasswordListener implements PasswordDialog.PasswordListener {
    final PdfConverterActivity activity;
    final PdfConvertItem item;
    final int position;

    SetPasswordListener(PdfConverterActivity activity, PdfConvertItem item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onPasswordEntered(String password) {
        // Only a null path counts as having no file; any other path, even an empty one, goes to
        // PdfUtils.setPassword.
        if (item.getPath() != null) {
            PdfUtils.setPassword(activity, item.getPath(), password,
                    new SetPasswordCallback(this, password));
        } else {
            activity.setPasswordAsync(item, password, position);
        }
        KeyboardUtils.toggleSoftInputImplicit(activity.setPasswordDialog.getContext());
        activity.setPasswordDialog.dismiss();
    }

    @Override
    public void onCancel() {
    }
}
