/*
 * Stand-in for the ad module's consent and ad-request gate (the consent service is not rebuilt
 * here). A request ends at once: ads may be requested, and the gate is done.
 */
package com.lanbenix.tormezo;

import android.app.Activity;
import android.content.Context;

public class AdsLoader {
    private static AdsLoader instance;

    private boolean canRequestAds = false;
    private boolean completed = false;

    public interface AdsLoadListener {
        void onCompleted();

        void onCanRequestAds();
    }

    public static synchronized AdsLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AdsLoader();
        }
        return instance;
    }

    public void request(Activity activity, String testDeviceId, AdsLoadListener listener) {
        canRequestAds = true;
        completed = true;
        listener.onCanRequestAds();
        listener.onCompleted();
    }

    public boolean canRequestAds() {
        return canRequestAds;
    }

    public boolean isCompleted() {
        return completed;
    }
}
