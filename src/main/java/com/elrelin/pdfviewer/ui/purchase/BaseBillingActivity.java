/*
 * Shared billing base for purchase screens. onCreate builds a BillingLifecycleObserver, makes this
 * activity its listener and adds the observer to the lifecycle. The protected helpers then query
 * products, read prices and trial lengths, launch purchases, and expose purchase and product state
 * as LiveData or Rx types. The static id lists also answer the observer's requests for
 * subscription and in-app ids, and hasPremium reads only the shared PurchaseCache, so it needs no
 * activity instance. Every instance helper uses billingManager, so none may run before onCreate.
 */
package com.elrelin.pdfviewer.ui.purchase;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.lanbenix.billing.ProductDetailsCache;
import com.lanbenix.billing.PurchaseCache;
import com.lanbenix.billing.billing.BillingListener;
import com.lanbenix.billing.billing.BillingLifecycleObserver;
import com.elrelin.pdfviewer.base.BaseActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Period;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base for billing screens. Creates and registers the billing observer in onCreate; subclasses
 * must implement onBillingReady.
 */
public abstract class BaseBillingActivity extends BaseActivity implements BillingListener {

    /**
     * One-time in-app product id; hasPremium counts it as premium alongside every subscription id.
     */
    public static final String REMOVE_ADS = "remove_ads";

    public static final String PREMIUM_WEEKLY = "premium_weekly";
    public static final String PREMIUM_WEEKLY_9 = "premium_weekly_9";
    public static final String PREMIUM_MONTHLY = "premium_monthly";
    public static final String PREMIUM_YEARLY = "premium_yearly";
    public static final String PREMIUM_YEARLY_39 = "premium_yearly_39";
    public static final String PRO_YEARLY_DISCOUNT = "pro_yearly_discount";
    public static final String PRO_YEARLY_DISCOUNT_2 = "pro_yearly_discount_2";
    public static final String WEEKLY_TRIAL3D_2026 = "weekly_trial3d_2026";
    public static final String WEEKLY_NOTRIAL_1_2026 = "weekly_notrial_1_2026";
    public static final String WEEKLY_NOTRIAL_2_2026 = "weekly_notrial_2_2026";
    public static final String WEEKLY_NOTRIAL_3_2026 = "weekly_notrial_3_2026";

    /**
     * Arrays.asList returns a fixed-size list, so a caller that wants to add ids must copy it
     * first.
     */
    @NonNull
    public static List<String> getSubscriptionSkus() {
        return Arrays.asList(
                PREMIUM_WEEKLY,
                PREMIUM_WEEKLY_9,
                PREMIUM_MONTHLY,
                PREMIUM_YEARLY,
                PREMIUM_YEARLY_39,
                PRO_YEARLY_DISCOUNT,
                PRO_YEARLY_DISCOUNT_2,
                WEEKLY_TRIAL3D_2026,
                WEEKLY_NOTRIAL_1_2026,
                WEEKLY_NOTRIAL_2_2026,
                WEEKLY_NOTRIAL_3_2026
        );
    }

    @NonNull
    public static List<String> getRemoveAdsSkus() {
        return Collections.singletonList(REMOVE_ADS);
    }
    /**
     * Package-private and assigned only in onCreate, so it is null until then.
     */
    BillingLifecycleObserver billingManager;
    /**
     * Returns true when PurchaseCache reports any of the eleven subscription ids or remove_ads as
     * purchased; for example, a cache holding only remove_ads still gives true. The answer is only
     * as current as that cache.
     */
    public static boolean hasPremium() {
        return
                PurchaseCache.getInstance().isPurchased(PREMIUM_MONTHLY) ||
                        PurchaseCache.getInstance().isPurchased(PREMIUM_WEEKLY) ||
                        PurchaseCache.getInstance().isPurchased(PREMIUM_WEEKLY_9) ||
                        PurchaseCache.getInstance().isPurchased(PREMIUM_YEARLY) ||
                        PurchaseCache.getInstance().isPurchased(PREMIUM_YEARLY_39) ||
                        PurchaseCache.getInstance().isPurchased(PRO_YEARLY_DISCOUNT) ||
                        PurchaseCache.getInstance().isPurchased(PRO_YEARLY_DISCOUNT_2) ||
                        PurchaseCache.getInstance().isPurchased(WEEKLY_TRIAL3D_2026) ||
                        PurchaseCache.getInstance().isPurchased(WEEKLY_NOTRIAL_1_2026) ||
                        PurchaseCache.getInstance().isPurchased(WEEKLY_NOTRIAL_2_2026) ||
                        PurchaseCache.getInstance().isPurchased(WEEKLY_NOTRIAL_3_2026) ||
                        PurchaseCache.getInstance().isPurchased(REMOVE_ADS);
    }
    /**
     * Forwards to the observer's launchBillingFlow with null as the third argument; the outcome
     * arrives through the given callback.
     */
    protected void launchPurchaseFlow(
            ProductDetails productDetails,
            BillingLifecycleObserver.PurchaseCallback billingParams
    ) {
        billingManager.launchBillingFlow(productDetails, billingParams, null);
    }
    protected void disconnectBilling() {
        billingManager.endConnection();
    }
    /**
     * The empty overrides below ignore these listener events; subclasses override them to react.
     */
    @Override
    public void onBillingDisconnected() {
        // noop
    }

    @Override
    public void onPurchasesUpdated(@NonNull List<? extends Purchase> purchases) {
    }

    @Override
    public void onBillingError(int responseCode, @NonNull String debugMessage) {
    }

    @Override
    public void onBillingSetupStarted() {
    }

    @NonNull
    @Override
    public List<String> getSubscriptionProductIds() {
       return getSubscriptionSkus();
    }

    /**
     * Waits for the observer's connection Completable on the io scheduler and shows a toast on the
     * main thread when subscribing, on completion and on error.
     */
    @SuppressLint("AutoDispose")
    protected void consumeAllProducts() {
        billingManager.getConnectionCompletable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Toast.makeText(BaseBillingActivity.this, "Consuming...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        Toast.makeText(BaseBillingActivity.this, "Consume all product Complete.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(BaseBillingActivity.this, "Consume Error Occur", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Returns 0 for null details or an empty period string. Otherwise it parses the ISO-8601
     * period from getBillingPeriod and returns its days field; for example, "P3D" gives 3.
     * java.time only exists from API 26, so older devices use the ThreeTen backport, which parses
     * the same format, and malformed text makes either one throw.
     */
    protected int getTrialDays(ProductDetails productDetails) {
        if (productDetails == null) return 0;
        String trialIso = billingManager.getBillingPeriod(productDetails);
        if (TextUtils.isEmpty(trialIso)) return 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Period.parse(trialIso).getDays();
        } else {
            return org.threeten.bp.Period.parse(trialIso).getDays();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The observer and its listener are set before super.onCreate, so billingManager is
        // already non-null for anything the base runs during its onCreate. The observer joins the
        // lifecycle afterwards.
        billingManager = new BillingLifecycleObserver(this, getApplication());
        billingManager.setListener(this);
        super.onCreate(savedInstanceState);
        attachToLifecycle();
    }

    @Override
    public void attachToLifecycle() {
        getLifecycle().addObserver(billingManager);
    }
    @NonNull
    @Override
    public List<String> getInAppProductIds() {
        return getRemoveAdsSkus();
    }

    /**
     * Reads details from the shared ProductDetailsCache, so it yields 0 when that product has not
     * been fetched yet.
     */
    protected int getTrialDaysForSku(String productId) {
        ProductDetails productDetails = ProductDetailsCache.INSTANCE.getProductDetails(productId);
        return getTrialDays(productDetails);
    }

    /**
     * Returns "Unavailable" for null details or for an in-app product without a one-time offer.
     * In-app prices come from that offer; every other type goes to the observer's
     * getFormattedPrice.
     */
    protected String getPriceText(ProductDetails productDetails) {
        if (productDetails == null) return "Unavailable";

        if (productDetails.getProductType().equals(BillingClient.ProductType.INAPP)) {
            ProductDetails.OneTimePurchaseOfferDetails offer = productDetails.getOneTimePurchaseOfferDetails();
            return offer != null ? offer.getFormattedPrice() : "Unavailable";
        } else {
            return billingManager.getFormattedPrice(productDetails);
        }
    }

    /**
     * Redeclared abstract, so each concrete billing screen must supply it.
     */
    @Override
    public abstract void onBillingReady();

    protected io.reactivex.rxjava3.core.Single<ProductDetails> querySingleProduct(String productId, String type) {
        return billingManager.queryProductDetails(productId, type);
    }

    protected io.reactivex.rxjava3.core.Single<List<ProductDetails>> queryProductList(List<String> productIds, String type) {
        return billingManager.queryProductDetailsList(productIds, type);
    }

    protected LiveData<Map<String, ProductDetails>> observeProductMap() {
        return billingManager.getProductDetailsState();
    }

    /**
     * This method and observePurchaseList return the same purchases LiveData.
     */
    protected LiveData<List<Purchase>> observePurchases() {
        return billingManager.getPurchasesState();
    }

    protected LiveData<List<Purchase>> observePurchaseList() {
        return billingManager.getPurchasesState();
    }

    protected boolean isBillingReady() {
        return billingManager.isReady();
    }

    protected boolean isBillingConnected() {
        return billingManager.isConnected();
    }
}
