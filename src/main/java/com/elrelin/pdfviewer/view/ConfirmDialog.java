package com.elrelin.pdfviewer.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.SaveChangeDialogBinding;

/**
 * Confirm dialog anchored to the bottom of the screen. Either button notifies the listener first
 * and then dismisses.
 */
public class ConfirmDialog extends Dialog {

    private ConfirmDialog.ConfirmListener confirmListener;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The listener is optional, and the dialog closes whether or not one is set.
     */
    private void onCancelClick(View view) {
        if (confirmListener != null) {
            confirmListener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }

    public void setConfirmListener(ConfirmDialog.ConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SaveChangeDialogBinding binding = SaveChangeDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window win = getWindow();
        if (win != null) {
            // The gravity is written straight into the attribute object. The setLayout call below
            // then pushes the attributes to the window.
            win.getAttributes().gravity = Gravity.BOTTOM;
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
