package com.lanbenix.languagepicker.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.android.billingclient.api.Purchase
import com.lanbenix.tormezo.AdManager
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.billing.billing.BillingListener
import com.lanbenix.languagepicker.extensions.applyLocale
import com.lanbenix.languagepicker.extensions.setAutoSizeText
import com.lanbenix.languagepicker.extensions.setupInsets
import com.lanbenix.languagepicker.model.OnboardingItem
import com.lanbenix.languagepicker.onboarding.OnboardingActivity
import com.lanbenix.languagepicker.utils.SplashFlagHelper
import com.bumptech.glide.Glide
import databinding.SplashActivityBinding
import resources.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Splash flow base class with an **onboarding** step.
 *
 * Flow: splash -> onboarding -> (purchase) -> next screen.
 * The purchase step is skipped if the user already has any entitlement from [hasAnyEntitlement]
 * or if [purchaseActivity] is null.
 *
 * A sequential state machine guarantees each screen appears at most once and in order.
 * The logo, app name, and loader bar are hidden when the activity stops after the splash stage.
 */
abstract class BaseSplashWithOnboardingActivity : BaseBillingActivity() {

    /**
     * The entries are compared with < and > below, so their declaration order is the flow order.
     * Reordering them breaks every stage guard.
     */
    private enum class SplashStage {
        /** Showing splash; waiting for the ad manager / timer. */
        SPLASH,

        /** Onboarding is launched; waiting until the user finishes it. */
        ONBOARDING,

        /** Purchase activity launched (or skipped); waiting until that activity finishes. */
        PURCHASE,

        /** User done with purchase; launching the next screen. */
        NEXT_SCREEN,
    }

    // ---------------------------------------------------------------------------------------------
    //  Abstract configuration — every client MUST implement these.
    // ---------------------------------------------------------------------------------------------

    /** Drawable resource used as the logo image shown on the splash. */
    abstract val logoResId: Int

    /** String resource used as the app name text shown on the splash. */
    abstract val appNameResId: Int

    /** The class to open when the user needs to buy (your subscription screen). */
    abstract val purchaseActivity: Class<out Activity>?

    /** Opens the next screen. */
    abstract fun showNextScreen()

    /**
     * Called once the flow has reached its end.
     * @param onboardingCompleted whether onboarding was launched.
     */
    abstract fun onNextScreenReady(onboardingCompleted: Boolean)

    /**
     * Whether to show an interstitial ad before navigating.
     */
    abstract val isInterstitialEnabled: Boolean

    /**
     * Whether to show the onboarding screen.
     */
    abstract val isOnboardingEnabled: Boolean

    /**
     * The list of onboarding items to be shown.
     */
    abstract fun createOnboardingItems(): ArrayList<OnboardingItem>

    /** Called when billing is ready. */
    abstract fun onBillingReady()

    /** Product ids of the one-time purchases. */
    abstract val inAppProductIds: List<String>

    /** Product ids of the subscriptions. */
    abstract val subscriptionIds: List<String>

    // ---------------------------------------------------------------------------------------------
    //  View binding & state
    // ---------------------------------------------------------------------------------------------

    private val binding by lazy { SplashActivityBinding.inflate(layoutInflater) }

    /**
     * Cleared on pause and on timeout, so a timer finish that arrives after cancel() is dropped.
     */
    private var timerRunning = false
    private var onboardingLaunched = false
    private var interstitialShown = false
    /**
     * Set when the ad manager asks for the next screen while onboarding is still in progress.
     * proceedToNextScreen releases it.
     */
    private var pendingNext = false

    companion object {
        const val TAG3 = "BaseSplash"
        private const val TICK_MS = 100L
        // Whole logo/splash duration.
        private const val SPLASH_MS = 5_000L
    }

    private var adsAvailable = false
    private var splashFinished = false     // the timed splash duration has elapsed

    /**
     * Created on first use from the application context, so it is not tied to this activity
     * instance.
     */
    private val adManager by lazy { AdManager.getInstance(applicationContext) }
    private var countDownTimer: CountDownTimer? = null

    // interstitial / onboarding flags
    private var interstitialEnabled = false
    private var onboardingEnabled = false

    // Requests the next screen only once
    private val nextStarted = AtomicBoolean(false)

    /**
     * Only moves forward. Each transition checks the current stage first, which makes every step
     * one-shot.
     */
    private var state = SplashStage.SPLASH

    private var onboardingLauncher: ActivityResultLauncher<Intent>? = null
    private var purchaseLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Called at the end of [onCreate], after ads, views and the splash timer are set up.
     */
    abstract fun setupInit()

    // ---------------------------------------------------------------------------------------------
    //  Lifecycle
    // ---------------------------------------------------------------------------------------------

    /** Optional early hook, runs BEFORE [super.onCreate]. */
    open fun onPreCreate() { /* no-op */ }

    /**
     * (Optional, Deprecated) Not used by this class.
     */
    @Deprecated(message = "The splash interstitial was removed; this is ignored. Delete the override.")
    open fun shouldShowInterstitial(): Boolean = false

    /**
     * (Optional, Deprecated) Sets up the language picker UI and logic.
     *
     * This method is called during the initialization flow if [isInterstitialEnabled] returns true.
     *
     * Implement this method to show your language selection UI. The [onboardingLaunched]
     * flag is set immediately after this method returns.
     */
    @Deprecated(message = "The language picker is no longer part of the flow; do this in setupInit().")
    open fun setupLanguagePicker() { /* no-op */ }

    /** Never set by this class; always false. */
    @Deprecated(message = "The splash interstitial was removed; always false.")
    protected val adsAvailable_getter get() = adsAvailable

    /** Wire up launchers, configure the billing handler, then finish construction. */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the binding is first used.
        applyLocale(this, R.string.initialLangCode)
        onPreCreate()

        // Onboarding result: notify the client, show the interstitial, then go to purchase.
        onboardingLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // Tell the client the onboarding job is done...
            onOnboardingCompleted()
            // ...interstitial plays after onboarding, then the rest of the flow
            showInterstitialIfReady()
            // This runs after the interstitial call. launchPurchase moves the state from
            // ONBOARDING to PURCHASE, so a repeated result has no effect.
            launchPurchase()
        }
        // Purchase result: move on to the next screen.
        purchaseLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            proceedToNextScreen()
        }

        // The launchers are registered above, before super.onCreate, because registration must
        // happen before the activity is started.
        super.onCreate(savedInstanceState)
        // Read once. Later changes to the abstract properties are not seen by this flow.
        interstitialEnabled = isInterstitialEnabled
        onboardingEnabled = isOnboardingEnabled
        // Raised for as long as onboarding may run. It is cleared in proceedToNextScreen, or when
        // the activity finishes.
        SplashFlagHelper.setSplashFlag(this, onboardingEnabled)

        // Ads are set up before the timer, so an ad manager that has already finished can queue
        // the next-screen request right away.
        setupAds()

        setupViews()
        startProgressTimer()
        setupInit()
    }

    override fun createContentView(): View = binding.root

    override fun createBillingConfig() = object : BillingListener {
        override fun getInAppProductIds() = this@BaseSplashWithOnboardingActivity.inAppProductIds
        override fun getSubscriptionProductIds() = this@BaseSplashWithOnboardingActivity.subscriptionIds
        override fun onBillingReady() = this@BaseSplashWithOnboardingActivity.onBillingReady()
        override fun onBillingSetupStarted() {}
        override fun onBillingDisconnected() {}
        override fun onPurchasesUpdated(purchases: List<Purchase>) {}
        override fun onBillingError(responseCode: Int, message: String) {}
        override fun attachToLifecycle() { billingManager?.let(lifecycle::addObserver) }
    }

    override fun onDestroy() {
        onboardingLauncher = null
        purchaseLauncher = null
        // Only a finishing activity clears the flag. A configuration-change recreate keeps it.
        if (isFinishing) SplashFlagHelper.setSplashFlag(this, false)
        countDownTimer?.cancel()
        timerRunning = false
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()

        // A pause throws the running countdown away.
        countDownTimer?.cancel()
        timerRunning = false
    }

    override fun onResume() {
        super.onResume()

        if (!splashFinished) {
            // This restarts the full SPLASH_MS from zero. For example, a pause at 3 s followed by
            // a resume keeps the splash up for 3 + 5 = 8 s in total.
            startProgressTimer()
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the splash stage (onboarding / purchase / next): hide the logo, title and loader.
        if (state > SplashStage.SPLASH) {
            binding.lpImgLogo.isVisible = false
            binding.lpTvAppName.isVisible = false
            binding.lpProgressBar.isVisible = false
        }
    }

    private fun setupViews() {
        binding.root.setupInsets()
        Glide.with(this).load(logoResId).into(binding.lpImgLogo)
        binding.lpTvAppName.setAutoSizeText(getString(appNameResId))
    }

    /**
     * Resets the loader bar and (re)starts the splash timer. When the timer finishes while it is
     * still running, the splash times out.
     */
    private fun startProgressTimer() {
        binding.lpProgressBar.max = 100
        binding.lpProgressBar.progress = 0

        countDownTimer?.cancel()
        // 5_000 ms with 100 ms ticks. onTick does nothing, so only onFinish matters.
        countDownTimer = object : CountDownTimer(SPLASH_MS, TICK_MS) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // Ignores a finish from a timer cancelled by onPause, and any finish after the
                // activity is going away.
                if (!timerRunning || isFinishing || isDestroyed) return
                onSplashTimeout()
            }
        }.start()
        // Set after start(). onFinish checks it before timing out the splash.
        timerRunning = true
    }

    /**
     * Ends the splash phase: hides the loader bar and tries to start onboarding.
     */
    private fun onSplashTimeout() {
        // Stops onResume from restarting the timer once the splash is over.
        splashFinished = true
        timerRunning = false
        binding.lpProgressBar.isVisible = false
        // This may return without doing anything if the ad manager is not ready yet. In that case
        // AdManager's onReady calls it again, so whichever gate opens second starts onboarding.
        maybeStartOnboarding()
    }
    // ---------------------------------------------------------------------------------------------
    //  Interstitial ad (OPTIONAL)
    // ---------------------------------------------------------------------------------------------

    /** Marks the interstitial as done and shows it at most once, if enabled. */
    private fun showInterstitialIfReady() {
        if (interstitialShown) return
        // Marked before showing, and even when disabled. A second call from proceedToNextScreen
        // then never shows another ad.
        interstitialShown = true
        if (interstitialEnabled) showInterstitialAd()
    }

    /** Show the interstitial here. Called at most once per splash, only if the interstitial is enabled. */
    abstract fun showInterstitialAd()

    // ---------------------------------------------------------------------------------------------
    //  State machine — onboarding first, then (optional) purchase, then next screen
    // ---------------------------------------------------------------------------------------------

    /**
     * Starts onboarding once the splash timer has finished and the ad manager is ready.
     */
    private fun maybeStartOnboarding() {
        // Both conditions are needed: the timer has elapsed and the ad manager is ready.
        if (!splashFinished || !adManager.isReady() || isFinishing || isDestroyed) return
        startOnboarding()
    }

    /**
     * Start onboarding, but only from the splash stage. Skips to purchase if onboarding is
     * disabled or can't be launched.
     */
    private fun startOnboarding() {
        if (state > SplashStage.SPLASH) return
        // The state moves before any launch, so a second trigger (timeout and onReady) returns at
        // the guard.
        state = SplashStage.ONBOARDING

        // On this path onboardingLaunched stays false, so onNextScreenReady receives false.
        if (!onboardingEnabled || onboardingLauncher == null) {
            // Onboarding off entirely -> skip straight to purchase.
            launchPurchase()
            return
        }

        try {
            // Deprecated hook, only when the interstitial is enabled.
            if (interstitialEnabled) setupLanguagePicker()
            // Set before launch so the catch can reset it if launch throws.
            onboardingLaunched = true
            onboardingLauncher?.launch(createOnboardingIntent())
        } catch (e: Exception) {
            e.printStackTrace()
            onboardingLaunched = false
            launchPurchase()
        }
    }

    /** Create the intent used to launch [OnboardingActivity] with the onboarding items. */
    private fun createOnboardingIntent(): Intent {
        return Intent(this, OnboardingActivity::class.java).apply {
            // Both splash classes put the items under this same extra key.
            putParcelableArrayListExtra("onboarding_items", createOnboardingItems())
        }
    }

    /**
     * Called after the onboarding activity returns (success, back-press, etc.).
     */
    abstract fun onOnboardingCompleted()

    /**
     * Launch [purchaseActivity] unless the user already has an entitlement. Moves straight to the
     * next screen when there is nothing to launch or the launch fails.
     */
    private fun launchPurchase() {
        // Reached from onboarding, from its skip path, or from a failed launch. Only the first
        // call acts.
        if (state >= SplashStage.PURCHASE) return
        state = SplashStage.PURCHASE

        // Any entitlement, or no purchase activity, sends the flow straight to the next screen.
        val target = if (hasAnyEntitlement()) null else purchaseActivity
        val launcher = target
        if (launcher == null || purchaseLauncher == null) {
            proceedToNextScreen()
            return
        }

        try {
            purchaseLauncher?.launch(Intent(this, launcher))
        } catch (e: Exception) {
            // A failed launch still completes the flow rather than leaving the splash stuck.
            e.printStackTrace()
            proceedToNextScreen()
        }
    }

    /**
     * Finalise the flow: start the next screen and clean up. One-shot.
     */
    private fun proceedToNextScreen() {
        if (state >= SplashStage.NEXT_SCREEN) return
        state = SplashStage.NEXT_SCREEN

        // Make sure the interstitial has had its turn (no-op if it already ran).
        showInterstitialIfReady()

        // Drop the launch-time onboarding flag.
        SplashFlagHelper.setSplashFlag(this, false)

        // Release a next screen that was held back while onboarding ran.
        if (pendingNext) {
            // Cleared before the call, so the held request is released only once.
            pendingNext = false
            showNextScreen()
        }
        // Always called once the flow ends, after showNextScreen when a request was held.
        onNextScreenReady(onboardingLaunched)
    }

    // ---------------------------------------------------------------------------------------------
    //  Ads driver
    // ---------------------------------------------------------------------------------------------

    /**
     * Starts the ad manager. Its callbacks drive onboarding and the request for the next screen.
     */
    private fun setupAds() {
        adManager.load(this, "", object : AdManager.Listener {
            override fun onReady() {
                maybeStartOnboarding()
            }

            override fun onFinished() {
                requestNextScreen()
            }
        })
        // Already finished? Request the next screen now instead of waiting for the callback.
        if (adManager.isFinished()) requestNextScreen()
    }

    /**
     * Hand off to the client's screen (`showNextScreen()`). Runs at most once. If onboarding is
     * enabled and the flow hasn't reached the next screen yet, the handoff is HELD (pending) until
     * [proceedToNextScreen] runs.
     */
    private fun requestNextScreen() {
        // Only the first caller gets past this line, whether the request came from the callback or
        // from the direct check.
        if (nextStarted.getAndSet(true)) return
        // With onboarding disabled, the request is never held. The next screen can open while the
        // splash is still showing.
        if (onboardingEnabled && state < SplashStage.NEXT_SCREEN) {
            pendingNext = true // the next screen waits until onboarding is done
            return
        }
        showNextScreen()
    }
}
