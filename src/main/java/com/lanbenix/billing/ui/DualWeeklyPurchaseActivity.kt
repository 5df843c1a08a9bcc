/*
 * Abstract paywall screen offering two weekly subscription plans: a "direct" plan (plain or
 * intro-priced) and a "trial" plan. In onCreate the screen restores the saved selection, builds
 * the views, and either shows fixed preview plans (premium users) or renders offers from
 * ProductDetailsCache, then schedules a 15-second fallback. When the billing listener reports
 * ready, it observes product details; applyOfferMap resolves trialOffer and directOffer and calls
 * updatePlanUi, which renders everything from loadingState, timedOut, selectedKind and
 * purchaseInFlight. Taps go through selectPlan and startPurchase, which resolves the offer again
 * from the cache and launches checkout. Subclasses supply product ids, labels, the feature list
 * and the result callbacks.
 */
package com.lanbenix.billing.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.MetricAffectingSpan
import android.util.TypedValue
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.text.BidiFormatter
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanbenix.billing.ProductDetailsCache
import com.lanbenix.billing.R
import com.lanbenix.billing.EventLiveData
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.billing.billing.BillingLifecycleObserver
import com.lanbenix.billing.billing.BillingListener
import com.lanbenix.billing.ext.applyWindowConfig
import com.lanbenix.billing.ext.buildPolicySpan
import com.lanbenix.billing.ext.openPrivacyPolicy
import com.lanbenix.billing.ext.openTermsOfService
import com.lanbenix.billing.model.PlanKind
import com.lanbenix.billing.model.PlanResolver
import com.lanbenix.billing.model.ProductOffer
import com.lanbenix.billing.remoteconfig.RemoteConfigHelper
import com.bumptech.glide.Glide
import databinding.ActivityDualWeeklyBinding
import kotlin.math.max
import prefs.PremiumPrefs

/**
 * Subclasses must implement buildPlanItems and the three purchase callbacks; every other hook has
 * a default that a subclass may override.
 */
abstract class DualWeeklyPurchaseActivity : BaseBillingActivity() {

    companion object {
        /**
         * Returned by getDefaultProductId, which trialProductId falls back to, so this is the
         * trial plan's product id unless a subclass overrides one of those hooks.
         */
        const val DEFAULT_PRODUCT_ID = "weekly_trial3d_2026"

        /**
         * Candidate ids for the direct plan. They are passed to RemoteConfigHelper, appended after
         * the remote id in buildProductIds, and registered as subscription ids with billing.
         */
        val WEEKLY_PRODUCT_IDS: List<String> = listOf(
            "weekly_notrial_1_2026", "weekly_notrial_2_2026", "weekly_notrial_3_2026"
        )

        const val PURCHASE_IS_WEEKLY = "purchase_is_weekly"

        /**
         * The next three keys are written in onSaveInstanceState and read back in onCreate.
         */
        private const val KEY_SELECTED_PLAN = "bl_selected_plan"

        private const val KEY_USER_HAS_CHOSEN = "bl_user_has_chosen"

        private const val KEY_PURCHASE_IN_FLIGHT = "bl_purchase_in_flight"

        /**
         * startPurchase ignores taps that come sooner than this after the last accepted tap. For
         * example, a tap at 1000 ms is accepted, one at 1400 ms is dropped (400 < 600), and one at
         * 1700 ms is accepted (700 ≥ 600).
         */
        private const val DEBOUNCE_INTERVAL_MS = 600L

        /**
         * Delay after onCreate before onTimeout gives up on billing. It is scheduled only for
         * non-premium users.
         */
        private const val FALLBACK_TIMEOUT_MS = 15_000L
    }

    private val binding by lazy { ActivityDualWeeklyBinding.inflate(layoutInflater) }
    /**
     * True while offers are awaited. Every value set here triggers refreshFromLoading through the
     * observer, and updatePlanUi treats only an explicit true as loading.
     */
    private val loadingState = EventLiveData<Boolean>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Assigned only in applyOfferMap. A null offer hides its row, and if both are null the screen
     * shows the unavailable state.
     */
    private var directOffer: ProductOffer? = null
    private var trialOffer: ProductOffer? = null
    /**
     * True only when the trial offer was matched through getTrialOfferId. Together with both
     * offers being present, it decides whether the trial switch is shown.
     */
    private var trialEligible = false

    private var userHasChosen = false
    /**
     * Set just before a purchase launches and cleared by the purchase callback and by onResume.
     * While it is true, the button, rows and switch ignore input.
     */
    private var purchaseInFlight = false

    /**
     * Set by onTimeout or onBillingError and never cleared here. Once it is true, updatePlanUi
     * hides the plans on every pass.
     */
    private var timedOut = false

    // Set once billing has answered (ready or error), so the fallback timeout does nothing.
    private var billingResponded = false

    /**
     * Ensures the product-details LiveData gets only one observer, even if onBillingReady runs
     * more than once.
     */
    private var productsObserved = false
    /**
     * Raised by runSuppressed so that setting isChecked from code does not re-enter the switch
     * listener.
     */
    private var suppressChecked = false

    private var lastClickTime = 0L

    private var pulseAnimator: AnimatorSet? = null

    /**
     * Kept so the pending fallback can be cancelled when billing answers or the activity is
     * destroyed.
     */
    private var timeoutRunnable: Runnable? = null

    /**
     * Computed once in onCreate from checkPremium. When it is true, the screen shows only preview
     * plans and never starts a purchase.
     */
    private var isPremium = false

    /**
     * The plan currently highlighted. onCreate overwrites it from saved state, and updatePlanUi
     * switches it to whichever plan actually has an offer.
     */
    private var selectedKind: PlanKind = getDefaultPlanKind()

    override fun createContentView(): View = binding.root

    /**
     * Loads the theme's background image and caps the title width at the content width. setupViews
     * also calls this directly during onCreate.
     */
    override fun onDeferredRun() {
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.bl_background_image, typedValue, true)

        // Posting defers the load until the view is attached. The finishing/destroyed check
        // matters because Glide refuses to start loads for a destroyed activity.
        binding.ivBackground.post {
            if (!isFinishing && !isDestroyed) {
                Glide.with(this)
                    .load(typedValue.resourceId)
                    .override(1000)
                    .into(binding.ivBackground)
            }
        }
        binding.tvTitle.maxWidth = binding.layoutContent.width
    }

    /**
     * One-time view setup run from onCreate: the feature list, accessibility grouping, the policy
     * text with links, and the initial insets handling.
     */
    private fun setupViews() {
        onDeferredRun()
        val recyclerView: RecyclerView = binding.rvItems
        recyclerView.adapter = PlanItemAdapter().apply { setItems(buildPlanItems()) }
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Each row is announced as a single unit. Its spoken text is the contentDescription that
        // updatePlanUi builds.
        ViewCompat.setScreenReaderFocusable(binding.rowDirect, true)
        ViewCompat.setScreenReaderFocusable(binding.rowTrial, true)

        // With resolveRefs set to true, data holds the resolved color int for a color attribute.
        val linkColor = TypedValue().apply {
            theme.resolveAttribute(R.attr.bl_link_color, this, true)
        }.data

        val tvTerms = getString(R.string.bl_terms)
        val tvPrivacy = getString(R.string.bl_privacy_policy)
        // Both link labels are formatted into the disclosure so buildPolicySpan can find them
        // inside it and attach the click handlers.
        val disclosureText = getString(R.string.bl_description_policy, tvTerms, tvPrivacy)

        binding.tvPolicy.text = buildPolicySpan(
            disclosureText,
            tvTerms,
            tvPrivacy,
            linkColor,
            { openTermsOfService() },
            { openPrivacyPolicy() }
        )
        // Without LinkMovementMethod, the clickable spans in the policy text would not receive
        // taps.
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()

        val rootView: View = binding.root
        val scrollContainer: ScrollView = binding.scrollView
        val purchaseButton: View = binding.view
        // Applied again at the end of updatePlanUi, hidePlanUi and showPreviewPlans, because each
        // of them changes which views are visible.
        setupInsetsListener(rootView, scrollContainer, purchaseButton)
    }

    private fun bindClickListeners() {
        val ids = binding
        ids.btnClose.setOnClickListener { finish() }

        // All guards (premium, in-flight, debounce, entitlement, missing offer) live inside
        // startPurchase.
        ids.btnPurchase.setOnClickListener {
            startPurchase()
        }

        // Tapping a row selects the plan and buys it in one step. In premium preview mode,
        // selectPlan still moves the highlight, but startPurchase returns immediately.
        ids.rowDirect.setOnClickListener {
            if (purchaseInFlight || (!isPremium && directOffer == null)) return@setOnClickListener
            selectPlan(PlanKind.DIRECT)
            startPurchase()
        }
        ids.rowTrial.setOnClickListener {
            if (purchaseInFlight || (!isPremium && trialOffer == null)) return@setOnClickListener
            selectPlan(PlanKind.TRIAL)
            startPurchase()
        }

        // The switch only moves the selection between the plans; it never starts a purchase.
        ids.swEnableFreeTrial.setOnCheckedChangeListener { _, checked ->
            if (suppressChecked || purchaseInFlight) return@setOnCheckedChangeListener
            val kind = if (checked) PlanKind.TRIAL else PlanKind.DIRECT
            // Outside premium, turning on a plan that has no offer re-renders instead, and the
            // render puts the switch back to selectedKind while suppression is active.
            if (!isPremium && (if (kind == PlanKind.TRIAL) trialOffer == null else directOffer == null)) {
                refreshFromLoading()
                return@setOnCheckedChangeListener
            }
            selectPlan(kind)
        }
    }

    private fun observeLoading() {
        loadingState.observe(this) { refreshFromLoading() }
    }

    /**
     * Read once in onCreate. Returning true switches the screen into preview mode and skips remote
     * config, the fallback timeout and all billing handling.
     */
    protected open fun checkPremium(): Boolean = false

    /**
     * Called on every updatePlanUi pass that finds a timeout, a billing error or no offers, so it
     * can run more than once.
     */
    protected open fun onPlansUnavailable() {}

    /**
     * Called from selectPlan after selectedKind is updated, for both row taps and switch changes.
     */
    open fun onDirectPlanClicked(kind: PlanKind) {}

    open fun isBestOfferVisible(): Boolean = true

    open fun getSubscriptionIds(): List<String> = emptyList()

    open fun getDefaultProductId(): String = DEFAULT_PRODUCT_ID

    open fun getPromoCode(): String = ""

    open fun getDefaultPlanKind(): PlanKind = PlanKind.TRIAL

    open fun getPreferredProductId(): String? = null

    /**
     * This id comes first in buildProductIds, so it takes precedence over the fixed weekly list
     * when duplicates are removed.
     */
    open fun getRemoteProductId(): String =
        RemoteConfigHelper.getWeeklyProductId(this, getWeeklyProductIds())

    open fun getInAppProductIds(): List<String> = emptyList()

    open fun getWeeklyProductIds(): List<String> = WEEKLY_PRODUCT_IDS

    /**
     * The default picks the label from whether the offer has a free trial; kind is not used.
     */
    open fun buildContinueLabel(kind: PlanKind, offer: ProductOffer?): CharSequence =
        if (offer?.hasFreeTrial == true) getString(R.string.bl_start_free_trial) else getString(R.string.bl_continue)

    /**
     * Controls whether startPulseAnimation runs and whether onResume and onPause resume or pause
     * animationView and pulseAnimator.
     */
    open fun usesPulseAnimation(): Boolean = false

    /**
     * Passed to PlanResolver.findTrialOffer. A match also sets trialEligible to true.
     */
    open fun getTrialOfferId(): String? = null

    open fun trialProductId(): String = getDefaultProductId()

    /**
     * Called only after a purchase result in which an entitlement is found, just before RESULT_OK
     * is set and the screen finishes.
     */
    abstract fun onPurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?)

    abstract fun onPurchaseError(responseCode: Int, message: String)

    /**
     * Called at the end of every non-premium onBillingReady, including the case where the screen
     * is about to finish because of an existing entitlement.
     */
    abstract fun onCheckoutFinished()

    abstract fun buildPlanItems(): List<PurchaseFeature>

    /**
     * Startup order matters here: isPremium must be known before anything else branches on it, and
     * setupViews runs before the listeners and the loading observer that depend on its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowConfig()
        super.onCreate(savedInstanceState)
        isPremium = checkPremium()
        loadingState.value = true
        // runCatching turns an unknown saved enum name into null, so the default plan is used
        // instead of crashing.
        selectedKind = savedInstanceState?.getString(KEY_SELECTED_PLAN)
            ?.let { runCatching { PlanKind.valueOf(it) }.getOrNull() }
            ?: getDefaultPlanKind()
        userHasChosen = savedInstanceState?.getBoolean(KEY_USER_HAS_CHOSEN) ?: false
        // onResume clears this flag again, so a restored value lasts only until the first resume.
        purchaseInFlight = savedInstanceState?.getBoolean(KEY_PURCHASE_IN_FLIGHT) ?: false
        if (!isPremium) {
            RemoteConfigHelper.fetch(this)
        }
        setupViews()
        bindClickListeners()
        observeLoading()
        if (isPremium) {
            loadingState.value = false
            showPreviewPlans()
        } else {
            // With an empty cache the spinner stays up until billing answers. Otherwise the cached
            // offers render at once, and applyOfferMap writes them back to the cache.
            if (ProductDetailsCache.getCachedDetails().isEmpty()) {
                loadingState.value = true
            } else {
                loadingState.value = false
                applyOfferMap(ProductDetailsCache.getCachedDetails())
            }
        }
        startPulseAnimation()
        if (!isPremium) {
            scheduleTimeout()
        }
    }

    /**
     * Coming back from the purchase sheet clears the in-flight flag and re-renders, which
     * re-enables the button and rows.
     */
    override fun onResume() {
        super.onResume()
        purchaseInFlight = false
        refreshFromLoading()
        if (usesPulseAnimation()) {
            binding.animationView.resumeAnimation()
            pulseAnimator?.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (usesPulseAnimation()) {
            binding.animationView.pauseAnimation()
            pulseAnimator?.pause()
        }
    }

    /**
     * Removing the timeout keeps onTimeout from touching views after destruction. Listeners are
     * removed before cancel so that no end callbacks fire.
     */
    override fun onDestroy() {
        timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        pulseAnimator?.removeAllListeners()
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SELECTED_PLAN, selectedKind.name)
        outState.putBoolean(KEY_USER_HAS_CHOSEN, userHasChosen)
        outState.putBoolean(KEY_PURCHASE_IN_FLIGHT, purchaseInFlight)
    }

    /**
     * Single re-render entry point used by the loading observer, selectPlan, onResume and the
     * switch. Premium users always get the preview.
     */
    private fun refreshFromLoading() {
        if (isPremium) {
            showPreviewPlans()
            return
        }
        updatePlanUi()
    }

    /**
     * Main render pass for real offers. It shows the spinner while loading, the unavailable state
     * on timeout or when there are no offers, and otherwise both rows, the switch, the breakdown
     * texts and the button for selectedKind.
     */
    private fun updatePlanUi() {
        val loading = loadingState.value == true

        binding.llLoading.root.visibility = if (loading) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the banner's space reserved while the spinner shows.
        binding.clBannerPurchase.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        if (loading) {
            binding.btnPurchase.visibility = View.INVISIBLE
            return
        }

        val direct = directOffer
        val trial = trialOffer
        if (timedOut || (direct == null && trial == null)) {
            hidePlanUi()
            onPlansUnavailable()
            return
        }

        // Falls back to whichever plan exists. For example, with TRIAL selected, trial null and
        // direct present, the first line switches to DIRECT and the second leaves it alone. Both
        // offers being null cannot reach this point.
        if (selectedKind == PlanKind.TRIAL && trial == null) selectedKind = PlanKind.DIRECT
        if (selectedKind == PlanKind.DIRECT && direct == null) selectedKind = PlanKind.TRIAL

        binding.btnPurchase.visibility = View.VISIBLE
        binding.btnPurchase.isEnabled = !purchaseInFlight
        binding.btnPurchase.alpha = 1f

        val hasBothOffers = direct != null && trial != null
        binding.swEnableFreeTrial.visibility = if (hasBothOffers && trialEligible) View.VISIBLE else View.GONE
        binding.swEnableFreeTrial.text = getString(
            if (selectedKind == PlanKind.TRIAL) R.string.bl_free_trial_enabled else R.string.bl_enable_free_trial
        )

        binding.rowDirect.visibility = if (direct != null) View.VISIBLE else View.GONE
        binding.rowTrial.visibility = if (trial != null) View.VISIBLE else View.GONE

        binding.rowDirect.isClickable = !purchaseInFlight
        binding.rowTrial.isClickable = !purchaseInFlight

        binding.tvBestOffer.visibility = if (direct != null && isBestOfferVisible()) View.VISIBLE else View.GONE

        // Syncs the switch and radio buttons without firing the switch listener.
        runSuppressed {
            binding.swEnableFreeTrial.isChecked = selectedKind == PlanKind.TRIAL
            binding.rbDirect.isChecked = selectedKind == PlanKind.DIRECT
            binding.rbTrial.isChecked = selectedKind == PlanKind.TRIAL
        }

        binding.rowDirect.setBackgroundResource(
            if (selectedKind == PlanKind.DIRECT) R.drawable.bl_bg_plan_selected else R.drawable.bl_bg_plan_unselected
        )
        binding.rowTrial.setBackgroundResource(
            if (selectedKind == PlanKind.TRIAL) R.drawable.bl_bg_plan_selected else R.drawable.bl_bg_plan_unselected
        )

        val selectedColor = resolveThemeColor(R.attr.bl_selected_text_color)
        val unselectedColor = resolveThemeColor(R.attr.bl_unselected_text_color)

        direct?.let { offer ->
            bindOfferRow(
                totalPriceTv = binding.tvDirectTitle,
                priceTv = binding.tvDirectSubtitle,
                subscriptionPriceTv = binding.tvDirectPrice,
                offer = offer,
                isSelected = selectedKind == PlanKind.DIRECT,
                selectedColor = selectedColor,
                unselectedColor = unselectedColor
            )
            // Includes the subtitle only while it is visible; joinNonBlank then drops empty parts
            // and joins the rest with ", ".
            binding.rowDirect.contentDescription = joinNonBlank(
                binding.tvDirectTitle.text,
                binding.tvDirectSubtitle.takeIf { it.isVisible }?.text,
                binding.tvDirectPrice.text
            )
        }

        trial?.let { offer ->
            bindOfferRow(
                totalPriceTv = binding.tvTrialTitle,
                priceTv = binding.tvTrialSubtitle,
                subscriptionPriceTv = binding.tvTrialPrice,
                offer = offer,
                isSelected = selectedKind == PlanKind.TRIAL,
                selectedColor = selectedColor,
                unselectedColor = unselectedColor
            )
            binding.rowTrial.contentDescription = joinNonBlank(
                binding.tvTrialTitle.text,
                binding.tvTrialSubtitle.takeIf { it.isVisible }?.text,
                binding.tvTrialPrice.text
            )
        }

        // Only the selected plan's renewal breakdown is shown; the other plan's pair is hidden.
        val showDirectBreakdown = direct != null && selectedKind == PlanKind.DIRECT
        val showTrialBreakdown = trial != null && selectedKind == PlanKind.TRIAL
        binding.tvGuideDirect.visibility = if (showDirectBreakdown) View.VISIBLE else View.GONE
        binding.tvSub2Direct.visibility = if (showDirectBreakdown) View.VISIBLE else View.GONE
        binding.tvGuideTrial.visibility = if (showTrialBreakdown) View.VISIBLE else View.GONE
        binding.tvSub2Trial.visibility = if (showTrialBreakdown) View.VISIBLE else View.GONE
        binding.tvSub3.visibility = View.VISIBLE

        binding.tvPolicy.visibility = View.VISIBLE

        val chosenOffer = if (selectedKind == PlanKind.DIRECT) direct else trial
        // Never null after the fallback above, but checked so that a missing offer skips the texts
        // instead of crashing.
        if (chosenOffer != null) {
            val priceTv = if (selectedKind == PlanKind.DIRECT) binding.tvGuideDirect else binding.tvGuideTrial
            val subtitleTv = if (selectedKind == PlanKind.DIRECT) binding.tvSub2Direct else binding.tvSub2Trial
            priceTv.text = buildRenewalDescription(chosenOffer)
            subtitleTv.text = buildDirectSubtitle(chosenOffer)
            updateTrialMessage(chosenOffer)
        }

        binding.btnPurchase.text = buildContinueLabel(
            selectedKind,
            if (selectedKind == PlanKind.DIRECT) directOffer else trialOffer
        )

        val rootView: View = binding.root
        val scrollContainer: ScrollView = binding.scrollView
        val purchaseButton: View = binding.view
        setupInsetsListener(rootView, scrollContainer, purchaseButton)
    }

    /**
     * Unavailable state: the button stays visible but disabled at half opacity. tvMessageTrial
     * becomes INVISIBLE so its space is kept, and the policy text stays visible.
     */
    private fun hidePlanUi() {
        binding.btnPurchase.visibility = View.VISIBLE
        binding.btnPurchase.isEnabled = false
        binding.btnPurchase.alpha = 0.5f
        binding.swEnableFreeTrial.visibility = View.GONE
        binding.rowDirect.visibility = View.GONE
        binding.rowTrial.visibility = View.GONE
        binding.tvBestOffer.visibility = View.GONE
        binding.tvMessageTrial.visibility = View.INVISIBLE
        binding.tvGuideDirect.visibility = View.GONE
        binding.tvSub2Direct.visibility = View.GONE
        binding.tvGuideTrial.visibility = View.GONE
        binding.tvSub2Trial.visibility = View.GONE
        binding.tvSub3.visibility = View.GONE
        binding.tvPolicy.visibility = View.VISIBLE
        val rootView: View = binding.root
        val scrollContainer: ScrollView = binding.scrollView
        val purchaseButton: View = binding.view
        setupInsetsListener(rootView, scrollContainer, purchaseButton)
    }

    // Shows both plans with sample prices instead of the store offers.
    private fun showPreviewPlans() {
        // Unlike updatePlanUi, this ignores the offers and loading state entirely. Both rows are
        // always shown and clickable, and every text comes from fixed values.
        binding.llLoading.root.visibility = View.GONE
        binding.clBannerPurchase.visibility = View.VISIBLE
        binding.btnPurchase.visibility = View.VISIBLE
        binding.btnPurchase.isEnabled = true
        binding.btnPurchase.alpha = 1f
        binding.swEnableFreeTrial.visibility = View.VISIBLE
        binding.rowDirect.visibility = View.VISIBLE
        binding.rowTrial.visibility = View.VISIBLE
        binding.rowDirect.isClickable = true
        binding.rowTrial.isClickable = true
        binding.tvBestOffer.visibility = if (isBestOfferVisible()) View.VISIBLE else View.GONE

        val isTrial = selectedKind == PlanKind.TRIAL
        binding.swEnableFreeTrial.text = getString(
            if (isTrial) R.string.bl_free_trial_enabled else R.string.bl_enable_free_trial
        )
        runSuppressed {
            binding.swEnableFreeTrial.isChecked = isTrial
            binding.rbDirect.isChecked = !isTrial
            binding.rbTrial.isChecked = isTrial
        }

        binding.rowDirect.setBackgroundResource(
            if (!isTrial) R.drawable.bl_bg_plan_selected else R.drawable.bl_bg_plan_unselected
        )
        binding.rowTrial.setBackgroundResource(
            if (isTrial) R.drawable.bl_bg_plan_selected else R.drawable.bl_bg_plan_unselected
        )

        val selectedColor = resolveThemeColor(R.attr.bl_selected_text_color)
        val unselectedColor = resolveThemeColor(R.attr.bl_unselected_text_color)
        val directColor = if (!isTrial) selectedColor else unselectedColor
        binding.tvDirectTitle.setTextColor(directColor)
        binding.tvDirectPrice.setTextColor(directColor)
        binding.tvDirectSubtitle.setTextColor(directColor)
        binding.tvDirectTitle.text = getString(R.string.bl_label_intro_days, 7)
        binding.tvDirectSubtitle.visibility = View.VISIBLE
        binding.tvDirectSubtitle.text = getString(R.string.bl_label_weekly_trial_then, "\$11.99")
        binding.tvDirectPrice.text = getString(R.string.bl_label_price_week, "\$1.99")

        val trialColor = if (isTrial) selectedColor else unselectedColor
        binding.tvTrialTitle.setTextColor(trialColor)
        binding.tvTrialPrice.setTextColor(trialColor)
        binding.tvTrialTitle.text = getString(R.string.bl_label_trial_days, 3)
        // The trial row has no subtitle in preview, which matches the free-trial layout in
        // bindOfferRow.
        binding.tvTrialSubtitle.visibility = View.GONE
        binding.tvTrialPrice.text = buildTrialPriceSpan("\$14.99")

        binding.tvMessageTrial.visibility = View.VISIBLE
        if (isTrial) {
            binding.tvMessageTrial.text = getString(R.string.bl_message_trial)
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.tvMessageTrial, R.drawable.bl_ic_message_trial, 0, 0, 0
            )
        } else {
            binding.tvMessageTrial.text = getString(R.string.bl_message_direct)
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.tvMessageTrial, R.drawable.bl_ic_message_direct, 0, 0, 0
            )
        }

        binding.tvGuideDirect.visibility = if (!isTrial) View.VISIBLE else View.GONE
        binding.tvSub2Direct.visibility = if (!isTrial) View.VISIBLE else View.GONE
        binding.tvGuideTrial.visibility = if (isTrial) View.VISIBLE else View.GONE
        binding.tvSub2Trial.visibility = if (isTrial) View.VISIBLE else View.GONE
        binding.tvSub3.visibility = View.VISIBLE
        binding.tvPolicy.visibility = View.VISIBLE

        if (!isTrial) {
            binding.tvGuideDirect.text = getString(R.string.bl_description_1_intro, "\$1.99", 7, "\$11.99")
            binding.tvSub2Direct.text = getString(R.string.bl_description_2_weekly)
        } else {
            binding.tvGuideTrial.text = getString(R.string.bl_description_1_trial, "\$14.99", 3)
            binding.tvSub2Trial.text = getString(R.string.bl_description_2_trial, "\$14.99")
        }

        binding.btnPurchase.text = getString(if (isTrial) R.string.bl_start_free_trial else R.string.bl_continue)

        val rootView: View = binding.root
        val scrollContainer: ScrollView = binding.scrollView
        val purchaseButton: View = binding.view
        setupInsetsListener(rootView, scrollContainer, purchaseButton)
    }

    /**
     * Used for whichever plan is selected, not only the direct one. The text depends only on
     * whether the offer has a free trial.
     */
    private fun buildDirectSubtitle(offer: ProductOffer): String =
        if (offer.hasFreeTrial) {
            getString(R.string.bl_description_2_trial, offer.renewalPrice.wrapBidi())
        } else {
            getString(R.string.bl_description_2_weekly)
        }

    /**
     * Period length in days times the number of cycles, with at least one cycle. For example, 7
     * days × 2 cycles = 14; 7 days with 0 cycles = 7; no intro period = 0.
     */
    private fun introDurationDays(offer: ProductOffer): Int =
        (offer.introPeriod?.totalDays ?: 0) * max(1, offer.introCycles)

    /**
     * Fills one plan row in one of three layouts. A free trial takes precedence over an intro
     * price, and the plain weekly price is used when neither applies. Only the title and price
     * views are recolored here.
     */
    private fun bindOfferRow(
        totalPriceTv: TextView,
        priceTv: TextView,
        subscriptionPriceTv: TextView,
        offer: ProductOffer,
        isSelected: Boolean,
        selectedColor: Int,
        unselectedColor: Int
    ) {
        val color = if (isSelected) selectedColor else unselectedColor
        totalPriceTv.setTextColor(color)
        subscriptionPriceTv.setTextColor(color)

        // Bidi wrapping keeps the formatted price intact when it is embedded in right-to-left
        // text.
        val formattedPrice = offer.renewalPrice.wrapBidi()

        when {
            offer.hasFreeTrial -> {
                // Falls back to 0 days when the offer has no trial period.
                val trialDays = offer.freeTrialPeriod?.totalDays ?: 0
                totalPriceTv.text = getString(R.string.bl_label_trial_days, trialDays)
                priceTv.visibility = View.GONE
                subscriptionPriceTv.text = buildTrialPriceSpan(formattedPrice)
            }
            offer.hasIntroPrice -> {
                val introDays = introDurationDays(offer)
                // A missing intro price becomes an empty wrapped string rather than the text
                // "null".
                val introPrice = (offer.introPrice ?: "").wrapBidi()
                totalPriceTv.text = getString(R.string.bl_label_intro_days, introDays)
                priceTv.visibility = View.VISIBLE
                priceTv.text = getString(R.string.bl_label_weekly_trial_then, formattedPrice)
                subscriptionPriceTv.text = getString(R.string.bl_label_price_week, introPrice)
            }
            else -> {
                totalPriceTv.text = getString(R.string.bl_label_weekly)
                priceTv.visibility = View.GONE
                subscriptionPriceTv.text = getString(R.string.bl_label_price_week, formattedPrice)
            }
        }
    }

    /**
     * Picks the message and icon from whether the offer has a free trial. Any call here makes the
     * message visible again, undoing hidePlanUi's INVISIBLE.
     */
    private fun updateTrialMessage(offer: ProductOffer) {
        binding.tvMessageTrial.visibility = View.VISIBLE

        if (offer.hasFreeTrial) {
            binding.tvMessageTrial.text = getString(R.string.bl_message_trial)
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.tvMessageTrial, R.drawable.bl_ic_message_trial, 0, 0, 0
            )
        } else {
            binding.tvMessageTrial.text = getString(R.string.bl_message_direct)
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.tvMessageTrial, R.drawable.bl_ic_message_direct, 0, 0, 0
            )
        }
    }

    /**
     * Uses the same precedence as bindOfferRow (free trial, then intro price, then plain weekly),
     * so the breakdown always matches the row's layout.
     */
    private fun buildRenewalDescription(offer: ProductOffer): String {
        val renewalPrice = offer.renewalPrice.wrapBidi()

        return when {
            offer.hasFreeTrial -> {
                getString(R.string.bl_description_1_trial, renewalPrice, offer.freeTrialPeriod?.totalDays ?: 0)
            }
            offer.hasIntroPrice -> {
                val introPrice = (offer.introPrice ?: "").wrapBidi()
                getString(R.string.bl_description_1_intro, introPrice, introDurationDays(offer), renewalPrice)
            }
            else -> {
                getString(R.string.bl_description_1_2, renewalPrice)
            }
        }
    }

    /**
     * Called with cached details in onCreate and with each LiveData emission. It resolves the
     * trial offer from trialProductId's details and the direct offer from the ordered candidate
     * ids, stores the map and re-renders.
     */
    private fun applyOfferMap(offerMap: Map<String, ProductDetails>) {
        val (resolvedTrial, eligible) = resolveOfferPair(offerMap[trialProductId()])
        trialOffer = resolvedTrial
        trialEligible = eligible

        val ids = buildProductIds()
        directOffer = PlanResolver.selectDirectOffer(
            ids,
            ids.associateWith { id -> offerMap[id] },
            getPreferredProductId()
        )

        ProductDetailsCache.saveDetails(offerMap)
        updatePlanUi()
    }

    /**
     * The state changes before the hook so onDirectPlanClicked runs with selectedKind already
     * updated, and the final render reflects it.
     */
    private fun selectPlan(kind: PlanKind) {
        userHasChosen = true
        selectedKind = kind
        onDirectPlanClicked(kind)
        refreshFromLoading()
    }

    /**
     * Formats the price into the "then" label and gives the text before the price the size and
     * typeface of tvDirectSubtitle; the price keeps the target view's style. For example, if the
     * price starts at index 8, characters 0–7 get both spans.
     */
    private fun buildTrialPriceSpan(price: CharSequence): CharSequence {
        val wrappedPrice = getString(R.string.bl_label_weekly_trial_then, price)
        val priceStart = wrappedPrice.indexOf(price.toString())
        // −1 (price not found) or 0 (nothing before the price) leaves nothing to style, so the
        // plain string is returned.
        if (priceStart <= 0) return wrappedPrice

        val referenceTextView = binding.tvDirectSubtitle

        val builder = SpannableString(wrappedPrice)
        builder.setSpan(
            AbsoluteSizeSpan(referenceTextView.textSize.toInt()),
            0,
            priceStart,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            CustomTypefaceSpan(referenceTextView.typeface ?: Typeface.DEFAULT),
            0,
            priceStart,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    private fun startPulseAnimation() {
        if (!usesPulseAnimation()) return
        // Respect the system "remove animations" setting (API 26+).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !ValueAnimator.areAnimatorsEnabled()) return

        // Nine keyframes spread over 1400 ms make eight steps of 175 ms each. The scale reaches
        // 1.1 at 175 ms and 525 ms, returns to 1 by 700 ms, and then holds until the cycle
        // restarts.
        val scaleX = ObjectAnimator.ofFloat(
            binding.animationView, "scaleX",
            1f, 1.1f, 1f, 1.1f, 1f, 1f, 1f, 1f, 1f
        ).apply {
            duration = 1400L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

        val scaleY = ObjectAnimator.ofFloat(
            binding.animationView, "scaleY",
            1f, 1.1f, 1f, 1.1f, 1f, 1f, 1f, 1f, 1f
        ).apply {
            duration = 1400L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

        // Playing both axes together keeps the scale uniform. onPause and onResume pause and
        // resume this set.
        pulseAnimator = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            start()
        }
    }

    override fun createBillingConfig(): BillingListener = object : BillingListener {
        override fun onBillingSetupStarted() {}

        // The purchase list is not inspected; hasAnyEntitlement decides. Non-premium users who are
        // entitled are marked premium and the screen finishes with RESULT_OK.
        override fun onPurchasesUpdated(purchases: List<Purchase>) {
            if (!isPremium && hasAnyEntitlement()) {
                PremiumPrefs.setPremium(this@DualWeeklyPurchaseActivity, true)
                setResult(RESULT_OK)
                finish()
            }
        }

        // Counts as a billing answer, so the pending timeout is cancelled. Setting timedOut makes
        // every later render show the unavailable state, and only then is the subclass notified.
        override fun onBillingError(responseCode: Int, message: String) {
            if (isPremium) return
            billingResponded = true
            timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
            loadingState.value = false
            timedOut = true
            updatePlanUi()
            onPurchaseError(responseCode, message)
        }

        override fun onBillingDisconnected() {}

        // An existing entitlement finishes the screen without setting a result. Otherwise product
        // details are observed once, and onCheckoutFinished runs in both cases.
        override fun onBillingReady() {
            if (isPremium) return
            billingResponded = true
            timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
            loadingState.value = false
            if (hasAnyEntitlement()) {
                finish()
            } else if (!productsObserved) {
                productsObserved = true
                getProductDetailsLiveData()?.observe(this@DualWeeklyPurchaseActivity) { offerMap ->
                    applyOfferMap(offerMap)
                }
            }
            onCheckoutFinished()
        }

        // Union of subclass ids, the trial id and the weekly ids, with blanks dropped and
        // duplicates keeping their first position. With the defaults this gives the trial id
        // followed by the three weekly ids.
        override fun getSubscriptionProductIds(): List<String> =
            (getSubscriptionIds() + trialProductId() + getWeeklyProductIds())
                .filter { !it.isBlank() }
                .distinct()

        override fun attachToLifecycle() {
            billingManager?.let { lifecycle.addObserver(it) }
        }

        override fun getInAppProductIds(): List<String> =
            this@DualWeeklyPurchaseActivity.getInAppProductIds()
    }

    /**
     * The remote id goes first, then the weekly list, with blanks dropped and duplicates removed.
     * For example, a remote id equal to the second weekly id yields [second, first, third]; a
     * blank remote id leaves just the weekly list.
     */
    private fun buildProductIds(): List<String> =
        (listOf(getRemoteProductId()) + getWeeklyProductIds())
            .filter { !it.isBlank() }
            .distinct()

    private fun scheduleTimeout() {
        val runnable = Runnable { onTimeout() }
        timeoutRunnable = runnable
        mainHandler.postDelayed(runnable, FALLBACK_TIMEOUT_MS)
    }

    /**
     * Does nothing if billing already answered. Otherwise it ends loading and shows the
     * unavailable state for good.
     */
    private fun onTimeout() {
        if (billingResponded) return
        timedOut = true
        loadingState.value = false
        updatePlanUi()
    }

    /**
     * Prefers the trial offer matched by getTrialOfferId and marks it eligible. Otherwise it falls
     * back to the product's base offer and marks the trial as not eligible.
     */
    private fun resolveOfferPair(details: ProductDetails?): Pair<ProductOffer?, Boolean> {
        val trialById = PlanResolver.findTrialOffer(details, getTrialOfferId())
        if (trialById != null) {
            return trialById to true
        }

        val noTrial = PlanResolver.findBaseOffer(details, null)
        return noTrial to false
    }

    private fun resolveThemeColor(attr: Int): Int =
        TypedValue().apply { theme.resolveAttribute(attr, this, true) }.data

    /**
     * The finally block clears the flag even if the block throws, so the switch listener cannot
     * stay muted.
     */
    private inline fun runSuppressed(block: () -> Unit) {
        suppressChecked = true
        try {
            block()
        } finally {
            suppressChecked = false
        }
    }

    private fun joinNonBlank(vararg parts: CharSequence?): String =
        parts.filterNotNull()
            .map { it.toString() }
            .filter { !it.isBlank() }
            .joinToString(", ")

    private fun String.wrapBidi(): String =
        BidiFormatter.getInstance().unicodeWrap(this)

    /**
     * Guards run in order: premium or already in flight, debounce, existing entitlement (which
     * finishes the screen), then offer resolution. Only after all of them does the in-flight flag
     * go up and checkout launch.
     */
    private fun startPurchase() {
        if (isPremium || purchaseInFlight) return
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < DEBOUNCE_INTERVAL_MS) return
        lastClickTime = now

        if (hasAnyEntitlement()) {
            finish()
            return
        }

        // The offer is resolved again from ProductDetailsCache at tap time rather than taken from
        // the fields shown on screen. If nothing resolves, the tap does nothing and the in-flight
        // flag stays false.
        val offer = when (selectedKind) {
            PlanKind.TRIAL -> resolveOfferPair(
                ProductDetailsCache.getProductDetails(trialProductId())
            ).first
            PlanKind.DIRECT -> {
                val ids = buildProductIds()
                PlanResolver.selectDirectOffer(
                    ids,
                    ids.associateWith { ProductDetailsCache.getProductDetails(it) },
                    getPreferredProductId()
                )
            }
        }
        if (offer == null) return

        purchaseInFlight = true
        // Re-rendering before the launch disables the button and rows right away.
        updatePlanUi()
        launchPurchaseFromModel(
            offer,
            object : BillingLifecycleObserver.PurchaseCallback {
                override fun onReady() {}

                // Clears the in-flight flag first. If an entitlement is found, the user is marked
                // premium, the subclass is notified, and the screen finishes with RESULT_OK;
                // otherwise the re-render re-enables the controls.
                override fun onPurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?) {
                    purchaseInFlight = false
                    if (hasAnyEntitlement()) {
                        PremiumPrefs.setPremium(this@DualWeeklyPurchaseActivity, true)
                        this@DualWeeklyPurchaseActivity.onPurchaseResult(billingResult, purchases)
                        setResult(RESULT_OK)
                        finish()
                        return
                    }
                    updatePlanUi()
                }
            }
        )
    }

    /**
     * Applies the typeface both when measuring and when drawing, so the laid-out width matches the
     * glyphs that are actually drawn.
     */
    private class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

        private fun applyTypeface(paint: TextPaint) {
            paint.typeface = typeface
        }

        override fun updateDrawState(paint: TextPaint) {
            applyTypeface(paint)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyTypeface(paint)
        }
    }
}
