package com.lanbenix.tormezo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdFlowTest {

    @Test
    public void adCallsHandTheFlowOnAtOnceAndAdViewsStayHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger steps = new AtomicInteger();

        AdManager.getInstance().showInterstitialAd(activity, steps::incrementAndGet);
        AdsManager.getInstance().showAd(activity, steps::incrementAndGet);
        AdManager.getInstance(activity).loadInterstitial(activity, "", new AdManager.AdCallback() {
            @Override
            public void onAdFailed() {
                steps.incrementAndGet();
            }
        });
        AdManager.getInstance(activity).load(activity, "", new AdManager.Listener() {
            @Override
            public void onReady() {
                steps.incrementAndGet();
            }

            @Override
            public void onFinished() {
                steps.incrementAndGet();
            }
        });

        assertEquals(5, steps.get());
        assertEquals(View.GONE, new MySmallNativeView(activity).getVisibility());
    }
}
