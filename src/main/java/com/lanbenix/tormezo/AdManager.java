/*
 * Stand-in for the ad module's AdManager (the ad service is not rebuilt here; see the Mobile Ads
 * stand-in in stubs/). No ad ever loads or shows: each load reports at once that it is done
 * without an ad, and each show calls its callback at once as for an ad that did not show, so every
 * flow that waits on an ad goes on.
 */
package com.lanbenix.tormezo;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    private static AdManager instance;

    /** True while a full-screen ad covers the app; never the case here. */
    public boolean isShowingAd = false;

    private final List<AdLoadListener> listeners = new ArrayList<>();
    private boolean interstitialFinished = false;
    private boolean ready = false;
    private boolean finished = false;

    /** Told when the native ad load state changes. */
    public interface AdLoadListener {
        void onAdChanged();
    }

    public interface AdCallback {
        default void onAdLoaded() {
        }

        default void onAdFailed() {
        }

        default void onAdClosed() {
        }

        default void onAdShown() {
        }
    }

    /** Splash ad flow: onReady once the ad step may go on, onFinished once it is over. */
    public interface Listener {
        void onReady();

        void onFinished();
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static AdManager getInstance(Context context) {
        return getInstance();
    }

    // Native ads

    public void loadAd(Context context, boolean reload) {
        // The load ends at once without an ad; listeners hear that it is done.
        for (AdLoadListener listener : new ArrayList<>(listeners)) {
            listener.onAdChanged();
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public void addListener(AdLoadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AdLoadListener listener) {
        listeners.remove(listener);
    }

    public NativeAd getNativeAd() {
        return null;
    }

    // Full-screen ads

    public void showInterstitialAd(Activity activity, Runnable onDone) {
        onDone.run();
    }

    public void showFullScreenAd(Activity activity, Runnable onDone) {
        onDone.run();
    }

    public void showAd(Activity activity, AdCallback callback) {
        showAd(activity, "", callback);
    }

    public void showAd(Activity activity, String adUnitId, AdCallback callback) {
        if (callback != null) {
            callback.onAdFailed();
        }
    }

    // Splash ads

    public void loadInterstitial(Activity activity, String adUnitId, AdCallback callback) {
        interstitialFinished = true;
        if (callback != null) {
            callback.onAdFailed();
        }
    }

    public boolean isAdFinished() {
        return interstitialFinished;
    }

    public void load(Activity activity, String adUnitId, Listener listener) {
        ready = true;
        finished = true;
        if (listener != null) {
            listener.onReady();
            listener.onFinished();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isFinished() {
        return finished;
    }
}
