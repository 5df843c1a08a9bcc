/*
 * Shows a single message in a full-width dialog with a transparent window background and one close
 * button that just dismisses it.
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

import viewbinding.MessageDialogBinding;

public class MessageDialog extends Dialog {

    private MessageDialogBinding binding;

    /**
     * Written only by the message constructor and read once in onCreate; the theme constructor
     * leaves it null.
     */
    private String message;

    public MessageDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    public MessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MessageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MessageDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window win = getWindow();
        if (win != null) {
            // Full width with wrapped height. The transparent background leaves only the layout's
            // own drawn area visible.
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.tvMessage.setText(message);
        // Close only dismisses; no result is reported back to the caller.
        binding.btnClose.setOnClickListener(this::onCloseClick);
    }
}
