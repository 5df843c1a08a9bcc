/*
 * Asks for a 1-based page number and reports it, 0-based, to an OnPageSelectedListener when it
 * lies within the document's page count. onCreate builds a full-width transparent window, focuses
 * the field, forces the soft keyboard, sets a "1 - N" hint and limits input to the digit count of
 * N. OK then parses the text and range-checks it. A valid page is reported and the dialog
 * dismissed; otherwise the field is cleared. Cancel, and OK on a valid page, both toggle the
 * keyboard back before dismissing.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.util.KeyboardUtils;
import com.elrelin.pdfviewer.util.ViewExtensionsKt;

import viewbinding.DialogGoToPageBinding;

public class GoToPageDialog extends Dialog {

    private DialogGoToPageBinding binding;
    /**
     * Upper bound for valid pages. Only the first constructor sets it; the others leave it 0.
     */
    private int pageCount;
    private OnPageSelectedListener pageListener;

    public GoToPageDialog(int pageCount, @NonNull Context context) {
        super(context);
        this.pageCount = pageCount;
    }

    public GoToPageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GoToPageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void onCancelClick(View view) {
        if (getContext() != null) {
            KeyboardUtils.toggleSoftInputImplicit(getContext());
        }
        dismiss();
    }

    private void onConfirmClick(View view) {
        // Empty input is ignored with no message, and the dialog stays open.
        if (binding.edtNumberPage.getText() == null || binding.edtNumberPage.getText().length() == 0) {
            return;
        }
        int selectedPage = 0;
        try {
            selectedPage = Integer.parseInt(String.valueOf(binding.edtNumberPage.getText()));
        } catch (NumberFormatException e) {
            // A non-numeric entry shows a toast and leaves the text as typed.
            e.printStackTrace();
            Toast.makeText(getContext(), "Number Format Exception", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example with pageCount 12: "12" becomes 11 and is reported. "13" becomes 12 and "0"
        // becomes -1; both are rejected, and the field is cleared for another try.
        selectedPage = selectedPage - 1;
        if (selectedPage > -1 && selectedPage < pageCount) {
            if (pageListener != null) {
                pageListener.onPageSelected(selectedPage);
            }
            if (getContext() != null) {
                KeyboardUtils.toggleSoftInputImplicit(getContext());
            }
            dismiss();
        } else {
            binding.edtNumberPage.setText("");
        }
    }

    private void setupListeners() {
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnOke.setOnClickListener(this::onConfirmClick);
    }

    public void setPageSelectedListener(OnPageSelectedListener listener) {
        this.pageListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogGoToPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window win = getWindow();
        if (win != null) {
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.edtNumberPage.requestFocus();
        if (getContext() != null) {
            KeyboardUtils.toggleSoftInputForced(getContext());
        }

        if (getContext() != null) {
            String hint = getContext().getString(R.string.go_to_page) + " 1 - " + pageCount;
            binding.edtNumberPage.setHint(hint);

            int maxLength = 0;
            try {
                // The maximum length is the digit count of pageCount, so 250 gives 3. An entry
                // like 1000 cannot be typed, while 999 can be typed and is then rejected by the
                // range check.
                maxLength = String.valueOf(pageCount).length();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ViewExtensionsKt.setMaxLength(binding.edtNumberPage, maxLength);
        }

        setupListeners();
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int page);
    }
}
