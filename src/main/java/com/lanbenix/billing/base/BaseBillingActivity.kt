/*
 * Base activity that wires a Play Billing helper into the screen and offers subclasses helpers for
 * connection, product lookup, prices, purchase launch and acknowledgement. onCreate builds the
 * content view, creates a BillingLifecycleObserver, installs the subclass's BillingListener and
 * attaches it to the lifecycle; every later helper goes through that one billingManager and does
 * nothing or returns a fallback while it is null. Separately, a window-insets listener adjusts
 * margins and debounces a subclass hook, onDeferredRun, through a main-thread Handler whose
 * pending Runnable is cancelled in onDestroy.
 */
package com.lanbenix.billing.base

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanbenix.billing.ProductDetailsCache
import com.lanbenix.billing.PurchaseCache
import com.lanbenix.billing.billing.BillingListener
import com.lanbenix.billing.billing.BillingLifecycleObserver
import com.lanbenix.billing.ext.toStateCode
import com.lanbenix.billing.model.ProductOffer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

abstract class BaseBillingActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "BaseBillingActivity"
        /**
         * Debounce window in milliseconds; insets events closer together than this collapse into
         * one onDeferredRun call.
         */
        const val DELAY_MILLIS = 100L
    }

    protected var billingManager: BillingLifecycleObserver? = null
    /**
     * Bound to the main looper, so deferred runs happen on the UI thread where views may be
     * touched.
     */
    protected val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the only queued debounce task so it can be cancelled when replaced or when the
     * activity is destroyed.
     */
    protected var pendingRunnable: Runnable? = null

    protected abstract fun createBillingConfig(): BillingListener
    protected abstract fun createContentView(): View

    // Debounces insets changes: only the last one within DELAY_MILLIS triggers onDeferredRun().
    private fun scheduleDeferredRun() {
        // Example: insets at 0, 40 and 80 ms each cancel the earlier task, so onDeferredRun fires
        // once, at 180 ms.
        pendingRunnable?.let { handler.removeCallbacks(it) }
        pendingRunnable = Runnable {
            // The task can outlive a finishing activity, so it checks state before calling the
            // subclass hook.
            if (!isFinishing && !isDestroyed) {
                onDeferredRun()
            }
        }
        handler.postDelayed(pendingRunnable!!, DELAY_MILLIS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        val manager = BillingLifecycleObserver(this, application)
        billingManager = manager
        // The listener must be set before the next line, which reaches it through billingManager.
        manager.listener = createBillingConfig()
        billingManager?.listener?.attachToLifecycle()
    }

    override fun onDestroy() {
        // Drops a queued debounce task so it cannot run after destruction.
        pendingRunnable?.let { handler.removeCallbacks(it) }
        super.onDestroy()
    }

    protected fun isBillingReady(): Boolean = billingManager?.isReady ?: false

    protected fun hasAnyEntitlement(): Boolean {
        val listener = billingManager?.listener ?: return false
        // Returns true if any in-app or subscription ID is marked purchased in PurchaseCache; no
        // manager, no listener or no IDs gives false.
        val ids = listener.getInAppProductIds() + listener.getSubscriptionProductIds()
        return ids.any { PurchaseCache.getInstance().isPurchased(it) }
    }

    protected fun isBillingConnected(): Boolean = billingManager?.isConnected() ?: false

    protected open fun onDeferredRun() {}

    protected fun setImmersiveMode(immersive: Boolean) {
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Assignment, not or-ing, replaces earlier UI flags, so a call with false also clears
            // a light status bar set before.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            if (immersive) {
                // Adds the light-status-bar flag, which asks for dark status icons over the
                // transparent bar.
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    // Portrait: only the scroll view is pushed above the bottom bar; landscape: the root view gets all system bar margins.
    protected fun setupInsetsListener(rootView: View, scrollView: View?, nativeAdContainer: View) {
        // Orientation is read once here, so the listener picked stays in place until this method
        // is called again.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                scrollView?.let {
                    // Throws ClassCastException if the scroll view's parent does not give
                    // MarginLayoutParams.
                    val lp = it.layoutParams as MarginLayoutParams
                    lp.bottomMargin = insets.bottom
                    it.layoutParams = lp
                }
                // Posted so the height is read after the layout pass that applies the new bottom
                // margin.
                scrollView?.post {
                    matchBannerHeightToScrollView(scrollView, nativeAdContainer)
                }
                scheduleDeferredRun()
                // Consuming the insets stops them from reaching child views.
                WindowInsetsCompat.CONSUMED
            }
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Same cast requirement as in portrait, but on the root view.
                val mlp = rootView.layoutParams as MarginLayoutParams
                mlp.topMargin = insets.top
                mlp.bottomMargin = insets.bottom
                mlp.leftMargin = insets.left
                mlp.rightMargin = insets.right
                rootView.layoutParams = mlp
                scheduleDeferredRun()
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    @SuppressLint("AutoDispose")
    protected fun observeBillingConnection() {
        // Runs the connect Completable on the io scheduler and delivers its end on the main thread
        // to a ConnectionObserver, which takes no action on completion or error.
        billingManager?.connect()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(ConnectionObserver())
    }

    private class ConnectionObserver : CompletableObserver {
        override fun onSubscribe(d: Disposable) {}
        override fun onComplete() {}
        override fun onError(e: Throwable) {}
    }

    private class PurchaseObserver : CompletableObserver {
        override fun onSubscribe(d: Disposable) {}
        override fun onComplete() {}
        override fun onError(e: Throwable) {}
    }

    protected fun acknowledgePurchases(purchases: List<Purchase>?) {
        // A null list does nothing; otherwise acknowledgement runs on io with the result observed
        // on the main thread.
        purchases?.let {
            billingManager
                ?.acknowledgePurchases(it)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(PurchaseObserver())
        }
    }

    protected fun getProductStateCode(productDetails: ProductDetails?): Int {
        // A null product, or a null billingManager, passes null to toStateCode.
        val stateName = productDetails?.let { billingManager?.getBillingPeriod(it) }
        return stateName.toStateCode()
    }

    protected fun getProductStateCodeById(productId: String): Int {
        val product = ProductDetailsCache.getProductDetails(productId)
        return getProductStateCode(product)
    }

    protected fun getPurchaseUpdates(): LiveData<List<Purchase>>? =
        billingManager?.purchasesState

    protected fun getFormattedPrice(productDetails: ProductDetails?): String {
        // Falls back to "Unavailable" for a null product, an INAPP product without one-time offer
        // details, or a null manager.
        if (productDetails == null) return "Unavailable"
        // One-time products carry their price directly; other types, such as subscriptions, leave
        // price lookup to billingManager.
        return if (productDetails.productType == BillingClient.ProductType.INAPP) {
            productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: "Unavailable"
        } else {
            billingManager?.getFormattedPrice(productDetails) ?: "Unavailable"
        }
    }

    protected fun observeProductDetails(
        productId: String,
        productType: String
    ): io.reactivex.rxjava3.core.Single<ProductDetails>? =
        billingManager?.queryProductDetails(productId, productType)

    protected fun observeProductDetailsList(
        productIds: List<String>,
        productType: String
    ): io.reactivex.rxjava3.core.Single<List<ProductDetails>>? =
        billingManager?.queryProductDetailsList(productIds, productType)

    protected fun getProductDetailsLiveData(): LiveData<Map<String, ProductDetails>>? =
        billingManager?.productDetailsState

    protected fun getPurchaseHistory(): LiveData<List<Purchase>>? =
        billingManager?.purchasesLiveData

    protected fun launchPurchase(
        productDetails: ProductDetails?,
        callback: BillingLifecycleObserver.PurchaseCallback?
    ) {
        // The !! runs only when billingManager exists, so a null productDetails then throws
        // instead of being skipped.
        billingManager?.launchBillingFlow(productDetails!!, callback)
    }

    protected fun launchSubscriptionPurchase(
        productDetails: ProductDetails?,
        offerToken: String?,
        callback: BillingLifecycleObserver.PurchaseCallback?
    ) {
        // A null product is skipped; a null offerToken is passed through unchanged.
        productDetails?.let {
            billingManager?.launchBillingFlow(it, callback, offerToken)
        }
    }

    protected fun launchPurchaseFromModel(
        purchaseItem: ProductOffer?,
        callback: BillingLifecycleObserver.PurchaseCallback?
    ) {
        purchaseItem?.let {
            // Product and offer token both come from the ProductOffer model.
            billingManager?.launchBillingFlow(it.productDetails, callback, it.offerToken)
        }
    }

    protected fun refreshBilling() {
        billingManager?.refresh()
    }

    private fun matchBannerHeightToScrollView(scrollViewInstance: View, nativeAdContainer: View) {
        // A height of 0 means the scroll view is not measured yet, so the container keeps its
        // current height.
        if (scrollViewInstance.height > 0) {
            val lp = nativeAdContainer.layoutParams as MarginLayoutParams
            lp.height = scrollViewInstance.height
            nativeAdContainer.layoutParams = lp
        }
    }
}
