/*
 * Receives the result of setting a password on a PDF file for SetPasswordListener. On success it
 * has the activity store the password for that item and row. On failure it shows a failure toast.
 */
package com.elrelin.pdfviewer.ui.converter;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.util.SuccessListener;

class SetPasswordCallback implements SuccessListener {
    final SetPasswordListener listener;
    final String password;

    SetPasswordCallback(SetPasswordListener listener, String password) {
        this.listener = listener;
        this.password = password;
    }

    @Override
    public void onSuccess() {
        listener.activity.setPasswordAsync(listener.item, password, listener.position);
    }

    @Override
    public void onFailure() {
        listener.activity.showToast(R.string.set_password_fail);
    }
}
