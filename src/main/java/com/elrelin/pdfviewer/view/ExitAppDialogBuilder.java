package com.elrelin.pdfviewer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elrelin.pdfviewer.R;

/**
 * Wraps AlertDialog.Builder around a custom layout. The view is inflated in create(), so
 * setMessage works before show().
 */
public class ExitAppDialogBuilder {

    AlertDialog.Builder builder;

    /**
     * A reference to a created dialog
     */
    AlertDialog dialog;

    /**
     * Reference to Dialog's view
     */
    View view;

    /**
     * Exit button click listener
     */
    View.OnClickListener positiveListener;

    /**
     * Cancel button click listener
     */
    View.OnClickListener negativeListener;

    private ExitAppDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /**
     * Inflated with no parent so the builder can attach it. A view may have only one parent, and
     * adding it again would throw, so any existing parent is detached first.
     */
    private void buildView() {
        if (view == null) {
            view = LayoutInflater.from(builder.getContext()).inflate(R.layout.dlg_exit_app, null);
            builder.setView(view);
        }

        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // Clicks are routed through this class so the dialog is dismissed after the caller's
        // listener has run.
        view.findViewById(R.id.btnExit).setOnClickListener(this::onPositiveClick);
        view.findViewById(R.id.btnCancel).setOnClickListener(this::onNegativeClick);
    }

    /**
     * dialog is assigned only in show(), and these buttons can only be pressed on a shown dialog.
     */
    private void onPositiveClick(View view) {
        if (positiveListener != null) {
            positiveListener.onClick(view);
        }
        // and dismiss dialog
        dialog.dismiss();
    }

    private void onNegativeClick(View view) {
        if (negativeListener != null) {
            negativeListener.onClick(view);
        }
        // and dismiss dialog
        dialog.dismiss();
    }

    /**
     * Creates a new ExitAppDialogBuilder for given context
     *
     * @param context a context for dialog
     * @return a new ExitAppDialogBuilder
     */
    public static ExitAppDialogBuilder create(Context context) {
        ExitAppDialogBuilder builder = new ExitAppDialogBuilder(context);
        builder.buildView();
        return builder;
    }

    /**
     * Method sets negative button listener, and should be called before showing dialog
     *
     * @param listener a negative button listener
     * @return same instance of ExitAppDialogBuilder
     */
    public ExitAppDialogBuilder setNegativeListener(View.OnClickListener listener) {
        negativeListener = listener;
        return this;
    }

    /**
     * Method sets positive button listener, and should be called before showing dialog
     *
     * @param listener a positive button listener
     * @return same instance of ExitAppDialogBuilder
     */
    public ExitAppDialogBuilder setPositiveListener(View.OnClickListener listener) {
        positiveListener = listener;
        return this;
    }

    /**
     * Method sets dialog message, and should be called before showing it
     *
     * @param resId a message resource ID
     * @return same instance of ExitAppDialogBuilder
     */
    public ExitAppDialogBuilder setMessageResId(int resId) {
        String message = builder.getContext().getResources().getString(resId);
        return setMessage(message);
    }

    /**
     * Method sets dialog message, and should be called before showing it
     *
     * @param message a message string
     * @return same instance of ExitAppDialogBuilder
     */
    public ExitAppDialogBuilder setMessage(String message) {
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(message);
        return this;
    }

    /**
     * Method show current Dialog
     */
    public void show() {
        // Each call creates a new dialog from the same builder. The click handlers dismiss the one
        // created most recently.
        buildView();
        dialog = builder.create();
        // A window feature has to be requested before the dialog's content is created, which
        // happens in show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Fills the whole screen, whereas the other dialogs wrap their height. The transparent
        // window background leaves only the layout's own drawing visible.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.show();
    }
}
