/*
 * Stand-in for the ad module's AdsManager (interstitials between screens; the ad service is not
 * rebuilt here). No ad shows: each show runs its callback at once.
 */
package com.lanbenix.tormezo;

import android.app.Activity;

public class AdsManager {
    private static AdsManager instance;

    /** Least time between two interstitials, in ms. */
    private long interval;

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void showAd(Activity activity, Runnable onDone) {
        onDone.run();
    }

    public void showInterstitialAd(Activity activity, Runnable onDone) {
        onDone.run();
    }
}
