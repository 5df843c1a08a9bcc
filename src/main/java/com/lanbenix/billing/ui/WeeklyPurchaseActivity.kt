/*
 * Shows a weekly subscription paywall whose prices come from billing product details, either
 * cached when the screen is created or delivered after billing setup. onCreate shows the loading
 * overlay, builds the plan list and the terms links, wires the buttons, and fills in prices from
 * ProductDetailsCache when it has entries. The callbacks built in createBillingConfig hide the
 * overlay. They then either finish at once if already subscribed or observe product details, which
 * updatePrices renders and the cache stores. Tapping purchase builds details for productId and
 * starts the flow; a subscribed result marks premium, reports the purchase, returns RESULT_OK and
 * finishes.
 */
package com.lanbenix.billing.ui

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanbenix.billing.BillingRequestFactory
import com.lanbenix.billing.ObservableFlag
import com.lanbenix.billing.ProductDetailsCache
import com.lanbenix.billing.R
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.lanbenix.billing.billing.BillingCallbacks
import com.lanbenix.billing.ext.createLinkSpannable
import com.lanbenix.billing.ext.openPrivacy
import com.lanbenix.billing.ext.openTerms
import com.lanbenix.billing.ext.prepareWindow
import com.bumptech.glide.Glide
import databinding.ActivityWeeklyPurchaseBinding
import prefs.PremiumPrefs

/**
 * Screen offering a weekly premium subscription.
 *
 * Subclasses provide:
 *   productId, productIds, subscriptionIds, planItems
 *   onPurchaseError / onPurchaseResult / onPurchaseComplete
 */
abstract class WeeklyPurchaseActivity : BaseBillingActivity() {

    /**
     * Inflated on first access, whether that comes from createContentView or setupContent, so both
     * use the same view tree.
     */
    private val binding: ActivityWeeklyPurchaseBinding by lazy {
        ActivityWeeklyPurchaseBinding.inflate(layoutInflater)
    }

    // true while the loading overlay is shown
    private val purchaseFlag = ObservableFlag<Boolean>()

    // ---- App-specific hooks (must be implemented by app module) ----
    abstract val productId: String
    /**
     * productIds and subscriptionIds are read through the getters of the callbacks object on every
     * access, so the base class always sees the subclass values.
     */
    abstract val productIds: List<String>
    abstract val subscriptionIds: List<String>
    /**
     * Handed to PlanAdapter once in setupContent; later changes to this list are not shown.
     */
    abstract val planItems: List<PlanItem>

    abstract fun onPurchaseError(code: Int, message: String)

    /**
     * Invoked only when a flow result leaves isSubscribed true, just before the activity finishes.
     */
    abstract fun onPurchaseResult(billingResult: BillingResult, purchases: List<Purchase?>?)
    /**
     * Forwarded from the billing callback even when that callback has already requested finish.
     */
    abstract fun onPurchaseComplete()

    // --- UI Setup ---
    private fun setupContent() {
        // Runs first so the background load and the title width update are queued before the rest
        // of the content.
        onDeferredCheck()

        binding.rvPlans.apply {
            adapter = PlanAdapter().apply { setItems(planItems) }
            layoutManager = LinearLayoutManager(this@WeeklyPurchaseActivity, LinearLayoutManager.VERTICAL, false)
        }

        // resolve the theme's link color
        val tv = TypedValue()
        // resolveRefs is true, so tv.data holds the final color value rather than a reference to
        // one.
        theme.resolveAttribute(R.attr.linkColor, tv, true)
        val linkColor = tv.data

        val terms = getString(R.string.bl_terms)
        val privacy = getString(R.string.bl_privacy_policy)
        // The terms and privacy strings are inserted into the notice so createLinkSpannable can
        // find those same substrings and make them clickable.
        val full = getString(R.string.bl_terms_policy_notice, terms, privacy)

        val spannable = full.createLinkSpannable(
            termsText = terms,
            privacyText = privacy,
            linkColor = linkColor,
            onTermsClick = { openTerms() },
            onPrivacyClick = { openPrivacy() }
        )

        binding.tvTermsPolicy.apply {
            text = spannable
            // Without a LinkMovementMethod the clickable spans would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // updatePrices calls this again after it rewrites the price texts.
        setupWindow(binding.root, binding.scrollView, binding.view)
    }

    private fun observeLoading() {
        // A true value set in onCreate shows the overlay until a billing callback writes false.
        purchaseFlag.observe(this) { isLoading ->
            binding.llLoading.root.isVisible = isLoading
        }
    }

    // --- Launch purchase flow ---
    private fun launchPurchase(productDetails: ProductDetails?) {
        // This Activity extends BaseBillingActivity which provides launchPurchaseFlow(...)
        productDetails?.let {
            // When productDetails is null, nothing is launched and no feedback is given.
            launchPurchaseFlow(it, object : BillingActivityLifeCycle.BillingFlowListener {
                override fun onFlowStart() { }
                // The result is acted on only if isSubscribed is true afterwards; otherwise the
                // screen stays open.
                override fun onFlowResult(result: BillingResult, purchases: List<Purchase>?) {
                    // If subscription active after handling, complete flow
                    if (isSubscribed) {
                        // Premium is recorded before the caller gets RESULT_OK, so it is already
                        // set when the caller resumes.
                        PremiumPrefs.markPremium(this@WeeklyPurchaseActivity, true)
                        onPurchaseResult(result, purchases)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            })
        }
    }

    /**
     * A freeDays value of 0 selects the non-trial strings.
     */
    private fun showDefaultPrices(freeDays: Int = 0) = updatePrices("$3.99", freeDays)

    private fun updatePrices(weeklyPrice: String, freeTrialDays: Int) {
        // For example, "$1.99" with 3 days gives the trial title and description formatted with
        // both values and the start-trial button; 0 or a negative count uses the plain strings.
        if (freeTrialDays > 0) {
            binding.tvPrice.text = getString(R.string.bl_trial_price_title, weeklyPrice, freeTrialDays)
            binding.btnPurchase.text = getString(R.string.bl_start_trial)
            binding.tvPriceDescription.text = getString(R.string.bl_trial_price_description, weeklyPrice, freeTrialDays)
        } else {
            binding.tvPrice.text = getString(R.string.bl_price_title, weeklyPrice)
            binding.btnPurchase.text = getString(R.string.bl_subscribe)
            binding.tvPriceDescription.text = getString(R.string.bl_price_description, weeklyPrice)
        }
        // The price note is set in both branches.
        binding.tvPriceNote.text = getString(R.string.bl_price_note, weeklyPrice)
        val scroll = binding.scrollView
        setupWindow(binding.root, scroll, binding.view)
    }

    private fun applyProductDetails(map: Map<String, ProductDetails>) {
        // Only the productId entry drives the prices; if it is missing, the earlier text stays,
        // but the whole map is still cached.
        map[productId]?.let { d ->
            updatePrices(d.formattedPrice, d.freeTrialDays)
        }
        // The stored map lets the next onCreate render prices without waiting for billing.
        ProductDetailsCache.store(map)
    }

    private fun bindClickListeners() {
        binding.btnPurchase.setOnClickListener {
            // If the factory returns null for productId, launchPurchase does nothing.
            launchPurchase(
                BillingRequestFactory.factory
                    .get()
                    .createRequest(productId)
            )
        }
        // Goes through the back dispatcher so any registered back callbacks run before closing.
        binding.btnClose.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    // --- Implement BillingCallbacks contract (required by BaseBillingActivity) ---

    override fun createBillingConfig(): BillingCallbacks {
        return object : BillingCallbacks {
            override val productIds: List<String>
                get() = this@WeeklyPurchaseActivity.productIds

            override val subscriptionIds: List<String>
                get() = this@WeeklyPurchaseActivity.subscriptionIds

            /**
             * A null lifeCycle means no observer is added.
             */
            override fun attachLifeCycle() {
                // Attach the BillingActivityLifeCycle observer when there is one
                this@WeeklyPurchaseActivity.lifeCycle?.let { lifecycle.addObserver(it) }
            }

            override fun onBillingReady() {
            }

            override fun onBillingServiceDisconnected() {
            }

            override fun onPurchasesUpdated(purchases: List<Purchase>) {
            }

            override fun onPurchaseError(errorCode: Int, message: String) {
                // Hides the overlay before forwarding the error to the subclass.
                purchaseFlag.value = false
                this@WeeklyPurchaseActivity.onPurchaseError(errorCode, message)
            }

            override fun onPurchaseComplete() {
                purchaseFlag.value = false
                // If billing shows subscribed already, finish immediately.
                if (this@WeeklyPurchaseActivity.isSubscribed) {
                    // Finishes without setResult, so the caller receives the default
                    // RESULT_CANCELED.
                    finish()
                } else {
                    // otherwise show the prices once product details arrive
                    this@WeeklyPurchaseActivity.productDetailsLiveData?.observe(
                        this@WeeklyPurchaseActivity
                    ) { map ->
                        applyProductDetails(map)
                    }
                }
                // Runs after either branch, including after finish was requested.
                this@WeeklyPurchaseActivity.onPurchaseComplete()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window is prepared before the base class builds the
        // activity.
        prepareWindow(this)
        super.onCreate(savedInstanceState)

        purchaseFlag.value = true

        setupContent()
        bindClickListeners()
        observeLoading()

        // With an empty cache, the overlay stays until onPurchaseComplete or onPurchaseError
        // clears it; with a non-empty cache, prices show immediately.
        if (ProductDetailsCache.get().isEmpty()) {
            purchaseFlag.value = true
        } else {
            purchaseFlag.value = false
            applyProductDetails(ProductDetailsCache.get())
        }
    }

    override fun createContentView(): View = binding.root

    override fun onDeferredCheck() {
        // Use resolveAttribute to get the drawable reference
        val tv = TypedValue()
        theme.resolveAttribute(R.attr.appBackground, tv, true)
        // The resolved resource id held in tv is captured for the deferred Glide load.
        binding.imgBackground.post { // Load once the view has been laid out
            if (!isFinishing && !isDestroyed) { // Check if the activity is still alive
                Glide.with(this)
                    .load(tv.resourceId)
                    .override(1000) // limit the decoded size to 1000x1000
                    .into(binding.imgBackground)
            }
        }
        val container = binding.layoutTitle
        val icon = binding.imgIcon
        // For example, a 900 px container with a 120 px icon limits the title to 780 px.
        container.post { binding.tvTitle.maxWidth = container.width - icon.width }
    }
}
