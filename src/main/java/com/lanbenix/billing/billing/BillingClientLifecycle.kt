package com.lanbenix.billing.billing

import android.content.Context
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.lanbenix.billing.cache.ProductDetailsCache
import e6.g_2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import java.util.Comparator
import java.util.concurrent.TimeUnit

/**
 * Connects a BillingClient, loads product details for the configured subscription and in-app ids,
 * and queries owned purchases. Results go to the optional listener and to the LiveData fields
 * below.
 */
class BillingClientLifecycle(
    private val context: Context,
    private val subscriptionProductIds: List<String> = listOf(),
    private val productsProductIds: List<String> = listOf(),
    private val listener: Listener?,
) {

    val disposables = CompositeDisposable()

    private fun onPurchaseResult(result: PurchaseResult) {
        listener?.onPurchaseResult(result)
    }

    private fun onQueryPurchases(purchases: List<Purchase>) {
        listener?.onQueryPurchases(purchases)
    }

    var isRetryPending = false
    private var isReady = false

    val purchaseResult = MediatorLiveData<PurchaseResult>()
    val billingResultEvent = MediatorLiveData<BillingResult>()
    val purchaseErrorEvent = MediatorLiveData<Unit>()

    val productDetailsMap = MutableLiveData<Map<String, ProductDetails>>()

    /**
     * Built on first use. Purchase updates from the client arrive here, and a null purchase list
     * is replaced by an empty one, so PurchaseResult never gets null from this path.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(context)
            .setListener { billingResult, purchases ->
                onPurchaseResult(PurchaseResult(billingResult, purchases ?: emptyList()))
            }
            .enablePendingPurchases()
            .enableAutoServiceReconnection()
            .build()
    }

    val connectionState = MutableLiveData<BillingClientStatus>()

    fun init() {
        // Built before connecting. Single.create defers the readiness check and both queries until
        // subscription, which happens only after a successful connection. The zip emits subs
        // followed by in-app purchases, and fails as a whole if either query fails.
        val rxQueryPurchases = Single.zip(
            queryPurchasesRx(ProductType.SUBS),
            queryPurchasesRx(ProductType.INAPP),
            BiFunction { subsResult: Pair<BillingResult, MutableList<Purchase>>, inappResult: Pair<BillingResult, MutableList<Purchase>> ->
                logInfo("queryPurchases - subs: ${subsResult.second.size} - inapp: ${inappResult.second.size}")
                val purchases = mutableListOf<Purchase>()
                purchases.addAll(subsResult.second)
                purchases.addAll(inappResult.second)

                return@BiFunction purchases
            }
        )

        billingResultEvent.addSource(purchaseErrorEvent) {
            billingResultEvent.value = BillingResult.newBuilder().build()
        }

        billingResultEvent.addSource(purchaseResult) { result: PurchaseResult ->
            billingResultEvent.value = result.billingResult
        }

        connectionState.value = BillingClientStatus.CONNECTING
        disposables.add(
            connect()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isReady = true
                    logInfo("BillingClient connected successfully")
                    // Both outcomes report the map. ProductDetailsObserver sets productDetailsMap
                    // before it signals completion or error, so the listener receives whatever was
                    // collected, possibly an empty list.
                    disposables.add(
                        queryProductsDetails().subscribe(
                            { productCallback(productDetailsMap.value?.values?.toList()) },
                            { productCallback(productDetailsMap.value?.values?.toList()) }
                        )
                    )
                    queryPurchases()
                    connectionState.value = BillingClientStatus.CONNECTED

                    // A failure of either purchase query is reported only as DISCONNECTED. The
                    // connection itself is not retried here.
                    rxQueryPurchases
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { purchases ->
                                onQueryPurchases(purchases)
                            },
                            { _ ->
                                connectionState.value = BillingClientStatus.DISCONNECTED
                            }
                        )
                }, {
                    logError("BillingClient could not connect: ${it.message}", it)
                    connectionState.value = BillingClientStatus.DISCONNECTED
                    // Runs init() again 3 seconds after a failed connection. There is no retry
                    // limit.
                    disposables.add(Completable.timer(3, TimeUnit.SECONDS).subscribe {
                        init()
                    })
                })
        )

        // Stands for a purchase failure with the fixed response code 5 and no purchase list.
        purchaseResult.addSource(purchaseErrorEvent) {
            purchaseResult.value = PurchaseResult(
                BillingResult.newBuilder().setDebugMessage("Purchase error").setResponseCode(5).build(),
                null
            )
        }

        // With active observers, this feeds both mediators. The code-5 result set on
        // purchaseResult is then also forwarded to billingResultEvent through the source added
        // above.
        purchaseErrorEvent.value = Unit
    }

    /**
     * Completes only on an OK setup result, and any other code becomes an error. A later service
     * disconnect does not end the Completable. It only posts DISCONNECTED, using postValue because
     * the callback may arrive off the main thread.
     */
    private fun connect(): Completable = Completable.create { emitter ->
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    emitter.onComplete()
                } else {
                    emitter.onError(RuntimeException("Billing setup finished with: $billingResult"))
                }
            }

            override fun onBillingServiceDisconnected() {
                connectionState.postValue(BillingClientStatus.DISCONNECTED)
            }
        })
    }

    /**
     * Does nothing unless the client is ready. Subs and in-app results are delivered to
     * onPurchaseResult as two separate callbacks.
     */
    private fun queryPurchases() {
        purchaseErrorEvent.t()
        if (billingClient.isReady) {
            val subsResult = queryPurchasesRx(ProductType.SUBS)
            val inappResult = queryPurchasesRx(ProductType.INAPP)

            disposables.add(
                subsResult
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { subsResult ->
                        onPurchaseResult(PurchaseResult(subsResult.first, subsResult.second))
                    }
            )

            disposables.add(
                inappResult
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { inappResult ->
                        onPurchaseResult(PurchaseResult(inappResult.first, inappResult.second))
                    }
            )
        }
    }

    /**
     * Succeeds only with an OK response, so a non-OK BillingResult never reaches a success
     * handler. Calling this before the client is ready fails at subscription time.
     */
    private fun queryPurchasesRx(@ProductType productType: String): Single<Pair<BillingResult, MutableList<Purchase>>> {
        return Single.create { emitter ->

            if (!billingClient.isReady) {
                emitter.onError(RuntimeException("BillingClient is not ready"))
                return@create
            }

            val params = QueryPurchasesParams.newBuilder().setProductType(productType)

            billingClient.queryPurchasesAsync(params.build()) { billingResult, purchases ->
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> emitter.onSuccess(billingResult to purchases)
                    else -> emitter.onError(
                        RuntimeException(
                            "Query purchases for $productType return: $billingResult"
                        )
                    )
                }
            }
        }
    }

    /**
     * Subs are queried first, then in-app products, one after the other on the io thread. A type
     * whose id list is empty is skipped and contributes an empty list.
     */
    private fun queryProductsDetails(): Completable {
        val queryProductDetails = Observable
            .create<List<ProductDetails>> { emitter ->
                if (!billingClient.isReady) {
                    emitter.onError(RuntimeException("BillingClient is not initialized"))
                    return@create
                }

                var subsResult: List<ProductDetails> = emptyList()
                if (subscriptionProductIds.isNotEmpty()) {

                    val subs = subscriptionProductIds.map { productId ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(ProductType.SUBS)
                            .build()
                    }

                    val subsParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(subs)
                        .build()

                    // Runs on the io scheduler, so waiting for the query here is fine
                    subsResult = runBlocking { billingClient.queryProductDetails(subsParams) }.productDetailsList ?: emptyList()
                }

                var productsResult: List<ProductDetails> = emptyList()

                if (productsProductIds.isNotEmpty()) {

                    val products = productsProductIds.map { productId ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(ProductType.INAPP)
                            .build()
                    }

                    val inappParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(products)
                        .build()

                    val productResult = runBlocking { billingClient.queryProductDetails(inappParams) }
                    productsResult = productResult.productDetailsList ?: emptyList()
                }

                // Logs the requested ids that did not come back. Example: subs ids {a, b} with
                // only a returned logs "Not found subs items: [b]".
                fun generateError(
                    subsResult: List<ProductDetails>,
                    productsResult: List<ProductDetails>
                ) {
                    val unFindSubItem = subscriptionProductIds.toMutableSet()
                    val unFindItem = productsProductIds.toMutableSet()

                    val foundSubItemIds = subsResult.map { it.productId }.toSet()
                    val foundItemIds = productsResult.map { it.productId }.toSet()

                    unFindSubItem.removeAll(foundSubItemIds)
                    unFindItem.removeAll(foundItemIds)

                    logError(
                        "Query product details was successful but not all products were found. " +
                                "Not found subs items: $unFindSubItem / Not found items: $unFindItem"
                    )
                }

                emitter.onNext(
                    (subsResult + productsResult).also {
                        // The expected count is the sum of both id lists. Duplicate ids in either
                        // list therefore trigger the log even when every distinct id was found.
                        if (it.size != (subscriptionProductIds.size + productsProductIds.size)
                        ) {
                            generateError(subsResult, productsResult)
                        }
                    }
                )
                emitter.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Each call collects into a fresh list, so results from earlier calls are not merged in.
        return Completable.create { emitter ->
            queryProductDetails.subscribe(
                ProductDetailsObserver(mutableListOf(), this, emitter)
            )
        }
    }

    private fun productCallback(list: List<ProductDetails>?) {
        listener?.productCallBack(list)
    }

    private fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    private fun logError(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }

    private class PurchaseComparator : Comparator<Purchase> {
        override fun compare(
            o1: Purchase,
            o2: Purchase
        ) = compareValues(o1.c(), o2.c())
    }

    private class PurchaseComparatorAlt : Comparator<Purchase> {
        override fun compare(
            o1: Purchase,
            o2: Purchase
        ) = compareValues(o1.c(), o2.c())
    }

    private class ErrorLogger : g_2<Throwable> {
        override fun accept(t: Throwable) {
            t.message
        }
    }

    private class PurchaseCollector(
        private val purchases: MutableList<Purchase>
    ) : g_2<Purchase> {
        override fun accept(t: Purchase) {
            purchases.add(t)
        }
    }

    private class DisposableCollector(
        private val lifecycle: BillingClientLifecycle
    ) : g_2<Disposable> {
        override fun accept(t: Disposable) {
            lifecycle.disposables.add(t)
        }
    }

    /**
     * Runs on the main thread because of observeOn above, which setting LiveData.value requires.
     * The map is keyed by productId, and a later entry with the same id replaces an earlier one.
     */
    private class ProductDetailsObserver(
        private val productDetailsList: MutableList<ProductDetails>,
        private val lifecycle: BillingClientLifecycle,
        private val emitter: CompletableEmitter,
    ) : Observer<List<ProductDetails>> {
        override fun onSubscribe(d: Disposable) = Unit
        override fun onNext(t: List<ProductDetails>) {
            productDetailsList.addAll(t)
        }

        /**
         * The error path still publishes and caches what was collected, so a failed query leaves
         * an empty or partial map rather than a stale one.
         */
        override fun onError(e: Throwable) {
            val productDetailsMap = HashMap<String, ProductDetails>()
            productDetailsList.forEach {
                productDetailsMap[it.productId] = it
            }
            lifecycle.productDetailsMap.value = productDetailsMap
            ProductDetailsCache.getInstance().setProductDetailsList(productDetailsList)
            emitter.onError(e)
        }

        override fun onComplete() {
            val productDetailsMap = HashMap<String, ProductDetails>()
            productDetailsList.forEach {
                productDetailsMap[it.productId] = it
            }
            lifecycle.productDetailsMap.value = productDetailsMap
            ProductDetailsCache.getInstance().setProductDetailsList(productDetailsList)
            emitter.onComplete()
        }
    }

    /**
     * Completion and error are handled identically. Both publish the stored result to
     * purchaseResult and billingResultEvent and set isRetryPending.
     */
    private class PurchaseResultObserver(
        private val lifecycle: BillingClientLifecycle,
        private val billingResult: BillingResult,
        private val purchases: List<Purchase>
    ) : CompletableObserver {
        override fun onSubscribe(d: Disposable) = Unit
        override fun onComplete() {
            lifecycle.purchaseErrorEvent.t()
            lifecycle.isReady = true
            lifecycle.purchaseResult.value = PurchaseResult(billingResult, purchases)
            lifecycle.billingResultEvent.value = billingResult
            lifecycle.isRetryPending = true
        }

        override fun onError(e: Throwable) {
            lifecycle.purchaseErrorEvent.t()
            lifecycle.isReady = true
            lifecycle.purchaseResult.value = PurchaseResult(billingResult, purchases)
            lifecycle.billingResultEvent.value = billingResult
            lifecycle.isRetryPending = true
        }
    }

    /**
     * clear() rather than dispose() keeps the container usable, so init() can add subscriptions
     * again afterwards. Pending work, including a scheduled reconnect timer, is disposed.
     */
    fun clear() {
        if (billingClient.isReady()) {
            billingClient.endConnection()
        }
        disposables.clear()
    }

    interface Listener {
        /**
         * list is null when productDetailsMap has never been set.
         */
        fun productCallBack(list: List<ProductDetails>?)
        fun onBillingClientStatus(status: BillingClientStatus)
        fun onPurchaseResult(result: PurchaseResult)
        fun onQueryPurchases(purchases: List<Purchase>)
    }

    private companion object {
        const val TAG = "BillingClientLifecycle"
    }
}
