/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a title, a message and two
 * buttons, built from the save-change layout. Either button first notifies the ConfirmListener, if
 * one is set, and then dismisses the dialog. The four text resource fields are read only in
 * onCreate, so they must be set before the dialog is first shown. Builder sets them for a delete
 * prompt and wraps a Kotlin function as the confirm action.
 */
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

import com.elrelin.pdfviewer.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import viewbinding.SaveChangeDialogBinding;

public class ConfirmDialog extends Dialog {

    /**
     * Optional; when it is null, both buttons only dismiss the dialog.
     */
    private ConfirmDialog.ConfirmListener confirmListener;

    /**
     * Texts a Builder sets; 0 keeps the layout's own "save changes?" texts.
     */
    private int titleRes, messageRes, cancelRes, confirmRes;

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
     * The listener runs before dismiss, so it is called while the dialog is still showing.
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
            // Bottom gravity and full screen width anchor the dialog to the lower edge, and the
            // transparent background leaves only the layout's own drawn area visible.
            win.getAttributes().gravity = Gravity.BOTTOM;
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A text is replaced only when its resource was set. With the public constructors all four
        // stay 0, so the layout's texts remain.
        if (titleRes != 0) binding.titleText.setText(titleRes);
        if (messageRes != 0) binding.messageText.setText(messageRes);
        if (cancelRes != 0) binding.discardButton.setText(cancelRes);
        if (confirmRes != 0) binding.saveButton.setText(confirmRes);
        binding.discardButton.setOnClickListener(this::onCancelClick);
        binding.saveButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Builds the same bottom dialog as a delete prompt: Cancel and Delete, the confirm callback
     * run on Delete. setDelete(true) adds the "delete this file?" message.
     */
    public static class Builder {
        private final Context context;
        /**
         * Passed to Dialog.setCancelable. When true, a back press dismisses the dialog without
         * calling either listener method.
         */
        private boolean cancelable = true;
        private boolean delete = false;
        /**
         * Kotlin no-argument function run on Delete; when it is null, Delete only dismisses.
         */
        private Function0<Unit> onConfirm;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder with(@NonNull Context context) {
            return new Builder(context);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDelete(boolean delete) {
            this.delete = delete;
            return this;
        }

        public Builder setOnConfirm(Function0<Unit> onConfirm) {
            this.onConfirm = onConfirm;
            return this;
        }

        /**
         * Creates the dialog, shows it at once and returns it so the caller can dismiss it later.
         * The title and the confirm button both use R.string.delete. The message is set only when
         * delete is true; otherwise the layout's message stays. Cancel gets an empty handler, so
         * it just dismisses.
         */
        public ConfirmDialog show() {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setCancelable(cancelable);
            dialog.titleRes = R.string.delete;
            dialog.messageRes = delete ? R.string.delete_file_message : 0;
            dialog.cancelRes = R.string.cancel;
            dialog.confirmRes = R.string.delete;
            dialog.setConfirmListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (onConfirm != null) onConfirm.invoke();
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
            return dialog;
        }
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
