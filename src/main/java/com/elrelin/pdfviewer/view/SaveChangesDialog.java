/*
 * Asks the user to save or discard changes in a dialog pinned to the bottom of the screen at full
 * width. A caller registers a SaveChangesListener through setListener. ButterKnife.bind in
 * onCreate routes the discard and save buttons to onCancel and onDelete. Each handler reports the
 * choice to the listener if one is set and then dismisses, so the listener runs before the dialog
 * closes.
 */
package com.elrelin.pdfviewer.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrelin.pdfviewer.R;

public class SaveChangesDialog extends Dialog {

    /**
     * Optional; when it is null, both buttons just dismiss the dialog without reporting a choice.
     */
    private SaveChangesListener listener;

    public SaveChangesDialog(@NonNull Context context) {
        super(context);
    }

    public SaveChangesDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SaveChangesDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setListener(SaveChangesListener listener) {
        this.listener = listener;
    }

    /**
     * Handles the discard button: it reports onDiscard and then dismisses.
     */
    @OnClick(R.id.btnDiscard)
    void onCancel() {
        if (listener != null) {
            listener.onDiscard();
        }

        dismiss();
    }

    /**
     * Handles the save button: it reports onSave and then dismisses.
     */
    @OnClick(R.id.btnSave)
    void onDelete() {
        if (listener != null) {
            listener.onSave();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_change);
        ButterKnife.bind(this);

        Window window = getWindow();
        if (window != null) {
            // The gravity is changed on the attributes object in place; the setLayout call that
            // follows pushes the changed attributes to the window, which applies BOTTOM.
            window.getAttributes().gravity = Gravity.BOTTOM;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Receives exactly one of the two callbacks for each button press that closes the dialog.
     */
    public interface SaveChangesListener {
        void onDiscard();

        void onSave();
    }
}
