/*
 * Purchase screen built on DualWeeklyPurchaseActivity that supplies the product ids and five
 * feature rows. On a completed purchase, or on an existing entitlement after checkout, it sets
 * AdsConfig.isPremium, saves the premium flag in PremiumPrefs and closes; on a purchase error it
 * closes without setting a result.
 */
package com.elrelin.pdfviewer.ui.purchase;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lanbenix.tormezo.AdsConfig;
import com.lanbenix.billing.ui.DualWeeklyPurchaseActivity;
import com.lanbenix.billing.ui.PurchaseFeature;
import com.elrelin.pdfviewer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import prefs.PremiumPrefs;

public class PurchaseActivity extends DualWeeklyPurchaseActivity {

    /**
     * Acts only on an OK response whose list holds at least one PURCHASED entry; a list with only
     * pending or null entries returns with no change. On success it sets the in-memory flag,
     * persists it and reports RESULT_OK before finishing.
     */
    @Override
    public void onPurchaseResult(@NonNull BillingResult billingResult, @Nullable List<? extends Purchase> list) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
            return;
        }
        boolean purchased = false;
        for (Purchase purchase : list) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                purchased = true;
                break;
            }
        }
        if (!purchased) {
            return;
        }
        AdsConfig.isPremium = true;
        PremiumPrefs.setPremium(PurchaseActivity.this, true);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Closes without setResult, so the caller sees the default canceled result unless one was set
     * earlier.
     */
    @Override
    public void onPurchaseError(int errorCode, @NonNull String message) {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This enabled callback has an empty body and consumes back presses, so system back does
        // nothing on this screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        });
    }

    /**
     * Unlike onPurchaseResult, this path relies on hasAnyEntitlement and finishes without setting
     * a result code.
     */
    @Override
    public void onCheckoutFinished() {
        if (hasAnyEntitlement()) {
            AdsConfig.isPremium = true;
            PremiumPrefs.setPremium(PurchaseActivity.this, true);
            finish();
        }
    }

    /**
     * Copies the parent's ids into a mutable list before appending seven premium ids; an id the
     * parent already returns would appear twice.
     */
    @NonNull
    @Override
    public List<String> getSubscriptionIds() {
        List<String> ids = new ArrayList<>(super.getSubscriptionIds());
        ids.addAll(Arrays.asList(
                BaseBillingActivity.PREMIUM_WEEKLY,
                BaseBillingActivity.PREMIUM_WEEKLY_9,
                BaseBillingActivity.PREMIUM_MONTHLY,
                BaseBillingActivity.PREMIUM_YEARLY,
                BaseBillingActivity.PREMIUM_YEARLY_39,
                BaseBillingActivity.PRO_YEARLY_DISCOUNT,
                BaseBillingActivity.PRO_YEARLY_DISCOUNT_2
        ));
        return ids;
    }

    /**
     * Only remove_ads is offered as a one-time product here.
     */
    @NonNull
    @Override
    public List<String> getInAppProductIds() {
        return Collections.singletonList(BaseBillingActivity.REMOVE_ADS);
    }

    /**
     * Five rows in display order; rows two to four share the ic_compare_2 icon.
     */
    @NonNull
    @Override
    public List<PurchaseFeature> buildPlanItems() {
        List<PurchaseFeature> items = new ArrayList<>();
        items.add(new PurchaseFeature(
                R.drawable.ic_compare_1,
                R.string.iap_feature_1,
                false
        ));
        items.add(new PurchaseFeature(
                R.drawable.ic_compare_2,
                R.string.iap_feature_2,
                false
        ));
        items.add(new PurchaseFeature(
                R.drawable.ic_compare_2,
                R.string.iap_feature_3,
                false
        ));
        items.add(new PurchaseFeature(
                R.drawable.ic_compare_2,
                R.string.iap_feature_4,
                false
        ));
        items.add(new PurchaseFeature(
                R.drawable.ic_compare_3,
                R.string.iap_feature_5,
                false
        ));
        return items;
    }


}
