/*
 * Sets up shared services when the process starts and shows an ad from AdManager each time the app
 * as a whole comes back to the foreground. onActivityStarted keeps currentActivity on the last
 * screen started while no ad was showing. onMoveToForeground then passes that activity to
 * AdManager. The static skipNextForegroundAd flag lets other code suppress exactly one such ad.
 */
package com.elrelin.pdfviewer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.lanbenix.tormezo.AdManager;
import com.lanbenix.tormezo.AdsUtils;
import com.lanbenix.tormezo.AppState;
import com.lanbenix.billing.remoteconfig.RemoteConfigHelper;
import com.lanbenix.languagepicker.utils.SplashFlagHelper;
import com.elrelin.pdfviewer.util.AppPrefs;
import com.elrelin.pdfviewer.util.InstallDateChecker;
import com.elrelin.pdfviewer.util.PrefsManager;
import com.elrelin.pdfviewer.util.RemoteConfigUtil;
import com.elrelin.pdfviewer.util.VibratorHelper;

import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.security.Provider;
import java.security.Security;

import org.spongycastle.jce.provider.BouncyCastleProvider;

import androidx.multidex.MultiDex;

import com.amaze.filemanager.utils.application.BaseApplication;

public class App extends BaseApplication implements Application.ActivityLifecycleCallbacks,
        LifecycleObserver {

    /**
     * One-shot switch: when true, the next foreground event shows no ad and resets it to false.
     */
    public static boolean skipNextForegroundAd = false;
    protected Activity currentActivity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached and before onCreate, so classes in
        // secondary dex files can load.
        MultiDex.install(this);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Skipping the update while an ad is on screen keeps the ad's own activity from becoming
        // the target of the next foreground ad.
        if (!AdManager.getInstance().isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
      
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity,
                                            @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsManager.getInstance().init(this);
        InstallDateChecker.checkInstallDate(this);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        registerActivityLifecycleCallbacks(this);

        // Process-level ON_START and ON_STOP fire when the whole app enters or leaves the
        // foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        installSpongyCastleProvider();
        VibratorHelper.init(this);

        RemoteConfigHelper.Companion.fetch(this, false);
        RemoteConfigUtil.getInstance().init(this);

        // The first-run flag is set right after, so these default sort values are written only
        // once and later launches leave them alone.
        if (!AppPrefs.isFirstIntoApp()) {
            AppPrefs.setSortBy(2);
            AppPrefs.setSortType(1);
            AppPrefs.setFirstIntoApp();
        }
        // Ignore errors that could no longer be delivered to a subscriber
        RxJavaPlugins.setErrorHandler(error -> {
            if (error instanceof UndeliverableException) {
                error.getMessage();
                return;
            }
            Thread.currentThread().getUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), error);
        });
    }

    private static final String TAG = "InitTBS";

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        AppState.isForeground = true;
       
        // The splash check comes first so that a pending skip is not used up while the splash is
        // still showing.
        if (SplashFlagHelper.Companion.isSplashShowing()) {
            return;
        }
        if (skipNextForegroundAd) {
            skipNextForegroundAd = false;
            return;
        }
        // Shows no ad if no activity has started yet or if the tracked activity is itself an ad
        // screen.
        if (currentActivity != null && !AdsUtils.Companion.isAdActivity(currentActivity)) {
            AdManager.getInstance().showAd(currentActivity, null);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onMoveToBackground() {
        AppState.isForeground = false;
    }

    private void installSpongyCastleProvider() {
        // An "SC" provider that is not this BouncyCastleProvider is replaced by one at position 1,
        // the highest priority; if no "SC" provider is registered, nothing is inserted.
        final Provider spongyCastleProvider = Security.getProvider("SC");
        if ((spongyCastleProvider != null) &&
                !spongyCastleProvider.getClass().equals(BouncyCastleProvider.class)) {
            Security.removeProvider("SC");
            Security.insertProviderAt(new BouncyCastleProvider(), 1);
        }
    }
}
