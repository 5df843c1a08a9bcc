/*
 * Asks for a name for a new PDF, with a 40-character limit and a live "length/40" counter, and
 * hands a name that does not clash with an existing file to an OnFileNameListener. onCreate
 * inflates the layout, sizes the window, schedules keyboard focus 200 ms later and wires the
 * buttons. OK runs submitName, which trims the text, rejects empty input with a toast, resolves
 * clashes in the FileUtils.getPdfReaderDir() directory and dismisses. The dialog only checks for
 * existing files; creating the file is left to the listener.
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
import com.elrelin.pdfviewer.util.ImageUtils;
import com.elrelin.pdfviewer.util.KeyboardUtils;
import com.elrelin.pdfviewer.util.ViewExtensionsKt;

import viewbinding.DialogEnterFileNameBinding;

import java.io.File;

public class CreateFileDialog extends Dialog {

    private DialogEnterFileNameBinding binding;

    /**
     * Receives the chosen name without the ".pdf" suffix. When it is null, OK still dismisses.
     */
    private OnFileNameListener fileNameListener;

    public CreateFileDialog(@NonNull Context context) {
        super(context);
    }

    public CreateFileDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CreateFileDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Rebuilds the counter from the current text length, so 7 characters give "7/40". The 40
     * matches the limit set in onCreate.
     */
    private void updateCounter() {
        String counter = String.format("%s/%s", binding.edtFileName.length() , 40);
        if (binding.tvCount != null) {
            binding.tvCount.setText(counter);
        }
    }

    /**
     * Runs from the delayed post in onCreate, after the content view exists, so binding is already
     * set.
     */
    private void focusInput() {
        KeyboardUtils.toggleSoftInputForced(getContext());
        ViewExtensionsKt.showKeyboard(binding.edtFileName);
        binding.edtFileName.requestFocus();
    }

    private void onCreateClick(View view) {
        submitName();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void submitName() {
        // Because of the trim, a name made only of spaces counts as empty: the toast shows and the
        // dialog stays open.
        String fileName = binding.edtFileName.getText().toString().trim();

        if (fileName.isEmpty()) {
            Toast.makeText(getContext(), getContext().getString(R.string.please_enter_file_name_first), Toast.LENGTH_SHORT).show();
            return;
        }

        File file = new File(FileUtils.getPdfReaderDir(), fileName + ".pdf");
        // Example: with report.pdf and report(1).pdf present, the loop tries report(1), then
        // report(2), and settles on report(2). The suffix is added after the 40-character limit
        // applies, so the result can be longer than 40.
        if (file.exists()) {
            int i = 1;
            String candidate;

            // append "(n)" to the base name until no such file exists
            do {
                candidate = fileName + "(" + i + ")";
                file = new File(FileUtils.getPdfReaderDir(), candidate + ".pdf");
                i++;
            } while (file.exists());
            fileName = candidate;
        }

        // The keyboard is hidden before the listener runs and the dialog closes.
        ImageUtils.hideKeyboard(binding.edtFileName);
        if (fileNameListener != null) {
            fileNameListener.onNameEntered(fileName);
        }
        dismiss();
    }

    private void setupListeners() {
        binding.tvOK.setOnClickListener(this::onCreateClick);
        binding.tvCancel.setOnClickListener(this::onCancelClick);
    }

    public void setOnFileNameListener(OnFileNameListener listener) {
        this.fileNameListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogEnterFileNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window win = getWindow();
        if (win != null) {
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Posted on the main thread, so focusing and forcing the keyboard happen 200 ms after
        // onCreate returns rather than during it.
        new Handler(Looper.getMainLooper()).postDelayed(this::focusInput, 200);

        binding.edtFileName.addTextChangedListener(new TextWatcher() {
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
        ViewExtensionsKt.setMaxLength(binding.edtFileName, 40);
        // Sets the initial counter, because the watcher fires only on later edits.
        updateCounter();

        setupListeners();
    }

    public interface OnFileNameListener {
        void onNameEntered(String fileName);
    }
}
