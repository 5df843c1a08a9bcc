/* The native ad view of the exit dialog: a MySmallNativeView whose ad can be loaded ahead. */
package com.lanbenix.tormezo;

import android.content.Context;
import android.util.AttributeSet;

public class MyExitNativeView extends MySmallNativeView {

    public MyExitNativeView(Context context) {
        super(context);
    }

    public MyExitNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyExitNativeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Starts loading the ad the exit dialog will show. */
    public static void preload(Context context) {
        if (AdsHelper.Companion.shouldShowAds(context)) {
            AdManager.getInstance().loadAd(context, false);
        }
    }
}
