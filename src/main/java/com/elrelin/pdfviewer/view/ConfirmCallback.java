/*
 * Callback pair that reports which of a confirm dialog's two buttons was pressed.
 */
package com.elrelin.pdfviewer.view;

public interface ConfirmCallback {

    void onPositive();

    void onNegative();

}
