/*
 * Shows a banner ad inside a FrameLayout by working down a waterfall of five AdView instances
 * until one of them fills. Every constructor calls init. It inflates the shared layout, builds all
 * five views at one size, and wires each listener so that a failure starts the next view's
 * request. It then sends only the first request. A request starts only from the previous view's
 * failure callback, so requests run one at a time. The shimmer placeholder stays until a load
 * succeeds, and if the fifth view also fails, the whole banner is hidden.
 */
package com.tormezo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanbenix.tormezo.AdsConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MyBannerViewEcpm
        extends FrameLayout {


    /**
     * Slot from the inflated layout that holds whichever AdView loaded. It is cleared before each
     * add, so views are never stacked.
     */
    private FrameLayout adContainer;
    /**
     * Waterfall stages in the order they are tried. All five are created in init, but a later
     * stage is only requested after the one before it fails.
     */
    AdView primaryAdView, secondAdView, thirdAdView, fourthAdView, fifthAdView;
    /**
     * Loading placeholder. On success it is set INVISIBLE rather than GONE, so it keeps its layout
     * space.
     */
    private ShimmerFrameLayout shimmerLayout;
    private static final String TAG = MyBannerViewEcpm.class.getSimpleName();

    /**
     * Overwritten in init from the my_banner_size attribute. It stays 50 when the view is built
     * from code or the attribute is absent.
     */
    private int id = 50;

    public MyBannerViewEcpm(Context context) {
        super(context);
        init(null);
    }

    public MyBannerViewEcpm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Every stage asks for SMART_BANNER, so the banner width follows the screen width instead of a
     * fixed size.
     */
    private AdSize getAdSize() {
        return AdSize.SMART_BANNER;
    }

    public MyBannerViewEcpm(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * When ads are disabled, the view collapses to GONE and no layout, AdView or request is
     * created, so the view and container fields stay null.
     */
    private void init(AttributeSet attrs) {
        if (AdsConfig.adsDisabled) {
            setVisibility(View.GONE);
        } else {
            if (attrs != null) {
                // Styled attributes must be recycled. The finally block releases the array even if
                // reading the integer throws.
                TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.MyBannerView, 0, 0);
                try {
                    id = a.getInteger(R.styleable.MyBannerView_my_banner_size, 50);
                } finally {
                    a.recycle();
                }
            }
            // Inflating with this view as root attaches the layout's children here, which lets the
            // findViewById calls below find the shimmer and the container.
            inflate(getContext(), R.layout.layout_my_banner, this);
            shimmerLayout = findViewById(R.id.shimmer);
            adContainer = findViewById(R.id.adsContent);
            primaryAdView = new AdView(getContext());
            primaryAdView.setAdSize(getAdSize());
            primaryAdView.setAdUnitId("YOUR_AD_UNIT_ID_1"); // Primary
            secondAdView = new AdView(getContext());
            secondAdView.setAdSize(getAdSize());
            secondAdView.setAdUnitId("YOUR_AD_UNIT_ID_2");//secondry
            thirdAdView = new AdView(getContext());
            thirdAdView.setAdSize(getAdSize());
            thirdAdView.setAdUnitId("YOUR_AD_UNIT_ID_3");//thirdry
            fourthAdView = new AdView(getContext());
            fourthAdView.setAdSize(getAdSize());
            fourthAdView.setAdUnitId("YOUR_AD_UNIT_ID_4");//forth
            fifthAdView = new AdView(getContext());
            fifthAdView.setAdSize(getAdSize());
            fifthAdView.setAdUnitId("YOUR_AD_UNIT_ID_5");//fifth
            // Listeners are attached before the first load, so no callback is missed. A failure
            // here moves on to the second stage.
            primaryAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loadSecondAd();
                }

                @Override
                public void onAdLoaded() {
                    // Success path, the same in every stage: hide the placeholder, empty the slot,
                    // then add this AdView.
                    shimmerLayout.setVisibility(INVISIBLE);
                    adContainer.removeAllViews();
                    adContainer.addView(primaryAdView);
                }
            });
            secondAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loadThirdAd();
                }

                @Override
                public void onAdLoaded() {
                    shimmerLayout.setVisibility(INVISIBLE);
                    adContainer.removeAllViews();
                    adContainer.addView(secondAdView);
                }
            });
            thirdAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loadFourthAd();
                }

                @Override
                public void onAdLoaded() {
                    shimmerLayout.setVisibility(INVISIBLE);
                    adContainer.removeAllViews();
                    adContainer.addView(thirdAdView);
                }
            });
            fourthAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loadFifthAd();
                }

                @Override
                public void onAdLoaded() {
                    shimmerLayout.setVisibility(INVISIBLE);
                    adContainer.removeAllViews();
                    adContainer.addView(fourthAdView);
                }
            });
            // Last stage: on failure there is nothing left to try, so the whole banner is set GONE
            // and takes no space.
            fifthAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    shimmerLayout.setVisibility(INVISIBLE);
                    adContainer.removeAllViews();
                    adContainer.addView(fifthAdView);
                }
            });
            // Starts the chain. For example, if stages one and two fail and three loads, exactly
            // three requests go out and only the third view is shown.
            loadPrimaryAd();
        }
    }

    /**
     * Each loader builds a new AdRequest that marks the given device as a test device, then starts
     * an asynchronous load. The result arrives in that view's listener.
     */
    private void loadPrimaryAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        primaryAdView.loadAd(adRequest);
    }

    private void loadSecondAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        secondAdView.loadAd(adRequest);
    }

    private void loadThirdAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        thirdAdView.loadAd(adRequest);
    }

    private void loadFourthAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        fourthAdView.loadAd(adRequest);
    }

    private void loadFifthAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        fifthAdView.loadAd(adRequest);
    }
}
