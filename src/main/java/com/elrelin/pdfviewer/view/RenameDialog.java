/*
 * Edits an existing file's name, prefilled with the value FileUtils.removeExtension returns for
 * the given name, with a 40-character limit and a live "length/40" counter. onCreate fills the
 * field, puts the cursor at the end, schedules keyboard focus 200 ms later and wires the watcher
 * and buttons. Save rejects a name equal to the original with a toast. Otherwise it passes any
 * non-empty text to the OnRenameListener, hides the keyboard and dismisses. The dialog neither
 * adds an extension nor renames anything itself.
 */
package com.elrelin.pdfviewer.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.util.FileUtils;
import com.elrelin.pdfviewer.util.KeyboardUtils;
import com.elrelin.pdfviewer.util.ViewExtensionsKt;

import viewbinding.RenameDialogBinding;

public class RenameDialog extends Dialog {

    private RenameDialogBinding binding;

    /**
     * Used as the hint, the initial text and the "unchanged" test. Only the name constructor sets
     * it.
     */
    private String originalName;

    private OnRenameListener renameListener;

    public RenameDialog(@NonNull Context context, String name) {
        super(context);
        originalName = FileUtils.removeExtension(name);
    }

    public RenameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RenameDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Example: a prefilled "report" gives "6/40".
     */
    private void updateCounter() {
        String counter = String.format("%s/%s", binding.edtName.length(), 40);
        if (binding.tvCounter != null) {
            binding.tvCounter.setText(counter);
        }
    }

    private void focusInput() {
        KeyboardUtils.toggleSoftInputForced(getContext());
        ViewExtensionsKt.showKeyboard(binding.edtName);
        binding.edtName.requestFocus();
    }

    private void onCancelClick(View view) {
        if (getContext() != null) {
            KeyboardUtils.toggleSoftInputImplicit(getContext());
        }
        dismiss();
    }

    private void onSaveClick(View view) {
        // The text is compared untrimmed, so "report " differs from "report" and is passed on.
        String name = String.valueOf(binding.edtName.getText());

        if (!name.isEmpty() && name.equals(this.originalName)) {
            Toast.makeText(getContext(), getContext().getString(R.string.same_name_as_old_name), Toast.LENGTH_LONG).show();
            return;
        }
        // Empty text, or no listener set, leaves the dialog open with no message.
        if (!name.isEmpty() && renameListener != null) {
            renameListener.onNameEntered(name);
            if (getContext() != null) {
                KeyboardUtils.toggleSoftInputImplicit(getContext());
            }
            dismiss();
        }
    }

    private void setupListeners() {
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        // The watcher is added after setText in onCreate, so the prefill does not trigger it; the
        // earlier updateCounter call covers that first value.
        binding.edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateCounter();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.btnRename.setOnClickListener(this::onSaveClick);
    }

    public void setOnRenameListener(OnRenameListener listener) {
        this.renameListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RenameDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window win = getWindow();
        if (win != null) {
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Posted on the main thread, so focusing and forcing the keyboard run 200 ms after
        // onCreate returns.
        new Handler(Looper.getMainLooper()).postDelayed(this::focusInput, 200);
        binding.edtName.setHint(originalName);
        binding.edtName.setText(originalName);
        // Puts the cursor at the end of the prefilled name, so typing appends rather than
        // inserting at the start.
        binding.edtName.setSelection(originalName.length());
        ViewExtensionsKt.setMaxLength(binding.edtName, 40);
        updateCounter();
        setupListeners();
    }

    public interface OnRenameListener {
        void onNameEntered(String newName);
    }
}
