/*
 * Shows a paywall with a yearly plan and a weekly plan that may carry a free trial, and starts the
 * purchase of whichever plan is picked. Subclasses supply the product ids, benefit rows and result
 * hooks, and createBillingConfig hands the billing callbacks to the base activity. Prices arrive
 * as a map of product details, either from ProductDetailsCache at creation or later through
 * updatePrices, which fills the labels, sets trialDays and writes the map back to the cache.
 * refreshPlanUi reads the checked plan and trialDays, so it must run again whenever either
 * changes.
 */
package com.lanbenix.billing.ui

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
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
import com.lanbenix.billing.ext.buildPolicySpannable
import com.lanbenix.billing.ext.formatTrialPrice
import com.lanbenix.billing.ext.formatYearlyPrice
import com.lanbenix.billing.ext.getPriceMicrosAndCurrency
import com.lanbenix.billing.ext.openPrivacyPolicy
import com.lanbenix.billing.ext.openTermsOfService
import com.lanbenix.billing.ext.setupWindow
import com.bumptech.glide.Glide
import databinding.ActivityYearlyPurchaseBinding
import prefs.PurchasePrefs

/**
 * Subclasses must give both skus; the click handlers look each one up in BillingRequestFactory,
 * and a sku with no loaded details makes the purchase button do nothing.
 */
abstract class YearlyPurchaseActivity : BaseBillingActivity() {
    abstract val yearlySku: String
    abstract val weeklySku: String
    abstract val benefits: List<PlanItem>
    abstract val subscriptionSkus: List<String>
    abstract val inAppSkus: List<String>
    abstract fun hasAnimation(): Boolean
    abstract fun onPurchaseResult(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    )
    abstract fun onPurchaseFinished()
    abstract fun onBillingFailed(responseCode: Int, message: String)

    companion object {
        // Bundle key for whether the weekly plan was selected, written in onSaveInstanceState and
        // read back in onCreate.
        const val PURCHASE_WEEKLY_KEY = "purchase_is_weekly"
    }

    /**
     * Stays 0 until updatePrices finds weekly details with a trial, so every check of trialDays >
     * 0 shows the no-trial texts until then.
     */
    private var trialDays = 0
    /**
     * Inflated on first access and shared by every method; createContentView hands its root to the
     * base activity.
     */
    private val binding by lazy { ActivityYearlyPurchaseBinding.inflate(layoutInflater) }
    private val loadingState = ObservableFlag<Boolean>()

    /**
     * Both id lists are getters, so the base class reads the subclass lists each time it asks
     * rather than a copy taken here.
     */
    override fun createBillingConfig(): BillingCallbacks {
        return object : BillingCallbacks {

            override fun onBillingStarted() {
            }

            override fun onPurchasesLoaded(purchases: List<Purchase>) {
            }

            override fun onPurchaseFailed(responseCode: Int, message: String) {
                loadingState.r(false)
                this@YearlyPurchaseActivity.onBillingFailed(responseCode, message)
            }

            /**
             * When billing is not enabled the screen stays open and instead re-binds prices from
             * productDetailsLiveData; onPurchaseFinished runs in both cases.
             */
            override fun onPurchaseSuccess() {
                loadingState.r(false)
                if (isBillingEnabled()) {
                    finish()
                } else {
                    productDetailsLiveData?.observe(
                        this@YearlyPurchaseActivity,
                        ::updatePrices
                    )
                }

                onPurchaseFinished()
            }

            override val subscriptionIds: List<String>
                get() = subscriptionSkus

            override fun attachLifecycleObserver() {
                // Only attaches when the base class has a lifeCycle object; with null nothing is
                // observed.
                lifeCycle?.let(lifecycle::addObserver)
            }

            override val inAppIds: List<String>
                get() = inAppSkus

            override fun onBillingServiceDisconnected() {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is configured before anything the base class
        // does while creating.
        setupWindow(this)
        super.onCreate(savedInstanceState)

        loadingState.r(true)
        setupViews()
        setupListeners()
        observeLoading()

        // With no saved state the weekly plan is the default; after rotation the saved choice is
        // restored instead.
        val purchaseWithWeeklyPlan = savedInstanceState?.getBoolean(PURCHASE_WEEKLY_KEY) ?: true
        binding.rbWeekly.isChecked = purchaseWithWeeklyPlan

        // Runs once here with trialDays still 0, so the button first shows the no-trial text even
        // with weekly checked.
        refreshPlanUi()

        // An empty cache means prices must still be fetched, so the loading overlay stays;
        // otherwise the cached map fills the labels at once.
        if (ProductDetailsCache.productDetails.isEmpty()) {
            loadingState.r(true)
        } else {
            loadingState.r(false)
            updatePrices(ProductDetailsCache.productDetails)
        }
    }

    override fun onPause() {
        super.onPause()
        // The animation view is only touched when the subclass reports that it uses one.
        if (hasAnimation()) {
            binding.animationView.j()
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasAnimation()) {
            binding.animationView.i()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(PURCHASE_WEEKLY_KEY, binding.rbWeekly.isChecked)
    }

    private fun setupListeners() = with(binding) {
        btnPurchase.setOnClickListener {
            // Only the yearly radio state is checked; every other state buys the weekly product.
            if (rbYearly.isChecked) startPurchase(BillingRequestFactory.getInstance().getProductDetails(yearlySku))
            else startPurchase(BillingRequestFactory.getInstance().getProductDetails(weeklySku))
        }

        btnClose.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The switch drives the radio buttons: on selects weekly, off selects yearly, which then
        // fires the group listener below.
        swEnableFreeTrial.setOnCheckedChangeListener { _, big ->
            rbYearly.isChecked = !big
            rbWeekly.isChecked = big
        }

        // refreshPlanUi sets the switch to match the weekly button; a CompoundButton only notifies
        // when its state really changes, so this does not loop.
        rgPlan.setOnCheckedChangeListener { _, _ ->
            refreshPlanUi()
        }
        // Tapping a plan row starts its purchase right away, in addition to selecting it.
        rbYearly.setOnClickListener {
            startPurchase(BillingRequestFactory.getInstance().getProductDetails(yearlySku))
        }
        rbWeekly.setOnClickListener {
            startPurchase(BillingRequestFactory.getInstance().getProductDetails(weeklySku))
        }
    }

    private fun setupViews() = with(binding) {
        onDeferredCheck()

        val planAdapter = PlanAdapter()
        planAdapter.setItems(benefits)
        rvBenefits.adapter = planAdapter
        rvBenefits.layoutManager = LinearLayoutManager(
            this@YearlyPurchaseActivity,
            RecyclerView.VERTICAL,
            false
        )
        // LINK
        val typedValue = TypedValue()
        // With resolveRefs true, data holds the final color value when the theme attribute points
        // to a color.
        theme.resolveAttribute(R.attr.privacyTextColor, typedValue, true)
        val colorInt = typedValue.data
        val tos = getString(R.string.bl_terms)
        val pp = getString(R.string.bl_privacy_policy)
        val terms = getString(R.string.bl_description_terms_privacy_policy, tos, pp)
        tvPolicy.text = buildPolicySpannable(
            terms,
            tos,
            pp,
            colorInt,
            { openTermsOfService(this@YearlyPurchaseActivity) },
            { openPrivacyPolicy(this@YearlyPurchaseActivity) }
        )
        // Needed so any clickable spans in the policy text receive taps; a plain TextView ignores
        // them.
        tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        // LINK

        // Apply insets to the view
        setupInsets(
            root = root,
            fixedTopContainer = scrollView,
            fixedBottomContainer = view
        )
    }

    private fun observeLoading() {
        loadingState.observe(this) { isLoading ->
            with(binding) {
                // The banner and button become INVISIBLE, not GONE, so they keep their space and
                // the layout does not shift when loading ends.
                llLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
                clBannerPurchase.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
                btnPurchase.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    private fun startPurchase(productDetails: ProductDetails?) {
        // Null details, such as an unloaded sku, make this a no-op with no message to the user.
        productDetails?.apply {
            launchPurchaseFlow(
                productDetails = this,
                listener = object : BillingActivityLifeCycle.BillingFlowListener {
                    override fun onFlowStarted() {

                    }

                    override fun onFlowResult(
                        billingResult: BillingResult,
                        purchases: List<Purchase>?
                    ) {
                        // Counts as bought only when the response is OK and at least one purchase
                        // is PURCHASED; a pending purchase or a cancel leaves the screen open.
                        val purchased = billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                            purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                        if (purchased && isBillingEnabled()) {
                            // The flag is saved before the subclass hook runs, so the hook already
                            // sees the purchased state.
                            PurchasePrefs.setPurchased(this@YearlyPurchaseActivity, true)
                            onPurchaseResult(billingResult, purchases)
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                })
        }
    }

    private fun bindPrices() {
        val yearlyPrice = "$39.99"
        val yearlyComparedPrice = Pair(39000000L, "USD")

        binding.rbYearly.text = formatYearlyPrice(
            context = this,
            priceValue = yearlyPrice,
            price = yearlyComparedPrice
        )
        binding.tvGuideYearly.text =
            getString(R.string.app_subscription_preferable_annually_billed, yearlyPrice)
        binding.tvSub2Yearly.text = getString(R.string.app_subscription_preferable_annually_billed_short)

        val weeklyPriceValue = "$9.99"
        this@YearlyPurchaseActivity.trialDays = 3

        binding.swEnableFreeTrial.visibility = if (trialDays > 0) View.VISIBLE else View.GONE
        if (trialDays > 0) {
            binding.rbWeekly.text =
                formatTrialPrice(this, weeklyPriceValue, trialDays)
            binding.tvGuideWeekly.text = getString(R.string.app_subscription_free_trial_for_then_weekly,
                weeklyPriceValue,
                trialDays)
        } else {
            binding.rbWeekly.text = String.format(getString(R.string.bl_label_price_weekly), weeklyPriceValue)
            binding.tvGuideWeekly.text =
                getString(R.string.app_subscription_weekly, weeklyPriceValue)
        }
        binding.tvSub2Weekly.text = getString(R.string.app_subscription_annually_billed, weeklyPriceValue)

        val showSmallTrial = binding.rbWeekly.isChecked && trialDays > 0
        binding.tvMessageTrial.visibility = if (showSmallTrial) View.VISIBLE else View.INVISIBLE

        if (binding.rbWeekly.isChecked && trialDays > 0) {
            binding.btnPurchase.text = getString(R.string.app_continue_for_weekly_with_trial)
        } else {
            binding.btnPurchase.text = getString(R.string.app_continue_for_weekly_with_no_trial)
        }
    }

    private fun refreshPlanUi() {
        // For example, weekly checked with trialDays 3 shows the trial message and trial button
        // text; yearly checked, or trialDays 0, hides the message with INVISIBLE and uses the
        // no-trial text.
        binding.tvMessageTrial.visibility =
            if (binding.rbWeekly.isChecked && trialDays > 0) View.VISIBLE else View.INVISIBLE

        if (binding.rbWeekly.isChecked && trialDays > 0) {
            binding.btnPurchase.text = getString(R.string.app_continue_for_weekly_with_trial)
        } else {
            binding.btnPurchase.text = getString(R.string.app_continue_for_weekly_with_no_trial)
        }

        val isWeekly = binding.rbWeekly.isChecked

        // Keeps the trial switch in step with the radio group, whichever one changed first.
        binding.swEnableFreeTrial.isChecked = isWeekly
        binding.tvGuideWeekly.visibility = if (isWeekly) View.VISIBLE else View.GONE
        binding.tvSub2Weekly.visibility = if (isWeekly) View.VISIBLE else View.GONE
        binding.tvGuideYearly.visibility = if (isWeekly) View.GONE else View.VISIBLE
        binding.tvSub2Yearly.visibility = if (isWeekly) View.GONE else View.VISIBLE

        // Apply insets to the view
        setupInsets(
            root = binding.root,
            fixedTopContainer = binding.scrollView,
            fixedBottomContainer = binding.view
        )
    }

    private fun updatePrices(productDetailsList: Map<String, ProductDetails>) {
        // Yearly labels change only when both the details and their price micros and currency are
        // available; otherwise the old texts remain.
        productDetailsList[yearlySku]?.let { productDetail ->
            getPriceMicrosAndCurrency(productDetail)?.let { price ->
                val yearlyPriceValue = getProductPrice(productDetail)

                binding.rbYearly.text = formatYearlyPrice(
                    context = this,
                    priceValue = yearlyPriceValue,
                    price = price
                )

                binding.tvGuideYearly.text =
                    getString(R.string.app_subscription_preferable_annually_billed, yearlyPriceValue)
                binding.tvSub2Yearly.text =
                    getString(R.string.app_subscription_preferable_annually_billed_short)
            }
        }

        productDetailsList[weeklySku]?.let { productDetail ->
            val weeklyPriceValue = getProductPrice(productDetail)
            // Overwrites the trial length from the weekly offer, so a later map without a trial
            // sets it back to 0.
            this@YearlyPurchaseActivity.trialDays = getFreeTrialDays(productDetail)

            binding.swEnableFreeTrial.visibility = if (trialDays > 0) View.VISIBLE else View.GONE

            if (trialDays > 0) {
                binding.rbWeekly.text = formatTrialPrice(
                    this,
                    weeklyPriceValue,
                    trialDays
                )
                binding.tvGuideWeekly.text =
                    getString(R.string.app_subscription_free_trial_for_then_weekly, weeklyPriceValue, trialDays)
            } else {
                binding.rbWeekly.text = String.format(getString(R.string.bl_label_price_weekly), weeklyPriceValue)
                binding.tvGuideWeekly.text =
                    getString(R.string.app_subscription_weekly, weeklyPriceValue)
            }

            binding.tvSub2Weekly.text = getString(R.string.app_subscription_annually_billed, weeklyPriceValue)

            val showSmallTrial = binding.rbWeekly.isChecked && trialDays > 0
            binding.tvMessageTrial.visibility = if (showSmallTrial) View.VISIBLE else View.INVISIBLE

        }

        // Runs outside the weekly branch, so with no weekly details the button uses the trialDays
        // left by an earlier call.
        if (binding.rbWeekly.isChecked && trialDays > 0) {
            binding.btnPurchase.text = getString(R.string.app_continue_for_weekly_with_trial)
        } else {
            binding.btnPurchase.text = getString(R.string.app_continue_for_weekly_with_no_trial)
        }

        // The whole map replaces the cache, so a later onCreate can fill prices without waiting.
        ProductDetailsCache.productDetails = productDetailsList
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun onDeferredCheck() {
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.headerImage, typedValue, true)
        val activity = this@YearlyPurchaseActivity
        // Posted so the load runs after the view is attached; the finishing and destroyed check
        // matters because Glide refuses to start a load for a destroyed activity.
        binding.ivHeader.post {
            if (!activity.isFinishing && !activity.isDestroyed) {
                Glide.with(activity)
                    .load(typedValue.resourceId)
                    .J0(1000)
                    .into(binding.ivHeader)
            }
        }
        // Limits the title to the container width minus the icon width, using the sizes the views
        // have at the moment this runs.
        binding.tvTitle.maxWidth = binding.titleContainer.width - binding.titleIcon.width
    }
}
