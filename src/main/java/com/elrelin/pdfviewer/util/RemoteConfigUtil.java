/*
 * Wraps Firebase Remote Config as a lazily created singleton. init applies a 12-hour minimum fetch
 * interval and the XML defaults, then starts one fetchAndActivate. When that finishes, whether it
 * succeeded or not, the fetch is marked done and the queued ready listeners run. The getters read
 * FirebaseRemoteConfig on every call, so before activation they return the XML defaults or earlier
 * activated values.
 */
package com.elrelin.pdfviewer.util;

import android.content.Context;

import com.elrelin.pdfviewer.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteConfigUtil {
    private static final String TAG = "RemoteConfigUtil";
    private static final String KEY_PDF_EXIT_AD = "pdf_exit_21";
    private static final String KEY_TIME_SHOW_ADS = "time_show_ads";
    private static final String KEY_TIME_SHOW_ADS_NEW_USER = "time_show_ads_pdf_new_user";
    private static final String KEY_SHOW_DISCOUNT = "show_discount_2024";
    /**
     * 43,200 seconds. Fetches requested sooner than this are served from Firebase's cached values.
     */
    private static final long FETCH_INTERVAL_SECONDS = 12 * 60 * 60; // 12 giờ

    private static RemoteConfigUtil instance;
    private boolean initialized = false;

    private boolean fetchCompleted = false;
    /**
     * Copy-on-write iteration works on a snapshot, so a listener may call removeListener while the
     * listeners are being run.
     */
    private final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    private RemoteConfigUtil() {
    }

    public static RemoteConfigUtil getInstance() {
        if (instance == null) {
            instance = new RemoteConfigUtil();
        }
        return instance;
    }

    public void init(Context context) {
        if (initialized) return;
        initialized = true;

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setConfigSettingsAsync(
                new FirebaseRemoteConfigSettings
                        .Builder()
                        .setMinimumFetchIntervalInSeconds(FETCH_INTERVAL_SECONDS)
                        .build());

        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        firebaseRemoteConfig
                .fetchAndActivate()
                .addOnCompleteListener(task -> onFetchComplete(task));
    }

    private void onFetchComplete(Task<Boolean> task) {
        // Set even when the task failed, so listeners run whatever the fetch outcome.
        fetchCompleted = true;
        // Results are read but not used here
        task.isSuccessful();
        isDiscountShown();
        isPdfExitAdEnabled();

        // Gọi tất cả listener
        for (Runnable listener : listeners) {
            // Listeners run in registration order and stay in the list until removed. Because init
            // starts only one fetch, each runs once.
            listener.run();
        }
    }

    public void addOnReadyListener(Runnable runnable) {
        // After completion the runnable runs at once on the calling thread and is never stored.
        if (fetchCompleted) {
            runnable.run();
        } else {
            listeners.add(runnable);
        }
    }

    public void removeListener(Runnable runnable) {
        listeners.remove(runnable);
    }

    public boolean isPdfExitAdEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_PDF_EXIT_AD);
    }

    public long getTimeShowAds() {
        return FirebaseRemoteConfig.getInstance().getLong(KEY_TIME_SHOW_ADS);
    }

    public long getTimeShowAdsNewUser() {
        return FirebaseRemoteConfig.getInstance().getLong(KEY_TIME_SHOW_ADS_NEW_USER);
    }

    public boolean isDiscountShown() {
        return FirebaseRemoteConfig.getInstance().getBoolean(KEY_SHOW_DISCOUNT);
    }
}
