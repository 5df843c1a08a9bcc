package com.lanbenix.languagepicker.splash

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.lanbenix.tormezo.AdManager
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
 * Splash base class with an **onboarding** step.
 *
 * Flow: splash -> onboarding -> next screen.
 * This is the non-billing version, so there is no purchase stage: onboarding is launched
 * once the splash finishes (or skipped) and the flow is finished after the onboarding activity.
 */
abstract class NonBillingBaseSplashWithOnboardingActivity : AppCompatActivity() {

    // ---------------------------------------------------------------------------------------------
    //  Abstract configuration — every client MUST implement these.
    // ---------------------------------------------------------------------------------------------

    /** Drawable resource used as the logo image shown on the splash. */
    abstract val logoResId: Int

    /** String resource used as the app name text shown on the splash. */
    abstract val appNameResId: Int

    /** Opens the next screen. */
    abstract fun showNextScreen()

    /**
     * Called once the flow has reached its end.
     * @param onboardingCompleted always false in this class.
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

    // ---------------------------------------------------------------------------------------------
    //  View binding & state
    // ---------------------------------------------------------------------------------------------

    companion object {
        const val TAG = "BaseSplash"
    }

    private val binding by lazy { SplashActivityBinding.inflate(layoutInflater) }

    private var timerRunning = false
    /**
     * One-shot guard for finishSplash, and the signal requestNextScreen uses to stop holding the
     * request.
     */
    private var navigated = false
    private var pendingNext = false
    private var interstitialEnabled = false
    private var onboardingEnabled = false

    // The timed splash duration has elapsed.
    private var splashFinished = false
    /**
     * Never assigned. It only backs the deprecated getter.
     */
    private var showSplashAd = false

    private var countDownTimer: CountDownTimer? = null
    /**
     * getAndSet makes the first caller the only one that proceeds.
     */
    private val nextStarted = AtomicBoolean(false) // to ensure nextScreen is launched only once

    // Whether the onboarding has been launched (to avoid double launches).
    private var onboardingStarted = false

    private var onboardingLauncher: ActivityResultLauncher<Intent>? = null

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
     * This method is called during the initialization flow if [isInterstitialEnabled] returns true,
     * right before onboarding is launched.
     */
    @Deprecated(message = "The language picker is no longer part of the flow; do this in setupInit().")
    open fun setupLanguagePicker() { /* no-op */ }

    /** Never set by this class; always false. */
    @Deprecated(message = "The splash interstitial was removed; always false.")
    protected val showSplashAd_getter get() = showSplashAd

    /** Wire up launchers, configure the ad flow, then finish construction. */
    override fun onCreate(savedInstanceState: Bundle?) {
        applyLocale(this, R.string.initialLangCode)
        onPreCreate()

        // Launcher for the onboarding callback.
        onboardingLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // Tell the client the onboarding job is done...
            onOnboardingCompleted()
            // Onboarding launches at most once, so this interstitial also shows at most once.
            if (interstitialEnabled) showInterstitialAd()
            finishSplash()
        }

        super.onCreate(savedInstanceState)
        // Unlike the billing variant, this class sets its own content view.
        setContentView(binding.root)
        interstitialEnabled = isInterstitialEnabled
        onboardingEnabled = isOnboardingEnabled
        // Raised while onboarding may run. It is cleared by finishSplash, or when the activity
        // finishes.
        SplashFlagHelper.setSplashFlag(this, onboardingEnabled)

        setupAds()

        setupViews()
        startProgressTimer()
        setupInit()
    }

    override fun onDestroy() {
        onboardingLauncher = null

        countDownTimer?.cancel()
        timerRunning = false

        // Only a finishing activity clears the flag. A recreate keeps it.
        if (isFinishing) SplashFlagHelper.setSplashFlag(this, false)

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        countDownTimer?.cancel()
        timerRunning = false
    }

    override fun onResume() {
        super.onResume()

        if (!splashFinished) {
            // This restarts the full 5 s. A pause at 2 s gives 7 s of splash in total.
            startProgressTimer()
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
        // 5_000 ms with 100 ms ticks. onTick does nothing.
        countDownTimer = object : CountDownTimer(5_000L, 100L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // Drops a finish from a timer already cancelled by onPause, or from an activity
                // that is going away.
                if (!timerRunning || isFinishing || isDestroyed) return
                onSplashTimeout()
            }
        }.start()
        timerRunning = true
    }

    /**
     * Ends the splash phase: hides the logo, title, and progress bar, then tries to continue
     * to onboarding.
     */
    private fun onSplashTimeout() {
        splashFinished = true
        timerRunning = false
        // The logo and title are hidden on timeout, not in onStop.
        binding.lpImgLogo.visibility = View.GONE
        binding.lpTvAppName.visibility = View.GONE
        binding.lpProgressBar.isVisible = false
        tryNavigateToOnboarding()
    }

    /**
     * Starts the ad manager. Its callbacks drive onboarding and the request for the next screen.
     */
    private val adManager by lazy { AdManager.getInstance(applicationContext) }
    private fun setupAds() {
        adManager.load(this, "", object : AdManager.Listener {
            override fun onReady() {
                tryNavigateToOnboarding()
            }

            override fun onFinished() {
                requestNextScreen()
            }
        })
        if (adManager.isFinished()) requestNextScreen()
    }

    /** Launches onboarding once, after the splash has finished and the ad manager is ready. */
    private fun tryNavigateToOnboarding() {
        if (!splashFinished || !adManager.isReady() || isFinishing || isDestroyed || onboardingStarted || navigated) return
        // Set before branching, so the skip, launch and failure paths all run once.
        onboardingStarted = true

        if (!onboardingEnabled || onboardingLauncher == null) {
            // Onboarding off -> finish the flow.
            finishSplash()
            return
        }

        try {
            // Deprecated hook, only when the interstitial is enabled.
            if (interstitialEnabled) setupLanguagePicker()
            val onboardingIntent = Intent(this, OnboardingActivity::class.java).apply {
                putParcelableArrayListExtra("onboarding_items", createOnboardingItems())
            }
            onboardingLauncher?.launch(onboardingIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed launch still completes the flow.
            finishSplash()
        }
    }

    /**
     * Called after the onboarding activity returns (success, back-press, etc.).
     */
    abstract fun onOnboardingCompleted()

    /** Finalise the flow and start the next screen. One-shot. */
    private fun finishSplash() {
        if (navigated) return
        navigated = true

        SplashFlagHelper.setSplashFlag(this, false)
        // Releases a next-screen request that was held while onboarding ran.
        if (pendingNext) {
            pendingNext = false
            showNextScreen()
        }
        // Always false here, even when onboarding ran.
        onNextScreenReady(false)
    }

    /**
     * Carry out the final splash handoff exactly once. If it must wait for
     * onboarding, it is kept pending until [finishSplash] runs.
     */
    private fun requestNextScreen() {
        if (nextStarted.getAndSet(true)) return
        // Holds the request until finishSplash has run. With onboarding off, the request goes
        // through at once.
        if (onboardingEnabled && !navigated) {
            pendingNext = true
            return
        }
        showNextScreen()
    }

    /** Show the interstitial here, after onboarding completes, only if the interstitial is enabled. */
    abstract fun showInterstitialAd()
}
