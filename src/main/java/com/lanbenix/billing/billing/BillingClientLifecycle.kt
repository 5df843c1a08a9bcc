/*
 * Wraps a Play Billing client in one shared, lifecycle-bound object that connects, reads and
 * acknowledges purchases, and loads product details, publishing each outcome through LiveData and
 * RxJava types. onCreate builds the client and schedules a delayed connect on the main looper. A
 * successful setup triggers refreshPurchases, and each disconnect schedules another attempt with a
 * doubling delay. Purchase lists, whether from queries or from the purchase listener, pass through
 * handlePurchases, which sorts them by state into PurchaseCache and acknowledges purchased items
 * before results are posted. The query methods return lazy Single or Completable sources, so no
 * request is sent until a caller subscribes.
 */
package com.lanbenix.billing.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lanbenix.billing.EventLiveData
import com.lanbenix.billing.ProductDetailsCache
import com.lanbenix.billing.PurchaseCache
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects
import kotlin.math.min

/**
 * Connects a BillingClient, keeps owned purchases acknowledged and cached, and loads product
 * details. Results go to the LiveData fields below.
 */
@Suppress("MemberVisibilityCanBePrivate")
class BillingClientLifecycle(
    app: Application
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    // LiveData for purchases
    var purchases = EventLiveData<List<Purchase>>()

    /**
     * Receives one PurchaseResult per purchase update or refresh, posted after acknowledgement
     * ends whether it succeeded or not. The list may be null on an OK update with no purchases or
     * on a failed one.
     */
    val purchaseResult = EventLiveData<PurchaseResult>()

    // LiveData for current purchases
    val currentPurchases = MutableLiveData<List<Purchase>>()

    // LiveData for purchase history
    val purchaseHistory = MutableLiveData<List<Purchase>>()

    /**
     * Null until startConnection runs from onCreate. Every client call below uses a safe call, so
     * nothing is sent to the client before then.
     */
    private var billingClient: BillingClient? = null
    val application: Application

    /**
     * Starts true and becomes false when setup returns a non-OK code. It is set back to true when
     * the purchase refresh fails, and an OK setup leaves it unchanged.
     */
    var ready = true
        private set
    // New event LiveData for billing result
    val billingResultEvent = EventLiveData<BillingResult>()

    // New event LiveData for disconnection
    val disconnectEvent = EventLiveData<Void>()
    /**
     * Fired with no value when refreshPurchases fails to query or merge purchases.
     */
    val purchaseErrorEvent = EventLiveData<Void>()

    /**
     * Set true on a failed setup and on a failed purchase refresh; this class never clears it.
     */
    var retryPending = false
    /**
     * Holds the last code from onBillingSetupFinished, and stays -1 until the first setup result
     * arrives.
     */
    var responseCode = -1
        private set

    /**
     * Disposed in onDestroy; after that, RxJava disposes anything added to it at once.
     */
    val disposables = CompositeDisposable()

    // LiveData for ProductDetails map
    val productDetailsMap = MutableLiveData<Map<String, ProductDetails>>()

    // Current delay before the next reconnection attempt
    private var retryDelayMs = INITIAL_RETRY_DELAY_MS

    init {
        this.application = app
    }

    /**
     * Builds the client with this object as purchase listener and pending one-time purchases
     * enabled, but does not connect here. The first startConnection call happens in
     * reconnectIfNeeded after the current retry delay, which is 1000 ms on first use. Each call
     * replaces billingClient.
     */
    private fun startConnection() {
        // Initialize Billing Library client
        billingClient = BillingClient.newBuilder(application)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            ).setListener(this).build()

        scheduleReconnect()
    }

    companion object {
        @Volatile
        private var instance: BillingClientLifecycle? = null
        /**
         * Bound to the main looper, so reconnect attempts run on the main thread whichever thread
         * calls scheduleReconnect.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Returns the shared instance, creating it on first use.
         */
        fun getOrCreate(app: Application): BillingClientLifecycle {
            // Double-checked locking: the volatile read avoids locking once the instance is set,
            // and the second check inside synchronized stops two threads that both saw null from
            // creating two instances. The app passed on later calls is ignored.
            return instance ?: synchronized(this) {
                instance ?: BillingClientLifecycle(app).also { instance = it }
            }
        }

        private const val INITIAL_RETRY_DELAY_MS = 1000L
        /**
         * Doubling from 1000 ms, the posted delays run 1000, 2000, 4000 and so on up to 512000.
         * The next doubling, 1024000, is capped to this value, so the eleventh attempt and every
         * later one waits 15 minutes.
         */
        private const val MAX_RETRY_DELAY_MS = 900000L  // 15 * 60 * 1000 (Max: 15 mins)

        private const val TAG = "BillingLifecycle"
    }

    // Inherited functions
    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * The connection starts only here, so the owner this observer is added to must reach onCreate
     * before any billing call takes effect.
     */
    override fun onCreate(owner: LifecycleOwner) {
        startConnection()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clean up disposables
        disposables.dispose()
        // Clean up billing client
        billingClient?.let {
            // endConnection is called only on a ready client.
            if (it.isReady) {
                it.endConnection()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Не зависимо от жизненного цикла
    }

    override fun onStart(owner: LifecycleOwner) {
        // Не зависимо от жизненного цикла
    }

    /**
     * Receives the connection result. On OK the backoff is reset, observers are notified and owned
     * purchases are reloaded. On failure no new attempt is scheduled here; only the flags and the
     * event are set.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        Objects.toString(Thread.currentThread())
        this.responseCode = responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Resets to 1000 ms, because scheduleReconnect already doubled the delay when it
            // posted the attempt that succeeded.
            retryDelayMs = INITIAL_RETRY_DELAY_MS
            // The OK result tells observers the client is connected; product details are queried
            // on it.
            billingResultEvent.postValue(billingResult)
            refreshPurchases()
        } else {
            ready = false
            billingResultEvent.postValue(billingResult)
            retryPending = true
        }
    }

    /**
     * Notifies observers, then posts another attempt at the current delay and doubles it.
     * reconnectIfNeeded skips the attempt if the client reconnected in the meantime.
     */
    override fun onBillingServiceDisconnected() {
        Objects.toString(Thread.currentThread())
        disconnectEvent.call()
        scheduleReconnect()
    }

    /**
     * Receives the results of flows started by launchBillingFlow. OK results with purchases go
     * through handlePurchases with the flag true, which adds to the cache instead of clearing it,
     * and the PurchaseResult is posted only after acknowledgement ends. Non-OK results, such as a
     * user cancel, are posted at once with whatever list came back.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchases == null) {
                Objects.toString(Thread.currentThread())
                purchaseResult.postValue(PurchaseResult(billingResult, null))
                return
            }
            handlePurchases(purchases, true).subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    purchaseResult.postValue(PurchaseResult(billingResult, purchases))
                }

                // Posts the same result as onComplete, so purchaseResult observers cannot tell
                // from it whether acknowledgement ended in an error.
                override fun onError(e: Throwable) {
                    purchaseResult.postValue(PurchaseResult(billingResult, purchases))
                }
            })
            return
        }
        purchaseResult.postValue(PurchaseResult(billingResult, purchases))
    }

    /**
     * Posts the attempt with the current delay, then doubles the delay for the next call. It is
     * public and isSubscriptionSupported also calls it, so several calls in a row queue several
     * attempts with growing delays.
     */
    fun scheduleReconnect() {
        mainHandler.postDelayed({ reconnectIfNeeded() }, retryDelayMs)
        retryDelayMs = min(retryDelayMs * 2, MAX_RETRY_DELAY_MS)
    }

    private fun reconnectIfNeeded() {
        // isReady != true is also true for a null client, in which case the safe call below does
        // nothing.
        if (billingClient?.isReady != true) {
            billingClient?.startConnection(this)
        }
    }

    /**
     * Query Google Play Billing for existing purchases.
     */
    fun refreshPurchases() {
        // Queries both product types, then sorts and acknowledges the combined list with the flag
        // false, which replaces the cache contents.
        zipPurchases().subscribe(
            object : SingleObserver<Pair<BillingResult, List<Purchase>>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(result: Pair<BillingResult, List<Purchase>>) {
                    val billingResult = result.first
                    val purchases = result.second
                    handlePurchases(purchases, false).subscribe(
                        object : CompletableObserver {
                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onComplete() {
                                purchaseResult.postValue(PurchaseResult(billingResult, purchases))
                            }

                            override fun onError(e: Throwable) {
                                purchaseResult.postValue(PurchaseResult(billingResult, purchases))
                            }
                        }
                    )
                }

                // Runs if either query or the merge throws. A built ERROR result is posted so
                // billingResultEvent observers see a failure.
                override fun onError(e: Throwable) {
                    val result = BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.ERROR).build()
                    purchaseErrorEvent.call()
                    ready = true
                    billingResultEvent.postValue(result)
                    retryPending = true
                }
            }
        )
    }

    // Sorts purchases by state and acknowledges the purchased ones
    private fun handlePurchases(purchases: List<Purchase>, isSubscription: Boolean): Completable {
        // Clear the current purchases
        if (!isSubscription) {
            // With the flag false the caches are emptied first, so the refreshed list replaces
            // them. With true, entries from earlier calls stay.
            PurchaseCache.getInstance().clearPurchases()
            PurchaseCache.getInstance().clearPurchaseHistory()
        }

        val pendingPurchases = mutableListOf<Purchase>()
        val verifiedPurchases = mutableListOf<Purchase>()

        // Pending purchases are only cached; they are neither acknowledged nor posted to
        // currentPurchases. PURCHASED ones are kept for acknowledgement, and any other state is
        // cached as unspecified.
        purchases.forEach { purchase ->
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PENDING -> {
                    pendingPurchases.add(purchase)
                    // Cache pending purchase
                    PurchaseCache.getInstance().addPendingPurchase(purchase)
                }
                Purchase.PurchaseState.PURCHASED -> verifiedPurchases.add(purchase)
                else -> PurchaseCache.getInstance().addUnspecifiedPurchase(purchase)
            }
        }

        // Update purchase history
        purchaseHistory.postValue(PurchaseCache.getInstance().getPurchaseHistory())

        // The returned Completable acknowledges only once subscribed, but the sorting and cache
        // writes above have already happened when this method returns.
        return acknowledgePurchases(verifiedPurchases, isSubscription)
    }

    /**
     * Acknowledges all purchased items concurrently and collects those that succeed, then writes
     * them to the cache and LiveData once every source has finished.
     */
    private fun acknowledgePurchases(
        verifiedPurchases: MutableList<Purchase>,
        isSubscription: Boolean
    ): Completable {
        val acknowledgedPurchases = mutableListOf<Purchase>()
        return Observable.merge(verifiedPurchases.map {
            // retry(2) resubscribes up to twice, giving each purchase at most three attempts. A
            // purchase that still fails is replaced by an empty Observable, so the merged stream
            // does not error and that purchase is left out of acknowledgedPurchases; three items
            // with one failing give a list of two. merge delivers onNext one at a time, so the
            // plain list gets sequential adds.
            acknowledgeIfNeeded(it).toObservable().retry(2L).onErrorResumeWith(Observable.empty())
        })
            .doOnNext { acknowledgedPurchases.add(it) }
            .doOnError { }
            .doOnComplete {
                // With no purchased items, merge completes at once and this runs with an empty
                // list. Because purchasesEqual(null, empty) is false, the first refresh posts even
                // an empty list.
                if (!isSubscription) {
                    PurchaseCache.getInstance().setPurchases(acknowledgedPurchases)
                    // Compares against currentPurchases.value, which postValue updates later on
                    // the main thread, so two quick refreshes may both see the old value and both
                    // post.
                    if (!purchasesEqual(currentPurchases.value, acknowledgedPurchases)) {
                        currentPurchases.postValue(acknowledgedPurchases)
                        purchases.postValue(acknowledgedPurchases)
                    }
                } else {
                    PurchaseCache.getInstance().addPurchases(acknowledgedPurchases)
                    if (!purchasesEqual(currentPurchases.value, acknowledgedPurchases)) {
                        // Posts the whole cache after the add, not just this batch.
                        currentPurchases.postValue(PurchaseCache.getInstance().getPurchases())
                        purchases.postValue(PurchaseCache.getInstance().getPurchases())
                    }
                }
            }
            .ignoreElements() // Convert result to Completable
    }

    /**
     * Already-acknowledged purchases succeed at once without a client call. Others emit the
     * purchase on an OK acknowledge callback, or an error carrying the response code and debug
     * message, which the retry in acknowledgePurchases reacts to.
     */
    private fun acknowledgeIfNeeded(purchase: Purchase): Single<Purchase> {
        return Single.create { emitter ->
            if (purchase.isAcknowledged) {
                emitter.onSuccess(purchase)
                return@create
            }
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken).build()
            billingClient?.acknowledgePurchase(params) { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    emitter.onSuccess(purchase)
                } else {
                    emitter.onError(Throwable("${billingResult.responseCode}: ${billingResult.debugMessage}"))
                }
            }
        }
    }

    /**
     * Ignores order: both lists are sorted by token and then compared with equals, so [A, B]
     * matches [B, A], while lists of different sizes never match.
     */
    private fun purchasesEqual(list1: List<Purchase>?, list2: List<Purchase>?): Boolean {
        // If both lists are null, they are considered equal
        if (list1 == null && list2 == null) return true
        // If one is null and the other isn't, they are not equal
        if (list1 == null || list2 == null) return false

        return list1.sortedBy { it.purchaseToken } == list2.sortedBy { it.purchaseToken }
    }

    /**
     * zip subscribes to both queries and emits only after both callbacks arrive; an error from
     * either one fails the combined result.
     */
    private fun zipPurchases(): Single<Pair<BillingResult, List<Purchase>>> {
        val inAppPurchases = queryPurchases(BillingClient.ProductType.INAPP)
        val subsPurchases = queryPurchases(BillingClient.ProductType.SUBS)
        return Single.zip(
            inAppPurchases,
            subsPurchases
        ) { first, second -> mergeResults(first, second) }
    }

    private fun mergeResults(
        inAppPurchases: Pair<BillingResult, List<Purchase>>,
        subsPurchases: Pair<BillingResult, List<Purchase>>
    ): Pair<BillingResult, List<Purchase>> {
        val allPurchases = mutableListOf<Purchase>()
        allPurchases.addAll(inAppPurchases.second)
        allPurchases.addAll(subsPurchases.second)
        // One-time purchases come before subscriptions in the merged list, and only the
        // subscription query's BillingResult is carried forward.
        return Pair(subsPurchases.first, allPurchases)
    }

    /**
     * Emits the callback's result and list as they are, even when the code is not OK, so a failed
     * query still reaches handlePurchases with whatever list came back.
     */
    private fun queryPurchases(type: String): Single<Pair<BillingResult, List<Purchase>>> {
        return Single.create { emitter ->
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(type).build()
            ) { billingResult, purchases ->
                emitter.onSuccess(Pair(billingResult, purchases))
            }
        }
    }

    /**
     * Sends a consume request for each item in currentPurchases.value and completes right after
     * sending, without waiting for or checking the consume callbacks. A null value consumes
     * nothing and still completes.
     */
    fun consumeAllPurchases(): Completable {
        return Completable.create { emitter ->
            currentPurchases.value?.forEach { purchase ->
                val params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()
                billingClient?.consumeAsync(params) { _, _ -> }
            }
            emitter.onComplete()
        }
    }

    /**
     * Consume the customer's purchase.
     */
    fun consumePurchases(purchases: List<Purchase?>): Completable {
        // Works like consumeAllPurchases, but on a caller-given list; null entries are skipped.
        return Completable.create { emitter ->
            purchases.forEach { purchase ->
                purchase?.let {
                    val params = ConsumeParams.newBuilder()
                        .setPurchaseToken(it.purchaseToken).build()
                    billingClient?.consumeAsync(params) { _, _ -> }
                }
            }
            emitter.onComplete()
        }
    }

    fun queryAllProductDetails(
        oneTimeProducts: List<String>,
        subscriptionProducts: List<String>
    ): Completable {
        // Queries one-time and subscription ids together and completes after the combined map is
        // posted and saved. An empty id list skips its query. subscribeOn(io) affects only the
        // thread the requests are made from; results are handled on the main thread.
        return Completable.create { emitter ->
            val productDetailsList = ArrayList<ProductDetails>()
            // observeOn with delayError true lets items already received arrive before an error.
            // On error, no map is posted or saved.
            Observable.merge(
                queryInAppProducts(oneTimeProducts).toObservable(),
                querySubsProducts(subscriptionProducts).toObservable()
            )
                .flatMap { productDetails -> Observable.fromIterable(productDetails) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(object : Observer<ProductDetails> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(productDetails: ProductDetails) {
                        productDetailsList.add(productDetails)
                    }

                    override fun onError(e: Throwable) {
                        emitter.onError(e)
                    }

                    override fun onComplete() {
                        // associateBy keeps the last item per productId, so an id returned by both
                        // queries maps to the later-emitted one.
                        val detailsMap = productDetailsList.associateBy { it.productId }
                        productDetailsMap.postValue(detailsMap)
                        ProductDetailsCache.saveDetails(detailsMap)
                        emitter.onComplete()
                    }
                })
        }
    }

    fun queryProductDetailsById(
        productId: String,
        productType: String
    ): Single<ProductDetails> {
        // Queries a single id. An OK response with an empty list becomes an error whose message
        // begins with the OK code. On success the first item is emitted and then cached.
        return Single.create { emitter ->
            val listener = ProductDetailsResponseListener { billingResult, queryResult ->
                val productDetails = queryResult.productDetailsList
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (productDetails.isEmpty()) {
                        emitter.onError(Throwable("${billingResult.responseCode}: ${billingResult.debugMessage}"))
                    } else {
                        emitter.onSuccess(productDetails[0])
                        PurchaseCache.getInstance().saveProductDetails(productDetails[0])
                    }
                } else {
                    emitter.onError(Throwable("${billingResult.responseCode}: ${billingResult.debugMessage}"))
                }
            }
            queryProductDetailsRaw(listOf(productId), productType, listener)
        }
    }

    fun queryProductDetailsList(
        productIds: List<String>,
        productType: String
    ): Single<List<ProductDetails>> {
        // Unlike the single-id query, an OK empty list is emitted as a success. The cache is
        // written even if the subscriber has already disposed.
        return Single.create { emitter ->
            queryProductDetailsRaw(productIds, productType) { billingResult, queryResult ->
                val productDetailsList = queryResult.productDetailsList
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(productDetailsList)
                    }
                    PurchaseCache.getInstance().saveProductDetailsList(productDetailsList)
                } else if (!emitter.isDisposed) {
                    emitter.onError(Throwable("${billingResult.responseCode}: ${billingResult.debugMessage}"))
                }
            }
        }
    }

    private fun queryInAppProducts(oneTimeProducts: List<String>): Single<List<ProductDetails>> {
        // An empty id list returns an empty result without contacting the client.
        if (oneTimeProducts.isEmpty()) {
            return Single.just(emptyList())
        }
        return Single.create { emitter ->
            queryProductDetailsRaw(oneTimeProducts, BillingClient.ProductType.INAPP) { billingResult, queryResult ->
                val productDetailsList = queryResult.productDetailsList
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(productDetailsList)
                    }
                } else {
                    // tryOnError does not hand the error to RxJava's global error handler when the
                    // subscriber has already gone; it just drops it.
                    emitter.tryOnError(Throwable("${billingResult.responseCode}: ${billingResult.debugMessage}"))
                }
            }
        }
    }

    private fun querySubsProducts(subscriptionProducts: List<String>): Single<List<ProductDetails>> {
        // Same handling as queryInAppProducts, for subscription ids.
        if (subscriptionProducts.isEmpty()) {
            return Single.just(emptyList())
        }
        return Single.create { emitter ->
            queryProductDetailsRaw(subscriptionProducts, BillingClient.ProductType.SUBS) { billingResult, queryResult ->
                val productDetailsList = queryResult.productDetailsList
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(productDetailsList)
                    }
                } else {
                    emitter.tryOnError(Throwable("${billingResult.responseCode}: ${billingResult.debugMessage}"))
                }
            }
        }
    }

    private fun queryProductDetailsRaw(
        productIds: List<String>,
        productType: String,
        productDetailsResponseListener: ProductDetailsResponseListener
    ) {
        // Builds one product entry per id, all with the same type, and sends them in a single
        // request. Results come back only through the listener.
        val productList = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        billingClient?.queryProductDetailsAsync(params, productDetailsResponseListener)
    }

    fun isSubscriptionSupported(): Boolean {
        // Checks subscription support. A disconnected client schedules a reconnect and returns
        // false. A null client gives a null code, falls to the else branch, logs, and returns
        // false.
        val billingResult = billingClient?.isFeatureSupported("subscriptions")
        return when (billingResult?.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                scheduleReconnect()
                false
            }
            BillingClient.BillingResponseCode.OK -> true
            else -> {
                Log.w(TAG, "isSubscriptionSupported() error: ${billingResult?.debugMessage}")
                false
            }
        }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        billingClient?.let {
            // The readiness check only logs; the flow is launched even on a client that is not
            // ready, while a null client skips the call. The flow's outcome arrives through
            // onPurchasesUpdated.
            if (!it.isReady) {
                Log.e(TAG, "launchBillingFlow: BillingClient is not ready")
            }
            it.launchBillingFlow(activity, params)
        }
    }
}
