package com.elrelin.pdfviewer.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the app is still in its first day after install, when the lists show no ads.
 * App.onCreate calls checkInstallDate; until then isWithinTrial is false.
 */
public class InstallDateChecker {

    /** How long after the first install the lists stay without ads (a guess: one day). */
    private static final long TRIAL_MILLIS = 24L * 60 * 60 * 1000;

    public static boolean isWithinTrial = false;

    public static void checkInstallDate(Context context) {
        try {
            long installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            isWithinTrial = System.currentTimeMillis() - installed < TRIAL_MILLIS;
        } catch (PackageManager.NameNotFoundException e) {
            isWithinTrial = false;
        }
    }
}
