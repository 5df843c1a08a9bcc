package com.elrelin.pdfviewer.util;

import android.content.Context;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * The haptic tick lists give when an item is picked up for dragging. App.onCreate calls init;
 * before that there is no vibrator and hasVibrator is false.
 */
public class VibratorHelper {

    private static final VibratorHelper INSTANCE = new VibratorHelper();

    private Vibrator vibrator;

    public static void init(Context context) {
        INSTANCE.vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static VibratorHelper getInstance() {
        return INSTANCE;
    }

    public boolean hasVibrator() {
        return vibrator != null && vibrator.hasVibrator();
    }

    public void performHaptic(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }
}
