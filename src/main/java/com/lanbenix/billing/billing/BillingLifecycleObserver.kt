/*
 * Wraps one BillingClientLifecycle for an Activity: it builds purchase flows, answers price
 * questions from ProductDetails, and turns the client's LiveData events into calls on a
 * BillingListener. onCreate must run first, because it creates the client, registers it on the
 * same lifecycle, copies out its LiveData fields and attaches observers. Almost every other method
 * reads the lateinit client and would throw before then. A setup result of 0 starts a query of all
 * product details, and the completion of that query is what signals readiness. A callback passed
 * to launchBillingFlow is held until the next purchase result arrives, then dropped.
 */
package com.lanbenix.billing.billing

import android.app.Activity
import android.app.Application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

class BillingLifecycleObserver(private var activity: Activity, private var application: Application) : DefaultLifecycleObserver {

    /**
     * Assigned only in setupBillingClient, so any access before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    /**
     * This field and the two after it stay null until onCreate, then point at the client's own
     * LiveData objects.
     */
    var purchasesState: MutableLiveData<List<Purchase>>? = null
    var purchasesLiveData: LiveData<List<Purchase>>? = null
    var productDetailsState: MutableLiveData<Map<String, ProductDetails>>? = null

    /**
     * Every notification below uses a safe call, so with no listener set, events are silently
     * dropped.
     */
    var listener: BillingListener? = null

    /**
     * Without an offerToken, a subscription is bought with its least-priced offer.
     */
    fun launchBillingFlow(productDetails: ProductDetails, callback: PurchaseCallback?, offerToken: String? = null) {
        // Only one callback is held; a second launch before a result arrives replaces the first,
        // and only the last one is answered.
        purchaseCallback = callback

        // Any product type other than "inapp" is treated as a subscription and needs an offer
        // token.
        val isInApp = productDetails.productType == "inapp"

        val estrae = if (isInApp) {
            val inAppParams = buildInAppParams(productDetails)
            inAppParams.build()
        } else {
            val subscriptionOfferDetails = productDetails.subscriptionOfferDetails
            // A null subscriptionOfferDetails leaves offerToken null, so no params are built and nothing is launched.
            val token = offerToken ?: subscriptionOfferDetails?.let { findLeastPricedOfferToken(it) }
            val subscriptionParams = token?.let { buildSubscriptionParams(productDetails, it) }
            subscriptionParams?.build()
        }

        // When no params were built, no flow is launched, but purchaseCallback stays set until
        // some later purchase result clears it.
        estrae?.let {
            billingClientLifecycle.launchBillingFlow(this.activity, it)
        }
    }

    fun endConnection() {
        billingClientLifecycle.scheduleReconnect()
    }

    /**
     * Returns billingPeriod of the first phase with priceAmountMicros of 0, taken in offer order. It returns "" for
     * non-"subs" products, when there are no offers, or when no phase matches.
     */
    fun getBillingPeriod(productDetails: ProductDetails): String {
        return if (productDetails.productType == "subs") {
            // Example: offers whose phases are [0 micros "P1W", 999 micros "P1M"] give "P1W",
            // because only the free phase survives the filter.
            productDetails.subscriptionOfferDetails
                ?.takeIf { it.isNotEmpty() }
                ?.flatMap { offer ->
                    offer.pricingPhases.pricingPhaseList
                        .filter { it.priceAmountMicros == 0L }
                        .map { it.billingPeriod }
                }
                ?.firstOrNull() ?: ""
        } else ""
    }

    /**
     * Uses the smallest priceAmountMicros in 1 until Long.MAX_VALUE, so free phases are skipped.
     * Example: micros of 0, 500 and 900 returns formattedPrice of the 500 phase. With no offers or no such
     * phase, "Unavailable" is returned.
     */
    fun getFormattedPrice(productDetails: ProductDetails): String {
        val subscriptionOfferDetails = productDetails.subscriptionOfferDetails

        return subscriptionOfferDetails?.takeIf { it.isNotEmpty() }
            ?.flatMap { it.pricingPhases.pricingPhaseList }
            ?.filter { it.priceAmountMicros in 1..<Long.MAX_VALUE }
            ?.minByOrNull { it.priceAmountMicros }
            ?.formattedPrice ?: "Unavailable"
    }

    private lateinit var lifecycleOwner: LifecycleOwner
    private var purchaseCallback: PurchaseCallback? = null

    override fun onCreate(owner: LifecycleOwner) {
        // Must be set before observeLiveData, since every observer is bound to this owner.
        lifecycleOwner = owner
        // Runs before observeLiveData because the observers read fields of the client created
        // here.
        setupBillingClient(owner)
        observeLiveData()
    }

    private fun observeLiveData() {
        // Observa το purchaseResult
        billingClientLifecycle.purchaseResult.observe(lifecycleOwner) { purchaseUpdateResponse ->
            deliverPurchaseResult(purchaseUpdateResponse.billingResult, purchaseUpdateResponse.purchases)
        }

        billingClientLifecycle.purchases.observe(lifecycleOwner) {
            // A null purchase list is passed on as an empty list, so the listener never receives
            // null.
            listener?.onPurchasesUpdated(it ?: arrayListOf())
        }

        // Setup outcome from the client; handleResult decides between loading products and
        // reporting an error.
        billingClientLifecycle.billingResultEvent.observe(lifecycleOwner) { result ->
            handleResult(result.responseCode, result.debugMessage)
        }

        // Observa το purchaseError
        billingClientLifecycle.purchaseErrorEvent.observe(lifecycleOwner) {
            // Any purchase error event is reported to the listener as onRestore, with no details
            // passed along.
            listener?.onRestore()
        }

        billingClientLifecycle.disconnectEvent.observe(lifecycleOwner) {
            listener?.onBillingDisconnected()
        }
    }

    /**
     * A code of 0 queries details for both id lists on the IO scheduler and reports on the main
     * thread. onBillingReady fires only after that query completes; a failed query reports the
     * setup's code and message, not the query's exception. The Disposable is not kept, so this
     * query is not tracked.
     */
    private fun handleResult(responseCode: Int, message: String) {
        if (responseCode == 0) {
            // With no listener, both lists are empty and the query still runs.
            val inAppProductIds: List<String> = listener?.getInAppProductIds() ?: mutableListOf()
            val subscriptionProductIds: List<String> = listener?.getSubscriptionProductIds()
                ?: mutableListOf()

            billingClientLifecycle.queryAllProductDetails(inAppProductIds, subscriptionProductIds)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onComplete() {
                        listener?.onBillingReady()
                    }

                    override fun onError(e: Throwable) {
                        listener?.onBillingError(responseCode, message)
                    }
                })

        } else {
            listener?.onBillingError(responseCode, message)
        }
    }

    /**
     * One-shot delivery: clearing after the call means a callback can never fire twice for the
     * same launch.
     */
    private fun deliverPurchaseResult(result: BillingResult, purchases: List<Purchase>?) {
        purchaseCallback?.onPurchaseResult(result, purchases)
        purchaseCallback = null
    }

    private fun buildInAppParams(productDetails: ProductDetails): BillingFlowParams.Builder {
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        ))
    }

    /**
     * The offer token picks which subscription offer is bought; without it, only the product
     * itself is set.
     */
    private fun buildSubscriptionParams(productDetails: ProductDetails, offerToken: String): BillingFlowParams.Builder {
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        ))
    }

    /**
     * Keeps, in input order, the offers whose offerTags contain tag exactly; it returns an empty
     * list when none match.
     */
    private fun filterOffersByTag(
        subscriptionOfferDetails: List<ProductDetails.SubscriptionOfferDetails>,
        tag: String
    ): List<ProductDetails.SubscriptionOfferDetails> {
        val matchingOffers = mutableListOf<ProductDetails.SubscriptionOfferDetails>()
        for (offer in subscriptionOfferDetails) {
            if (offer.offerTags.contains(tag)) {
                matchingOffers.add(offer)
            }
        }
        return matchingOffers
    }

    /**
     * Pairs every phase's priceAmountMicros with its offer's offerToken and returns the token of the
     * smallest, ignoring Long.MAX_VALUE. Free phases are included here. Example: micros 700 and
     * 300 give the token of the 300 offer. On ties the first offer in list order wins. An empty
     * list gives "".
     */
    private fun findLeastPricedOfferToken(subscriptionOfferDetails: List<ProductDetails.SubscriptionOfferDetails>): String {
        if (subscriptionOfferDetails.isEmpty()) return ""

        return subscriptionOfferDetails.flatMap { offer ->
            offer.pricingPhases.pricingPhaseList
                .map { phase -> phase.priceAmountMicros to offer.offerToken }
        }.filter { it.first < Long.MAX_VALUE }.minByOrNull { it.first }?.second ?: ""
    }

    override fun onStart(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        // Refreshes on resume only when the client is ready and has a retry pending; otherwise
        // resuming does nothing.
        if (billingClientLifecycle.ready && billingClientLifecycle.retryPending) {
            billingClientLifecycle.refreshPurchases()
        }
    }

    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {
        // Forwards the destroy event to the client with the same owner.
        billingClientLifecycle.onDestroy(owner)
    }

    fun getConnectionCompletable(): Completable {
        // The returned Completable is the client's consumeAllPurchases; nothing runs until it is
        // subscribed.
        return billingClientLifecycle.consumeAllPurchases()
    }

    fun acknowledgePurchases(purchases: List<Purchase>): Completable {
        // Despite the name, this delegates to the client's consumePurchases for the given list.
        return billingClientLifecycle.consumePurchases(purchases)

    }

    fun queryProductDetailsList(
        productIds: List<String>,
        productType: String
    ): Single<List<ProductDetails>> {
        // The subscription is added to the client's disposables, the query runs on the IO
        // scheduler, and results arrive on the main thread.
        return billingClientLifecycle.queryProductDetailsList(productIds, productType)
            .doOnSubscribe { billingClientLifecycle.disposables.add(it) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun queryProductDetails(productId: String, productType: String): Single<ProductDetails> {
        // Same threading and disposable handling as queryProductDetailsList, for a single product
        // id.
        return billingClientLifecycle.queryProductDetailsById(productId, productType)
            .doOnSubscribe { billingClientLifecycle.disposables.add(it) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    interface PurchaseCallback {
        /**
         * Receives the billing result and purchases for the launch that set it, at most once per
         * launch.
         */
        fun onPurchaseResult(result: BillingResult, purchases: List<Purchase>?)
        fun onReady()
    }

    fun isIabServiceAvailable(): Boolean {
        // Throws unless the client reports retryPending; the answer is then whether its stored
        // response code is 0.
        if (!billingClientLifecycle.retryPending) {
            throw RuntimeException("Cannot call isIabServiceAvailable while Billing Client Initializer not finish!")
        }

        return billingClientLifecycle.responseCode == 0
    }

    /**
     * True once billing has been created in onCreate and has not failed to set up.
     */
    val isReady: Boolean
        get() = ::billingClientLifecycle.isInitialized && billingClientLifecycle.ready

    /**
     * Starts a connection attempt unless the client is already connected.
     */
    fun connect(): Completable = Completable.fromAction { billingClientLifecycle.scheduleReconnect() }

    /**
     * Queries the owned purchases again.
     */
    fun refresh() {
        billingClientLifecycle.refreshPurchases()
    }

    fun isConnected(): Boolean {
        // Answers with the client's subscription-support check, not a direct connection-state
        // check.
        return billingClientLifecycle.isSubscriptionSupported()
    }

    private fun setupBillingClient(owner: LifecycleOwner) {
        // A new client is created on each onCreate and is bound to the application, not the
        // activity.
        billingClientLifecycle = BillingClientLifecycle(application)
        // Registering the client on the same lifecycle lets it receive the owner's lifecycle
        // events itself.
        owner.lifecycle.addObserver(billingClientLifecycle)
        // These three assignments expose the client's LiveData directly, so callers observe the
        // same objects the client updates.
        purchasesState = billingClientLifecycle.currentPurchases
        purchasesLiveData = billingClientLifecycle.purchaseHistory
        productDetailsState = billingClientLifecycle.productDetailsMap
    }

}
