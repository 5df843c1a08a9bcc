package com.elrelin.pdfviewer.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard for dialogs that have no view at hand to focus.
 */
public class KeyboardUtils {

    /** Shows the keyboard. */
    public static void toggleSoftInputForced(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /** Hides a keyboard that was shown implicitly. */
    public static void toggleSoftInputImplicit(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }
}
