package com.elrelin.pdfviewer.ui.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestProducts;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.util.ActivityExtensionsKt;
import com.lanbenix.billing.ProductDetailsCache;
import com.lanbenix.billing.PurchaseCache;
import com.lanbenix.tormezo.AdsConfig;
import com.lanbenix.tormezo.AdsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.time.Duration;
import java.util.Collections;

import prefs.PremiumPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PurchaseActivityTest {

    @After
    public void clearBilling() {
        PurchaseCache.getInstance().setPurchases(Collections.emptyList());
        ProductDetailsCache.INSTANCE.saveDetails(Collections.emptyMap());
        AdsConfig.isPremium = false;
        RxJavaPlugins.reset();
    }

    /** Runs the main looper while billing's background queries hand their answers back to it. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    private static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void paywallShowsTheLoaderThenNoPlansWhenNoProductLoads() throws Exception {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        assertEquals(View.VISIBLE, view(activity, R.id.llLoading).getVisibility());

        settle();

        assertEquals(View.GONE, view(activity, R.id.llLoading).getVisibility());
        assertEquals(View.GONE, view(activity, R.id.rowDirect).getVisibility());
        assertEquals(View.GONE, view(activity, R.id.rowTrial).getVisibility());
        assertFalse(view(activity, R.id.btnPurchase).isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void buyingDoesNotMakeTheUserPremium() throws Exception {
        ProductDetailsCache.INSTANCE.saveDetails(Collections.singletonMap("weekly_trial3d_2026",
                TestProducts.details("{\"productId\":\"weekly_trial3d_2026\",\"type\":\"subs\","
                        + "\"subscriptionOfferDetails\":[{\"offerToken\":\"t\",\"pricingPhases\":["
                        + "{\"billingPeriod\":\"P3D\",\"formattedPrice\":\"Free\",\"priceAmountMicros\":0},"
                        + "{\"billingPeriod\":\"P1W\",\"formattedPrice\":\"$4.99\",\"priceAmountMicros\":4990000}]}]}")));
        // Billing connects, but its product query is held back, so the cached offer stays shown.
        TestScheduler heldIo = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> heldIo);
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(view(activity, R.id.btnPurchase).isEnabled());

        view(activity, R.id.btnPurchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(PremiumPrefs.isPremium(activity));
        assertFalse(AdsConfig.isPremium);
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void billingBaseReportsNotPremiumAndTheGiftBoxOfferStaysHidden() throws Exception {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        settle();

        assertFalse(BaseBillingActivity.hasPremium());
        assertFalse(ActivityExtensionsKt.canShowProDialog(activity));
    }

    @Test
    public void aPurchasePresentMakesTheAppPremium() throws Exception {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        settle();
        PurchaseCache.getInstance().setPurchases(Collections.singletonList(new Purchase(
                "{\"orderId\":\"o\",\"products\":[\"premium_weekly\"],\"purchaseToken\":\"p\","
                        + "\"purchaseState\":1,\"acknowledged\":true}", "")));

        activity.onCheckoutFinished();

        assertTrue(BaseBillingActivity.hasPremium());
        assertTrue(PremiumPrefs.isPremium(activity));
        assertTrue(AdsConfig.isPremium);
        assertFalse(AdsHelper.Companion.shouldShowAds(activity));
        assertTrue(activity.isFinishing());
    }
}
