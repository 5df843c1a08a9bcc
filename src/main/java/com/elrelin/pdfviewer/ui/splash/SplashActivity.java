/*
 * Shows a timed progress bar while ad consent, ad setup and billing start, then moves on to the
 * language picker or the main screen. Navigation waits for two conditions: the bar reaching 100
 * and the ads loader reporting completion. Whichever arrives last calls tryNavigate, and
 * navigationStarted lets only one of those calls go through. When billing is ready, the stored
 * premium flag is refreshed and the product details and weekly price are cached. When the language
 * picker returns, the language is marked as chosen and the main screen opens.
 */
package com.elrelin.pdfviewer.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.SystemBarStyle;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;

import com.android.billingclient.api.ProductDetails;
import com.lanbenix.tormezo.AdsInitializer;
import com.lanbenix.tormezo.AdsLoader;
import com.lanbenix.tormezo.AdsManager;
import com.lanbenix.tormezo.AdsSettings;
import com.lanbenix.billing.ProductDetailsCache;
import com.lanbenix.billing.billing.BillingLifecycleObserver;
import com.lanbenix.languagepicker.activity.LanguageActivity;
import com.elrelin.pdfviewer.ui.main.MainActivity;
import com.elrelin.pdfviewer.ui.purchase.BaseBillingActivity;
import com.elrelin.pdfviewer.ui.purchase.PurchaseActivity;
import com.elrelin.pdfviewer.util.AppPrefs;
import com.elrelin.pdfviewer.util.AppUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import databinding.ActivitySplashBinding;

import prefs.PremiumPrefs;

public class SplashActivity extends BaseBillingActivity {
    private ActivitySplashBinding binding;
    private BillingLifecycleObserver billingLifeCycle;
    private AdsLoader adsHelper;
    int progress = 0;
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guards loadAd, which can be reached both from the consent callback and from the direct
     * canRequestAds check, so initialization runs only once.
     */
    private AtomicBoolean adRequested = new AtomicBoolean(false);
    private boolean splashFinished = false;
    private ActivityResultLauncher<Intent> launcher;
    {
        launcher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                result -> onLaunchResult(result));
    }

    private AtomicBoolean navigationStarted = new AtomicBoolean(false);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createContentView() {
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void loadAd() {
        if (adRequested.getAndSet(true)) return;

        AdsInitializer.INSTANCE.initialize(
                getApplicationContext(),
                false,
                false,
                !AppPrefs.isLanguageSelected(),
                (error, remainingDelay) -> ensureMinimumAdDelay(error, remainingDelay)
        );
    }

    private void onSplashFinished() {
        splashFinished = true;
        tryNavigate();
    }

    /**
     * Runs on the main thread through the handler. The step that reaches 100 marks the splash as
     * finished.
     */
    private void updateProgress() {
        binding.progressBar.setProgress(progress);
        if (progress == 100) {
            runOnUiThread(this::onSplashFinished);
        }
    }

    /**
     * Runs on its own thread. 100 steps of 50 ms each give a minimum splash of about 5 seconds
     * before navigation can happen.
     */
    private void runProgressTimer() {
        while (progress < 100) {
            progress++;
            handler.post(this::updateProgress);

            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback from ad initialization; the error is ignored. If less than 20,000 ms of delay
     * remains, the ad interval is set to 20,000 ms. For example, a remaining delay of 5,000 sets
     * the interval to 20,000, while 25,000 leaves it unchanged. It returns Unit because the
     * callback is a Kotlin function.
     */
    private static Unit ensureMinimumAdDelay(String error, Long remainingDelay) {
        if (remainingDelay < 20_000) {
            AdsManager.getInstance().setInterval(20_000L);
        }
        return Unit.INSTANCE;
    }

    @Override
    protected void setupSystemBars() {
        androidx.activity.EdgeToEdge.enable(this,
                SystemBarStyle.auto(0, 0),
                SystemBarStyle.auto(0, 0));
    }

    /**
     * The result code is ignored, so leaving the language picker in any way marks the language as
     * selected.
     */
    private void onLaunchResult(ActivityResult activityResult) {
        AppPrefs.setLanguageSelected(true);
        goToMain();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        AppUtils.getInstance().init(this);
        adsHelper = AdsLoader.getInstance(this);
        // onCompleted opens the second navigation condition. onCanRequestAds may arrive after the
        // direct check below, and the guard in loadAd absorbs the repeat call.
        adsHelper.request(this, "YOUR_TEST_DEVICE_ID", new AdsLoader.AdsLoadListener() {
            @Override
            public void onCompleted() {
                tryNavigate();
            }

            @Override
            public void onCanRequestAds() {
                loadAd();
            }
        });
        if (adsHelper.canRequestAds()) {
            loadAd();
        }
        billingLifeCycle = new BillingLifecycleObserver(this, getApplication());
        billingLifeCycle.setListener(this);
        // Uses the stored premium flag until billing reports the live value in onBillingReady.
        AdsSettings.isPremium = PremiumPrefs.isPremium(this);

        new Thread(this::runProgressTimer).start();
        // An empty back callback swallows back presses, so the splash cannot be dismissed before
        // navigation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the launcher cleared, a later navigateToNextScreen call goes straight to main
        // instead of opening the language picker.
        launcher = null;
    }

    @Override
    public void onBillingReady() {
        AdsSettings.isPremium = BaseBillingActivity.hasPremium();
        PremiumPrefs.setPremium(this, BaseBillingActivity.hasPremium());
        observeProductMap().observe(this, this::onProductsLoaded);
    }

    private void onProductsLoaded(Map products) {
        ProductDetailsCache.INSTANCE.saveDetails(products);
        // Only the premium_weekly_9 product feeds the stored weekly price and trial days. If it is
        // missing, the earlier preferences stay as they were.
        ProductDetails product = (ProductDetails) products.get("premium_weekly_9");

        if (product != null) {
            String price = getPriceText(product);
            int freeTrial = getTrialDays(product);

            AppPrefs.setWeeklyProPrice(price);
            AppPrefs.setWeeklyProFreeTrial(freeTrial);
        }
    }

    /**
     * Both conditions must hold. The atomic getAndSet lets exactly one caller, either the timer
     * path or the ad callback, go through to navigation.
     */
    private void tryNavigate() {
        if (!splashFinished) return;
        if (!adsHelper.isCompleted()) return;
        if (navigationStarted.getAndSet(true)) return;

        navigateToNextScreen();
    }

    private void navigateToNextScreen() {
        Context context = this;
        if (!AppPrefs.isLanguageSelected() && launcher != null) {
            Intent intent = new Intent(context, LanguageActivity.class);
            launcher.launch(intent);
        } else {
            goToMain();
        }
    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);

        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );

        // The parent stack of MainActivity is added so that back from main follows the declared
        // hierarchy, in a task cleared by the flags above.
        TaskStackBuilder taskBuilder = TaskStackBuilder.create(this);
        taskBuilder.addParentStack(MainActivity.class);
        taskBuilder.addNextIntent(intent);

        // The purchase screen is only built for users who are not premium and who have a network
        // connection.
        if (!BaseBillingActivity.hasPremium()
                && isNetworkConnected()) {

            Intent purchaseIntent = new Intent(this, PurchaseActivity.class);
            taskBuilder.addNextIntent(purchaseIntent);
        }

        taskBuilder.startActivities();
        finish();
    }

    @Override
    public void onBillingError(int responseCode, @NotNull String debugMessage) {

    }
}
