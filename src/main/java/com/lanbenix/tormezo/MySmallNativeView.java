/*
 * Shows a small native ad inside this frame, taking the ad from the shared AdManager instance. At
 * construction the view either hides itself when ads should not be shown, or inflates its layout,
 * reads styling attributes and starts a load. A ready ad is rendered at once, a running load is
 * awaited through adListener, and any other state hides the view. After an ad is shown, or a load
 * ends without one, an optional one-shot reload asks AdManager for another ad. refresh() clears
 * the current ad and runs the same load path again.
 */
package com.lanbenix.tormezo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class MySmallNativeView extends FrameLayout {
    private static final String TAG = "MySmallNativeView";

    private final AdManager adManager = AdManager.getInstance();
    /**
     * Stays null when ads were off at construction, so showAd then does nothing and refresh throws
     * a NullPointerException that it catches.
     */
    private FrameLayout container;
    // When set, a fresh ad is requested once the current one has been shown or has failed
    private boolean pendingReload = false;
    /**
     * Zero means no tint: the rating bar is tinted only when this is non-zero, and the attribute
     * default is also 0.
     */
    private int tintColor;
    private Drawable backgroundDrawable;
    private int buttonTextColor = Color.WHITE;

    /**
     * Held in a field so the very same object is passed to addListener and removeListener; two
     * separate evaluations of this::onAdChanged are not guaranteed to be equal.
     */
    private final AdManager.AdLoadListener adListener = this::onAdChanged;

    public MySmallNativeView(Context context) {
        super(context);
        readAttributes(null);
    }

    public MySmallNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public MySmallNativeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Example: store set and advertiser null or empty gives true; both set, or store empty, gives
     * false.
     */
    private boolean isStoreWithoutAdvertiser(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    private void readAttributes(AttributeSet attrs) {
        // Runs from every constructor; when ads are off nothing is inflated and no load is
        // requested.
        if (!AdsHelper.Companion.shouldShowAds(getContext())) {
            setVisibility(GONE);
        } else {
            inflate(getContext(), R.layout.my_small_native_view, this);
            container = findViewById(R.id.native_ad_container);

            // Without attributes the fields keep their defaults: no CTA background, CTA text colour
            // white, no rating tint and no reload.
            if (attrs != null && getContext() != null) {
                try {
                    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MySmallNativeView);
                    backgroundDrawable = typedArray.getDrawable(R.styleable.MySmallNativeView_ctaBackground);
                    buttonTextColor = typedArray.getColor(R.styleable.MySmallNativeView_ctaTextColor, Color.WHITE);
                    tintColor = typedArray.getColor(R.styleable.MySmallNativeView_ratingTintColor, 0);
                    pendingReload = typedArray.getBoolean(R.styleable.MySmallNativeView_reloadOnShow, false);
                    typedArray.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            loadAd();
        }
    }

    private void loadAd() {
        // The state is read right after the request, so an ad that is already loaded is shown
        // without waiting for a callback.
        adManager.loadAd(getContext(), false);

        if (adManager.isAdLoaded()) {
            showAd();
        } else if (adManager.isLoading()) {
            adManager.addListener(adListener);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Called by AdManager when its load state changes; when there is still no ad it hides the view
     * and uses up the one-shot reload if reloadOnShow was set.
     */
    private void onAdChanged() {
        if (adManager.isAdLoaded()) {
            showAd();
        } else {
            setVisibility(GONE);

            if (pendingReload) {
                pendingReload = false;
                adManager.loadAd(getContext(), true);
            }

            if (!adManager.isLoading()) {
                adManager.removeListener(adListener);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Takes up again what onDetachedFromWindow stopped: an ad that loaded meanwhile is shown,
        // a load still running is awaited.
        if (container != null && container.getChildCount() == 0) {
            if (adManager.isAdLoaded()) {
                showAd();
            } else if (adManager.isLoading()) {
                adManager.removeListener(adListener);
                adManager.addListener(adListener);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        adManager.removeListener(adListener);
        super.onDetachedFromWindow();
    }

    /**
     * The secondary text line holds the store, else the advertiser, else is empty. A star rating
     * above 0 replaces that line with the rating bar: for a rating of 4.5 the text is hidden and
     * the bar shows 4.5, while a null or 0 rating shows the text and hides the bar.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView store = adView.findViewById(R.id.ad_store);
        AppCompatRatingBar rating = adView.findViewById(R.id.ad_stars);
        // Disabled so the user cannot change the displayed rating.
        rating.setEnabled(false);
        AppCompatButton button = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        ConstraintLayout root = adView.findViewById(R.id.ad_content);
        String storeTxt = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headlineTxt = nativeAd.getHeadline();
        nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double ratingTxt = nativeAd.getStarRating();
        NativeAd.Image iconDrawable = nativeAd.getIcon();
        // Views registered on the NativeAdView are the ones the ads SDK ties to this ad's assets.
        adView.setCallToActionView(button);
        adView.setHeadlineView(headline);
        adView.setVisibility(VISIBLE);

        // The same TextView is registered either as the store view or as the advertiser view,
        // matching the text it will hold.
        if (isStoreWithoutAdvertiser(nativeAd)) {
            adView.setStoreView(store);
        } else if (!TextUtils.isEmpty(advertiser)) {
            storeTxt = advertiser;
            adView.setAdvertiserView(store);
        } else {
            storeTxt = "";
        }

        headline.setText(headlineTxt);
        button.setText(cta);

        // Without a ctaBackground attribute the button keeps the background from the layout.
        if (backgroundDrawable != null) {
            button.setBackground(backgroundDrawable);
        }

        button.setTextColor(buttonTextColor);

        if (ratingTxt != null && ratingTxt > 0) {
            store.setVisibility(GONE);
            rating.setVisibility(VISIBLE);
            StringBuilder stringBuilder = new StringBuilder().append("populateUnifiedNativeAdView: ");
            stringBuilder.append(ratingTxt.floatValue());
            rating.setRating(ratingTxt.floatValue());
            adView.setStarRatingView(rating);

            if (tintColor != 0) {
                rating.setProgressTintList(ColorStateList.valueOf(tintColor));
                rating.setSecondaryProgressTintList(ColorStateList.valueOf(tintColor));
            }
        } else {
            store.setText(storeTxt);
            store.setVisibility(VISIBLE);
            rating.setVisibility(GONE);
        }

        if (iconDrawable != null) {
            icon.setVisibility(VISIBLE);
            icon.setImageDrawable(iconDrawable.getDrawable());
        } else {
            icon.setVisibility(GONE);
        }

        // Called last, after every asset view has been filled and registered.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Inflates a new ad layout on each call and replaces the container's contents. Any exception
     * while populating is printed and leaves the container empty. After a successful render the
     * listener is removed, so later load events do not trigger another render.
     */
    private void showAd() {
        if (container != null) {
            NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.small_native_ad, container, false);

            if (adView != null) {
                container.removeAllViews();

                try {
                    populateAdView(adManager.getNativeAd(), adView);
                    container.addView(adView);
                    adManager.removeListener(adListener);

                    // Cleared before the request so the reload happens at most once per view,
                    // since nothing sets the flag true again.
                    if (pendingReload) {
                        pendingReload = false;
                        adManager.loadAd(getContext(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Checks AdsConfig.adsDisabled, not the shouldShowAds test used at construction. If the
     * container is null, removeAllViews throws before setVisibility, so the view keeps its current
     * visibility.
     */
    public void refresh() {
        if (AdsConfig.adsDisabled) {
            setVisibility(GONE);
        } else {
            try {
                container.removeAllViews();
                setVisibility(VISIBLE);
                loadAd();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
