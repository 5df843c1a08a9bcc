/*
 * Collects a PDF password in one of two modes, opening a protected file or setting a new password.
 * isOpenMode picks the mode, which shows only in the title and message texts. OK passes any
 * non-empty text to the PasswordListener and clears the field but does not dismiss, so the
 * listener decides whether to close the dialog or let the user retry. Cancel dismisses, then
 * notifies the listener and toggles the keyboard.
 */
package com.elrelin.pdfviewer.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.util.KeyboardUtils;

import viewbinding.SetPasswordDialogBinding;

public class PasswordDialog extends Dialog {

    private SetPasswordDialogBinding binding;
    private PasswordListener passwordListener;
    /**
     * True shows the "enter password" texts and false the "set password" texts; the theme
     * constructor leaves it false.
     */
    private boolean isOpenMode = false;

    public PasswordDialog(@NonNull Context context, boolean isOpenMode) {
        super(context);
        this.isOpenMode = isOpenMode;
    }

    public PasswordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PasswordDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * dismiss runs before onCancel, so the listener is told after the dialog has started closing.
     */
    private void onCancelClick(View view) {
        dismiss();
        if (passwordListener != null) {
            passwordListener.onCancel();
        }
        if (getContext() != null) {
            KeyboardUtils.toggleSoftInputImplicit(getContext());
        }
    }

    private void onConfirmClick(View view) {
        String pass = String.valueOf(binding.passwordEdit.getText());
        // The password is handed over exactly as typed, without trimming. The field is then
        // cleared in every case, so after a wrong password it is ready for another attempt.
        if (!pass.isEmpty()) {
            if (passwordListener != null) {
                passwordListener.onPasswordEntered(pass);
            }
        }
        binding.passwordEdit.setText("");
    }

    private void setupListeners() {
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.okButton.setOnClickListener(this::onConfirmClick);
    }

    public void setPasswordListener(PasswordListener listener) {
        this.passwordListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SetPasswordDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window win = getWindow();
        if (win != null) {
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Focus and the forced keyboard happen at once in onCreate, with no delayed post.
        if (getContext() != null) {
            binding.passwordEdit.requestFocus();
            KeyboardUtils.toggleSoftInputForced(getContext());
        }

        if (isOpenMode) {
            binding.titleText.setText(R.string.enter_password);
            binding.messageText.setText(R.string.enter_the_password_to_open_the_pdf);
        } else {
            binding.titleText.setText(R.string.set_password);
            binding.messageText.setText(R.string.set_a_password_to_protect_the_pdf);
        }

        setupListeners();
    }

    public interface PasswordListener {

        void onPasswordEntered(String password);

        void onCancel();

    }
}
