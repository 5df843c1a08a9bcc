/*
 * Static helpers that show an AlertDialog with a message, an optional title and two buttons, and
 * report the pressed button through a ConfirmCallback.
 */
package com.elrelin.pdfviewer.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    private static AlertDialog.Builder currentDialog;

    /**
     * Returns without showing anything when context is null. Each button calls the callback first
     * and then dismisses; callback must be non-null for the clicks.
     */
    public static void showConfirmDialog(Context context, String message, String positiveText, String negativeText, ConfirmCallback callback) {

        if (context == null) return;

        if (currentDialog != null) {
            currentDialog = null;
        }

        // The static field holds the builder only while the dialog is assembled and shown. It is
        // reset to null right after show, so no builder is kept between calls.
        currentDialog = new AlertDialog.Builder(context);
        currentDialog.setMessage(message).setPositiveButton(positiveText, (dialogInterface, i) -> {
            callback.onPositive();
            dialogInterface.dismiss();
        }).setNegativeButton(negativeText, (dialogInterface, i) -> {
            callback.onNegative();
            dialogInterface.dismiss();
        }).show();
        currentDialog = null;
    }

    /**
     * Same as showConfirmDialog, plus a title above the message.
     */
    public static void showTitledConfirmDialog(Context context, String title, String message, String positiveText, String negativeText, ConfirmCallback callback) {

        if (context == null) return;

        if (currentDialog != null) {
            currentDialog = null;
        }

        currentDialog = new AlertDialog.Builder(context);
        currentDialog.setTitle(title);
        currentDialog.setMessage(message).setPositiveButton(positiveText, (dialogInterface, i) -> {
            callback.onPositive();
            dialogInterface.dismiss();
        }).setNegativeButton(negativeText, (dialogInterface, i) -> {
            callback.onNegative();
            dialogInterface.dismiss();
        }).show();
        currentDialog = null;
    }
}
