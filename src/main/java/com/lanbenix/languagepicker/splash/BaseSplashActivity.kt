/*
 * Drives an app's splash sequence as an abstract billing-aware activity. A five-second countdown
 * and an interstitial load both feed tryFinishSplash, which moves on only when the countdown is
 * done and the ad has loaded or a navigation is pending. From there the flow steps through
 * onboarding, the purchase screen and the subclass's next screen. Each is started by an
 * activity-result launcher whose callback advances to the following step. The private state only
 * moves forward, and each launch method returns early once state has reached its step, so every
 * step runs at most once.
 */
package com.lanbenix.languagepicker.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.android.billingclient.api.Purchase
import com.lanbenix.tormezo.AdManager
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.billing.billing.BillingListener
import com.lanbenix.languagepicker.extensions.applySystemInsets
import com.lanbenix.languagepicker.extensions.bindText
import com.lanbenix.languagepicker.extensions.setStatusBarColor
import com.lanbenix.languagepicker.utils.SplashFlagHelper
import com.bumptech.glide.Glide
import java.util.concurrent.atomic.AtomicBoolean
import res.R
import databinding.SplashActivityBinding

abstract class BaseSplashActivity : BaseBillingActivity() {

    /**
     * Declared in flow order; the guards compare states by ordinal, so SPLASH < ONBOARDING <
     * PURCHASE < NEXT_SCREEN.
     */
    private enum class SplashState {
        SPLASH, ONBOARDING, PURCHASE, NEXT_SCREEN
    }

    private val binding by lazy {
        SplashActivityBinding.inflate(layoutInflater)
    }

    private var purchaseLauncher: ActivityResultLauncher<Intent>? = null
    private var onboardingLauncher: ActivityResultLauncher<Intent>? = null

    private var interstitialEnabled = false
    private var onboardingEnabled = false
    private var splashFinished = false
    /**
     * True only while an onboarding launch has been attempted without throwing, and passed to
     * startNextScreen, so a flow that skipped onboarding reports false.
     */
    private var onboardingLaunched = false
    private var interstitialShown = false
    /**
     * Set by navigateIfReady while onboarding is enabled. It counts as a loaded ad in
     * tryFinishSplash and makes launchNextScreen call openMainScreen.
     */
    private var pendingNavigation = false

    private var dismissed = false
    private var progressTimer: CountDownTimer? = null
    private var timerRunning = false
    private var state = SplashState.SPLASH
    /**
     * getAndSet lets only the first caller of navigateIfReady act, whether that call comes from
     * the failure callback or the check in setupAds.
     */
    private val navigationStarted = AtomicBoolean(false)
    private val adManager by lazy { AdManager.getInstance(applicationContext) }

    /**
     * By default onboarding is enabled exactly when the interstitial is; a subclass can override
     * this to decide it separately.
     */
    open fun checkOnboardingEnabled(): Boolean {
        return checkInterstitialEnabled()
    }

    /**
     * DEPRECATED: The splash interstitial was removed. This method is no longer called by the
     * flow and should be deleted from your subclass.
     */
    @Deprecated("The splash interstitial was removed; this is ignored. Delete the override.")
    open fun shouldShowInterstitial(): Boolean = false

    /**
     * DEPRECATED: Called right before the onboarding screen is launched.
     */
    @Deprecated("The language picker is no longer part of the flow; do this in setupInit().")
    open fun showLanguagePicker() {}

    @Deprecated("The splash interstitial was removed; always false.")
    protected val isDismissed: Boolean
        get() = dismissed

    protected val isInterstitialEnabled: Boolean
        get() = interstitialEnabled

    protected val isOnboardingEnabled: Boolean
        get() = onboardingEnabled

    abstract fun checkInterstitialEnabled(): Boolean

    abstract val logoResId: Int

    abstract val appNameResId: Int

    abstract val onboardingClass: Class<out Activity>?
    abstract val purchaseClass: Class<out Activity>?

    abstract fun openMainScreen()

    abstract fun startNextScreen(onboardingFinished: Boolean)

    open fun onOnboardingFinished() {}

    abstract fun onBillingReady()

    /**
     * Bridges billing to the subclass: readiness goes to the abstract onBillingReady, product ids
     * are read from the subclass properties, and the other callbacks do nothing.
     */
    override fun createBillingConfig(): BillingListener {
        return object : BillingListener {
            override fun onBillingReady() = this@BaseSplashActivity.onBillingReady()
            override fun onConnected() {
            }
            override fun onDisconnected() {
            }
            override fun onPurchasesUpdated(purchases: List<Purchase>) {
            }
            override fun onError(code: Int, message: String) {
            }
            override val subscriptionIds
                get() = this@BaseSplashActivity.subscriptionIds

            override val inAppIds
                get() = this@BaseSplashActivity.inAppIds

            /**
             * billingManager comes from the base class and may be null; the observer is added only
             * when it exists.
             */
            override fun registerLifecycleObserver() {
                billingManager?.let { lifecycle.addObserver(it) }
            }
        }
    }

    abstract val subscriptionIds: List<String>
    abstract val inAppIds: List<String>

    /**
     * Called once during the splash flow when checkInterstitialEnabled() returned true.
     */
    abstract fun showInterstitial()

    open fun preInit() {
        // Override in subclass for pre-initialization logic (consent, etc.)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStatusBarColor(this, R.color.splash_background)

        // Call preInit hook before super.onCreate()
        preInit()

        // Register launchers before super.onCreate() to avoid IllegalStateException
        onboardingLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onOnboardingResult(result)
        }

        purchaseLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onPurchaseResult(result)
        }

        super.onCreate(savedInstanceState)

        hashCode()

        // Both flags are read once here and cached, so later changes in the subclass checks do not
        // alter this run of the flow.
        interstitialEnabled = checkInterstitialEnabled()
        onboardingEnabled = checkOnboardingEnabled()

        // Marks the splash as active while onboarding is enabled; the flag is cleared when the
        // next screen starts or when the activity finishes.
        SplashFlagHelper.setSplashFlag(this, onboardingEnabled)

        setupAds()
        setupViews()
        startProgressTimer()

        setupInit2()
    }

    override fun createContentView(): View = binding.root

    override fun onDestroy() {
        // Clear launcher references
        purchaseLauncher = null
        onboardingLauncher = null

        // Only a finishing activity clears the flag, so a recreation such as a rotation leaves it
        // set.
        if (isFinishing) {
            SplashFlagHelper.setSplashFlag(this, false)
        }

        // Cancel progress timer
        progressTimer?.cancel()
        timerRunning = false

        super.onDestroy()
        hashCode()
    }

    override fun onPause() {
        super.onPause()
        hashCode()
        progressTimer?.cancel()
        // timerRunning is cleared too, since onFinish completes the splash only while it is set.
        timerRunning = false
    }

    override fun onResume() {
        super.onResume()
        hashCode()

        // onPause() cancels the timer, so restart it while the splash is not finished.
        if (!splashFinished) {
            // The restart begins a fresh 5000 ms count. For example, pausing 3 s in means
            // completion comes 5 s after resume, not 2 s.
            startProgressTimer()
        }
    }

    override fun onStop() {
        super.onStop()

        // Once the flow has left SPLASH, the logo, name and progress bar are hidden so they do not
        // show again when the user comes back to this activity.
        if (state > SplashState.SPLASH) {
            hideSplashViews()
        }
    }

    private fun hideSplashViews() {
        binding.lpImgLogo.isVisible = false
        binding.lpTvAppName.isVisible = false
        binding.lpProgressBar.isVisible = false
    }

    private fun setupAds() {
        // Load the splash ad; the flow continues when it loads or fails.
        adManager.loadInterstitial(this, "", object : com.lanbenix.tormezo.AdManager.AdCallback {
            override fun onAdLoaded() { tryFinishSplash() }
            // A failed ad still lets the flow continue. navigateIfReady either sets
            // pendingNavigation, which satisfies tryFinishSplash, or opens the main screen
            // directly when onboarding is off.
            override fun onAdFailed() { navigateIfReady(); tryFinishSplash() }
        })

        // Checked right after the load request; if the ad manager already reports finished,
        // navigation is handled here as well.
        if (adManager.isAdFinished()) {
            navigateIfReady()
        }
    }

    private fun onProgressComplete() {
        // Setting splashFinished also stops onResume from restarting the timer.
        splashFinished = true
        timerRunning = false
        binding.lpProgressBar.isVisible = false
        tryFinishSplash()
    }

    private fun tryFinishSplash() {
        // Example: if the timer ends before the ad loads, nothing happens until onAdLoaded or
        // onAdFailed calls back in. If the ad loads first, the timer's completion triggers
        // onboarding.
        if (splashFinished
            && (adManager.isAdLoaded() || pendingNavigation)
            && !isFinishing
            && !isDestroyed
        ) {
            launchOnboarding()
        }
    }

    private fun onOnboardingResult(result: ActivityResult) {
        onOnboardingFinished()
        // The interstitial comes after onboarding returns. The interstitialShown flag keeps
        // launchNextScreen from showing it a second time.
        maybeShowInterstitial()
        launchPurchaseScreen()
    }

    private fun onPurchaseResult(result: ActivityResult) {
        // The purchase result is not inspected; any return from that screen moves on to the next
        // step.
        launchNextScreen()
    }

    private fun launchOnboarding() {
        if (state > SplashState.SPLASH) return
        state = SplashState.ONBOARDING

        // Without onboarding or without a launcher, the flow goes straight to the purchase step.
        val onboardingActivity = if (onboardingEnabled) onboardingClass else null

        if (onboardingActivity == null || onboardingLauncher == null) {
            launchPurchaseScreen()
            return
        }

        try {
            showLanguagePicker()
            // Set before launching so the catch can reset it when the launch throws.
            onboardingLaunched = true
            onboardingLauncher?.launch(Intent(this, onboardingActivity))
        } catch (e: Exception) {
            e.printStackTrace()
            onboardingLaunched = false
            launchPurchaseScreen()
        }
    }

    private fun launchPurchaseScreen() {
        if (state >= SplashState.PURCHASE) return
        state = SplashState.PURCHASE

        // Skip this screen if the user already has an entitlement.
        val hasAccess = hasAnyEntitlement()
        // hasAnyEntitlement comes from the billing base class. With any entitlement, or with no
        // purchase class, the purchase screen is skipped and the next screen starts directly.
        val purchaseActivity = if (hasAccess) null else purchaseClass
        if (purchaseActivity != null && purchaseLauncher != null) {
            try {
                purchaseLauncher?.launch(Intent(this, purchaseActivity))
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // If not launching purchase, call next screen
        launchNextScreen()
    }

    private fun maybeShowInterstitial() {
        if (interstitialShown) return
        // The flag is set before the enabled check, so a disabled interstitial also counts as
        // handled and is never checked again.
        interstitialShown = true
        if (interstitialEnabled) {
            showInterstitial()
        }
    }

    private fun launchNextScreen() {
        if (state >= SplashState.NEXT_SCREEN) return
        state = SplashState.NEXT_SCREEN

        maybeShowInterstitial()
        // The splash sequence is over once this step runs. Any pending main screen is opened
        // before startNextScreen, so both calls can happen.
        SplashFlagHelper.setSplashFlag(this, false)

        // Launch next activity if navigation was pending
        resumePendingNavigation()

        // Start next screen
        startNextScreen(onboardingLaunched)
    }

    private fun navigateIfReady() {
        if (navigationStarted.getAndSet(true)) return
        // While onboarding is enabled and the next screen has not started, opening the main screen
        // is deferred to launchNextScreen; otherwise it opens immediately.
        if (onboardingEnabled && state < SplashState.NEXT_SCREEN) {
            pendingNavigation = true
        } else {
            openMainScreen()
        }
    }

    private fun resumePendingNavigation() {
        if (!pendingNavigation) return
        pendingNavigation = false
        openMainScreen()
    }

    private fun setupViews() {
        applySystemInsets(binding.root)

        Glide.with(this)
            .load(logoResId)
            .into(binding.lpImgLogo)

        binding.lpTvAppName.bindText(getString(appNameResId))
    }

    /**
     * Called at the end of onCreate() for post-UI initialization.
     */
    abstract fun setupInit2()

    private fun startProgressTimer() {
        binding.lpProgressBar.max = 100
        binding.lpProgressBar.progress = 0

        // Invalidate any running timer before creating a new one
        progressTimer?.cancel()

        // Counts 5000 ms in TICK_INTERVAL_MS steps. onTick does nothing, so only onFinish affects
        // the flow.
        val timer = object : CountDownTimer(5000L, TICK_INTERVAL_MS) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Ignores a finish from a timer that was stopped, or one that fires while the
                // activity is closing.
                if (timerRunning && !isFinishing && !isDestroyed) {
                    onProgressComplete()
                }
            }
        }

        timer.start()
        progressTimer = timer
        timerRunning = true
    }

    companion object {
        const val TAG2 = "BaseSplash"
        private const val TICK_INTERVAL_MS = 100L
    }
}
