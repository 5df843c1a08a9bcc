/*
 * The banner the layouts name: the five-unit fallback banner of standard size
 * (com.tormezo.MyBannerViewSmall). With the ad stand-in every unit fails, so it hides itself.
 */
package com.lanbenix.tormezo;

import android.content.Context;
import android.util.AttributeSet;

import com.tormezo.MyBannerViewSmall;

public class MyBannerView extends MyBannerViewSmall {

    public MyBannerView(Context context) {
        super(context);
    }

    public MyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
